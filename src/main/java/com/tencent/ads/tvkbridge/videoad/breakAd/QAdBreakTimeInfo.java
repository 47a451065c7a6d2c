/*
 * Plain data record for one ad break point, built from an ad ticker entry; its public fields are
 * set directly by whoever creates it.
 */
package com.tencent.ads.tvkbridge.videoad.breakAd;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;

public class QAdBreakTimeInfo {

    /**
     * Key under which extraInfo may carry the live spot message.
     */
    public static final String EXTRA_INFO_KEY_LIVESPORTMSG = "liveSpotMsg";

    /**
     * 索引
     */
    public int index;

    /**
     * playmode 播放模式
     */
    public int mPlayMode;

    /**
     * requestAdType 广告类型 4是中插 9是超级VIP
     */
    public int requestAdType;

    /**
     * adBreakTime 广告点位（播放时间）
     */
    public int adBreakTime;

    /**
     * adBreakKey 点位标识,
     * 调用的时候需要自行转成string, 或做其他用途
     */
    public Object adBreakKey;

    /**
     * 预期的其他信息。
     * 目前可能需要的有： liveSpotMsg
     */
    public Map<String, String> extraInfo;

    public QAdBreakTimeInfo() {
        // When a redirector exists, it is called, but construction still finishes, so every field
        // keeps its Java default (0 or null) until the creator sets it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22288, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
