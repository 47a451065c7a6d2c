/*
 * Plain record for recurring live break points: the first starts at startBreakTime and later ones
 * follow every adInterval. The constructor only consults the patch redirector, so the fields keep
 * their defaults until set.
 */
package com.tencent.ads.tvkbridge.videoad.breakAd;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class QAdLiveIVBAdBreakTimeInfo {
    /**
     * requestAdType 广告类型
     */
    public int requestAdType;

    /**
     * 首个非链点位开始时间
     */
    public int startBreakTime;

    /**
     * 点位间隔时间
     */
    public int adInterval;

    public QAdLiveIVBAdBreakTimeInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22289, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
