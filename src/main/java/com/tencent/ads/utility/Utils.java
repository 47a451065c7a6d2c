package com.tencent.ads.utility;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.view.AdRequest;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.news.utils.sp.DefaultSpHelper;

import java.io.File;
import java.util.Calendar;

/**
 * The video ad SDK's helpers: everything of AdCoreUtils, plus the ad-type names of the player ad
 * kinds, number parsing with defaults and a few view helpers.
 */
public class Utils extends AdCoreUtils {

    private static final String TAG = "Utils";

    /**
     * The request code (AdParam's ad type value) of a player ad kind (the PlayerAd.TYPE_* codes,
     * 1 to 18); "" for a kind that has none.
     */
    public static String getAdType(int type) {
        switch (type) {
            case 1: // PlayerAd.TYPE_LOADING
                return AdParam.AD_TYPE_LOADING_VALUE;
            case 2: // PlayerAd.TYPE_PAUSE
                return AdParam.Ad_TYPE_PAUSE_VALUE;
            case 3: // PlayerAd.TYPE_POSTROLL
                return AdParam.AD_TYPE_POSTROLL_VALUE;
            case 4: // PlayerAd.TYPE_MIDROLL
                return AdParam.AD_TYPE_MIDROLL_VALUE;
            case 5: // PlayerAd.TYPE_IVB
                return AdParam.AD_TYPE_IVB_VALUE;
            case 6: // PlayerAd.TYPE_CORNER_SIGN
                return AdParam.AD_TYPE_CORNER_SIGN_VALUE;
            case 7: // PlayerAd.TYPE_BARRAGE
                return AdParam.AD_TYPE_BARRAGE;
            case 8: // PlayerAd.TYPE_CLICK_BUY
                return AdParam.AD_TYPE_CLICK_BUY_VALUE;
            case 9: // PlayerAd.TYPE_SUPER_CORNER
                return AdParam.AD_TYPE_SUPER_CORNER;
            case 10: // PlayerAd.TYPE_VIDEO_LOADING
                return AdParam.AD_TYPE_VIDEO_LOADING;
            case 11: // PlayerAd.TYPE_PROGRESS_BAR
                return AdParam.AD_TYPE_PROGRESS_BAR;
            case 12: // PlayerAd.TYPE_DIFINITION
                return AdParam.AD_TYPE_DIFINITION;
            case 15: // PlayerAd.TYPE_ANCHOR
                return AdParam.AD_TYPE_ANCHOR;
            case 17: // PlayerAd.TYPE_CMIDROLL
                return AdParam.AD_TYPE_CMIDROLL;
            case 18: // PlayerAd.TYPE_LIVE_SUPER_CORNER
                return AdParam.AD_TYPE_LIVE_SUPER_CORNER;
            default:
                return "";
        }
    }

    /**
     * The player ad kind (PlayerAd.TYPE_*) of a request code, the live codes ("L" + code) included;
     * 0 for an unknown code.
     */
    public static int getAdType(String type) {
        if (type == null || type.length() == 0) {
            return 0;
        }
        if (type.equals(AdParam.AD_TYPE_CORNER_SIGN_LIVE_VALUE)) {
            return 6; // PlayerAd.TYPE_CORNER_SIGN
        }
        if (type.equals(AdParam.AD_TYPE_IVB_LIVE_VALUE)) {
            return 5; // PlayerAd.TYPE_IVB
        }
        for (int kind = 1; kind <= 18; kind++) {
            if (type.equals(getAdType(kind))) {
                return kind;
            }
        }
        return 0;
    }

    /**
     * The SDK's own preferences file of that name.
     */
    public static SharedPreferences getSp(String name, int mode) {
        return DefaultSpHelper.getSharedPreferences(CONTEXT, name, mode);
    }

    /**
     * The SDK's directory in the app's internal files ("ad"), ending with a separator; null before
     * initParams has given a context.
     */
    public static String getInnerStoragePath() {
        if (CONTEXT == null) {
            return null;
        }
        File adDir = new File(CONTEXT.getFilesDir(), "ad");
        if (!adDir.exists() && !adDir.mkdirs()) {
            SLog.d(TAG, "make dir failed:" + adDir.getAbsolutePath());
        }
        return adDir.getAbsolutePath() + File.separator;
    }

    public static boolean isDouble(String str) {
        if (str == null || str.trim().length() == 0) {
            return false;
        }
        try {
            Double.parseDouble(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static int parseInt(String str, int defaultValue) {
        try {
            return str == null ? defaultValue : Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String str, long defaultValue) {
        try {
            return str == null ? defaultValue : Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String str, float defaultValue) {
        try {
            return str == null ? defaultValue : Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Whether two times (milliseconds) fall on the same calendar day in the device's time zone.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Takes the view out of its parent, if it has one.
     */
    public static void removeView(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Whether the view covers the whole screen (as AdCoreUtils last measured it), in either
     * orientation.
     */
    public static boolean isViewFullScreen(View view) {
        if (view == null || sWidth <= 0 || sHeight <= 0) {
            return false;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        int longSide = Math.max(sWidth, sHeight);
        int shortSide = Math.min(sWidth, sHeight);
        return Math.max(width, height) >= longSide && Math.min(width, height) >= shortSide;
    }

    /**
     * Logs a failure that the SDK can't recover from (a service or library that would not start).
     */
    public static void unignoreableException(String msg, Throwable t) {
        SLog.e(TAG, msg, t);
    }

    /**
     * Whether one of the items carries linkage info.
     */
    public static boolean isLinkageInfoInAditems(AdItem[] items) {
        if (items == null) {
            return false;
        }
        for (AdItem item : items) {
            if (item != null && item.getLinkageInfo() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the request's user is a Tencent Video VIP: the video app, with a VIP pu (2 or 6).
     */
    public static boolean isTencentVideoVip(AdRequest adRequest) {
        return adRequest != null && AdCoreSetting.getApp() == AdCoreSetting.APP.VIDEO && adRequest.isVip();
    }

    /**
     * Whether the answer to the request marks its user as a VIP (the server's vip flag, 1).
     */
    public static boolean isVip(AdResponse adResponse, AdRequest adRequest) {
        return adResponse != null && adResponse.getIsVip() == 1;
    }
}
