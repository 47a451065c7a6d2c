/*
 * Decides whether a post-roll ad may be requested by running a fixed chain of gates from check:
 * the AdConfig switch, the page, the network, the pre ad flag, the video duration, the next-cell
 * orientation case and the play interval. Each gate returns 0 to pass or a positive code, and
 * check returns the first non-zero code, or 0 when every gate passes. The gates read shared static
 * state in PostConstants and PreConstants and the AdConfig singleton, so the answer depends on
 * what other code last wrote there. A redirector registered for a method's id replaces that
 * method's body.
 */
package com.tencent.ads.view;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdDebug;
import com.tencent.ads.utility.OrientationDetector;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AdPostChecker {

    private static final String TAG = "AdPostChecker";

    public AdPostChecker() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22551, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    private int checkAdInterval(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22551, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this, context);
        }
        // Two thresholds apply. Before the first post-roll ad has shown, the gap count must exceed
        // the first-play count. Afterwards it must exceed the interval plus the interval increment
        // times the sensitivity coefficient. Example: interval 3, increment 2 and coefficient 1
        // give a limit of 5, so a gap of 5 returns 2003 and a gap of 6 passes.
        int gapCount = PostConstants.sLastPostAdGapCount;
        int result = 0;
        if (!PostConstants.sIsFirstPostAdShow && gapCount <= AdConfig.getInstance().getWhVideoFirstPlayCount()) {
            result = 2003;
        } else if (PostConstants.sIsFirstPostAdShow && gapCount <= AdConfig.getInstance().getWhAdInterval() + (AdConfig.getInstance().getWhVideoIntervalPlus() * PostConstants.sIsSensitiveCoefficient)) {
            result = 2003;
        }
        if (result != 0) {
            logResult(result);
        }
        return result;
    }

    private int checkVideoDuration(AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22551, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this, adRequest);
        }
        int videoDuration;
        int result = 0;
        // A missing map or an empty duration counts as 0, which is blocked whenever the configured
        // limit is 0 or more. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException out of check. Example: duration "120" with a limit of 300 returns
        // 2002.
        if (adRequest.getRequestInfoMap() != null && !TextUtils.isEmpty((CharSequence) adRequest.getRequestInfoMap().get("duration"))) {
            videoDuration = Integer.parseInt(adRequest.getRequestInfoMap().get("duration"));
        } else {
            videoDuration = 0;
        }
        if (videoDuration <= AdConfig.getInstance().getWhVideoDuration()) {
            result = 2002;
        }
        if (result != 0) {
            logResult(result);
        }
        return result;
    }

    private int checkPage(AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22551, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, adRequest);
        }
        int result;
        // String.valueOf turns a missing strategy into "null", which matches neither allowed page,
        // so such requests are blocked with 1000001.
        String pageName = String.valueOf(adRequest.getAppStrategy("PagesName"));
        if (!pageName.equals("album_detail") && !pageName.equals("video_list")) {
            result = 1000001;
        } else {
            // Even on an allowed page, a request whose isAdVideo entry is exactly "true" is
            // blocked; any other value, or a missing map, passes.
            if (adRequest.getRequestInfoMap() != null && "true".equals(adRequest.getRequestInfoMap().get("isAdVideo"))) {
                result = 1000001;
            } else {
                result = 0;
            }
        }
        if (result != 0) {
            logResult(result);
        }
        return result;
    }

    private int checkNetWork(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22551, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this, context);
        }
        int result;
        // Only the combination of no Wi-Fi and the AdConfig 4G switch being off blocks; a Wi-Fi
        // connection always passes.
        if (!AdCoreSystemUtil.isWifiConnected() && !AdConfig.getInstance().getEnableWHAd4G()) {
            result = 2001;
        } else {
            result = 0;
        }
        if (result != 0) {
            logResult(result);
        }
        return result;
    }

    private int checkPreAdIsPlayed(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22551, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this, context);
        }
        int result;
        // Blocks with 2004 whenever the pre ad flag in PreConstants is set, whatever the request
        // contains.
        if (PreConstants.sIsPreAdShow) {
            result = 2004;
        } else {
            result = 0;
        }
        if (result != 0) {
            logResult(result);
        }
        return result;
    }

    private int checkSwitch(AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22551, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, adRequest);
        }
        int result;
        if (!AdConfig.getInstance().getPostAdSwitch()) {
            result = 2005;
        } else {
            result = 0;
        }
        if (result != 0) {
            logResult(result);
        }
        return result;
    }

    private int checkAdNextCell(AdRequest adRequest, Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22551, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, adRequest, context);
        }
        int result;
        // Blocks only when the device is in landscape and the request marks the next video as an
        // advert; portrait always passes.
        if (OrientationDetector.isLandscape(context) && adRequest.getIsNextVideoAdvert()) {
            result = 2007;
        } else {
            result = 0;
        }
        if (result != 0) {
            logResult(result);
        }
        return result;
    }

    private void logResult(int result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22551, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, result);
        }
    }

    public int check(Context context, AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22551, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, context, adRequest);
        }
        // The debug flag bypasses every gate, so nothing is checked or logged.
        if (AdDebug.debugPostRollAd) {
            return 0;
        }
        // Order matters: the first gate to return a code ends the check, so later gates neither
        // run nor log, and the code returned reflects the earliest failing condition. All codes
        // used here are positive, so the > 0 tests catch every failure.
        int switchResult = checkSwitch(adRequest);
        if (switchResult > 0) {
            return switchResult;
        }
        int pageResult = checkPage(adRequest);
        if (pageResult > 0) {
            return pageResult;
        }
        int networkResult = checkNetWork(context);
        if (networkResult > 0) {
            return networkResult;
        }
        int preAdResult = checkPreAdIsPlayed(context);
        if (preAdResult > 0) {
            return preAdResult;
        }
        int durationResult = checkVideoDuration(adRequest);
        if (durationResult > 0) {
            return durationResult;
        }
        int nextCellResult = checkAdNextCell(adRequest, context);
        if (nextCellResult > 0) {
            return nextCellResult;
        }
        int intervalResult = checkAdInterval(context);
        if (intervalResult > 0) {
            return intervalResult;
        }
        return 0;
    }
}
