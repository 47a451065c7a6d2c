/*
 * Holds live-stream data for an ad: a page scheme, a stream id, a playing status, a viewer count
 * and a pid, which Gson fills from snake_case JSON keys. It also exposes two derived checks:
 * whether the entry counts as a valid live video, and whether the viewer count may be shown. Each
 * accessor first consults PatchRedirectCenter under its own index and delegates when a redirector
 * is returned. pid has no SerializedName, so Gson maps it only from a JSON key spelled exactly
 * pid.
 */
package com.tencent.news.tad.common.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class AdLiveVideoInfo implements Serializable {
    @SerializedName("live_page_scheme")
    private String livePageScheme;

    @SerializedName("stream_id")
    private String streamId;

    /**
     * showPlayCnt reads this as a flag: only the value 1 enables the count, while 0, 2 or a
     * missing key all disable it.
     */
    @SerializedName("enable_show_online_num")
    private int enableShowOnlineNum;

    @SerializedName("playing_status")
    private int playingStatus;   /* 状态，1  播放中；2 播放结束；3 未来直播  */

    @SerializedName("play_cnt")
    private int playCnt;    /* 在线或回看人数 */

    private String pid;

    /**
     * These are the constants for playingStatus. When the JSON omits playing_status the field
     * holds 0, which matches STATUS_DEFAULT_END.
     */
    public static final int STATUS_DEFAULT_END = 0;
    public static final int STATUS_LIVING = 1;
    public static final int STATUS_END = 2;
    public static final int STATUS_COMING = 3;

    public AdLiveVideoInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28723, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getLivePageScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28723, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return livePageScheme;
    }

    public String getPid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28723, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return pid;
    }

    public int getPlayCnt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28723, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return playCnt;
    }

    public int getPlayingStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28723, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return playingStatus;
    }

    public String getStreamId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28723, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return streamId;
    }

    /**
     * Both streamId and pid must be non-null and non-empty; for example, streamId "abc" with an
     * empty pid gives false. Status and scheme aren't checked, so a stream in STATUS_END can still
     * count as valid.
     */
    public boolean isValidLiveVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28723, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return !TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(pid);
    }

    public boolean showPlayCnt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28723, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return enableShowOnlineNum == 1;
    }
}
