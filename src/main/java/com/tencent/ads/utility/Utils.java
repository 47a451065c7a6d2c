package com.tencent.ads.utility;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.icu.text.Transliterator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.view.AdRequest;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.fusion.widget.utils.ViewUtils;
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

    /** Whether a click on a player ad may open its landing page (the server's enableJumpAdpage). */
    public static boolean isEnableAdJump() {
        return AdConfig.getInstance().isEnableJumpAdPage();
    }

    /** A blurred copy of the bitmap (a pause ad's blurred player capture): the fusion widgets' box blur. */
    public static Bitmap blurImage(Bitmap bitmap) {
        return ViewUtils.blurBitmap(bitmap, 25);
    }

    /**
     * How close the recognised words come to the expected ones by their sound: both are written in
     * pinyin (the platform's ICU transliteration; letters and digits only, lower case) and scored
     * 1 - Levenshtein distance / the longer length, so 1 is the same sound and 0 nothing alike.
     */
    public static float getLevenshteinDisForPinyin(String expected, String recognised) {
        String expectedPinyin = toPinyin(expected);
        String recognisedPinyin = toPinyin(recognised);
        int maxLength = Math.max(expectedPinyin.length(), recognisedPinyin.length());
        if (maxLength == 0) {
            return 1f;
        }
        int[] previous = new int[recognisedPinyin.length() + 1];
        int[] current = new int[recognisedPinyin.length() + 1];
        for (int j = 0; j <= recognisedPinyin.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= expectedPinyin.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= recognisedPinyin.length(); j++) {
                int cost = expectedPinyin.charAt(i - 1) == recognisedPinyin.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return 1f - (float) previous[recognisedPinyin.length()] / maxLength;
    }

    private static String toPinyin(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text);
        StringBuilder builder = new StringBuilder(latin.length());
        for (int i = 0; i < latin.length(); i++) {
            char c = Character.toLowerCase(latin.charAt(i));
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
