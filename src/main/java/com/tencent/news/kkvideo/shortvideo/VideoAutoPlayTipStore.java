/*
 * Decides whether a vertical-video tip can apply to a given video size, derives a ratio range from
 * remote config, and stores the tip's count and last show time in the "sp_config" preferences. The
 * static tipCache map sits in front of preferences. The getters fill it on first read. The setters
 * write it first and then apply the preference edit, so reads in the same process see the new
 * value before the asynchronous disk write finishes.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.platform.ScreenUtils2;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class VideoAutoPlayTipStore {

    /**
     * Shared by all callers without locking; its keys are the same strings as the preference keys.
     */
    public static HashMap<String, String> tipCache = new HashMap<>();


    public static void commitEditor(SharedPreferences.Editor editor) {
        if (null != editor) {
            editor.apply();
        }
    }

    /**
     * Missing sizes fall back to the screen. Height comes from ScreenUtils2, then from usable
     * height plus notch height. Width comes from the usable width.
     */
    public static boolean isTipEligible(Context context, int videoHeight, int videoWidth) {
        if (videoHeight <= 0) {
            videoHeight = ScreenUtils2.getScreenHeight(context);
            if (videoHeight <= 0) {
                videoHeight = ScreenUtils.getUsableHeight() + ScreenUtils.getNotchHeight(context);
            }
        }
        if (videoWidth <= 0) {
            videoWidth = ScreenUtils.getUsableWidth();
        }

        // Width over height, e.g. 720x1280 gives 0.5625 and passes the 0.5 cutoff; 540x1280 gives
        // about 0.42 and passes only when the remote fullscreen percent lies between 1 and 100.
        final float videoRatio = videoWidth * 1.0f / videoHeight;
        final int videoAreaFullscreen = ClientExpHelper.getSmallVideoAreaFullscreen();
        return videoRatio >= 0.5f || isPercentValid(videoAreaFullscreen);
    }

    public static Pair<Float, Float> getRatioRange() {
        final int videoAreaFullscreen = ClientExpHelper.getSmallVideoAreaFullscreen();
        if (isPercentValid(videoAreaFullscreen)) {
            // Both bounds are percents divided by 100; a valid remote area percent such as 80
            // replaces the lower bound with 0.8, while the upper bound comes from
            // getVerticalVideoFullCutBigT in both branches.
            return new Pair<>(videoAreaFullscreen * 1.0f / 100, RemoteValueConfig.getVerticalVideoFullCutBigT() * 1.0f / 100);
        } else {
            return new Pair<>(RemoteValueConfig.getVerticalVideoFullCutSmallT() * 1.0f / 100, RemoteValueConfig.getVerticalVideoFullCutBigT() * 1.0f / 100);
        }
    }

    public static String getTipCount() {
        String tipCount = tipCache.get("sp_vertical_video_tip_count");
        // An empty cached string counts as a miss, so an unset preference is reread from storage
        // on every call and returned as an empty string.
        if (TextUtils.isEmpty(tipCount)) {
            SharedPreferences ret = AppUtil.getSharedPreferences("sp_config", 0);
            tipCount = ret.getString("sp_vertical_video_tip_count", "");
            tipCache.put("sp_vertical_video_tip_count", tipCount);
        }
        return tipCount;
    }

    public static String getTipShowTime() {
        String showTime = tipCache.get("sp_vertical_video_tip_show");
        if (TextUtils.isEmpty(showTime)) {
            SharedPreferences ret = AppUtil.getSharedPreferences("sp_config", 0);
            showTime = ret.getString("sp_vertical_video_tip_show", "");
            tipCache.put("sp_vertical_video_tip_show", showTime);
        }
        return showTime;
    }

    public static void setTipCount(String tipCount) {
        tipCache.put("sp_vertical_video_tip_count", tipCount);
        SharedPreferences ret = AppUtil.getSharedPreferences("sp_config", 0);
        SharedPreferences.Editor editor = ret.edit();
        editor.putString("sp_vertical_video_tip_count", tipCount);
        commitEditor(editor);
    }

    public static void recordTipShowTime() {
        // The time is stored as local-time text in the yyyy-MM-dd HH:mm:ss pattern, not as epoch
        // millis, with a new formatter built per call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String showTime = formatter.format(new Date(System.currentTimeMillis()));

        tipCache.put("sp_vertical_video_tip_show", showTime);
        SharedPreferences ret = AppUtil.getSharedPreferences("sp_config", 0);
        SharedPreferences.Editor editor = ret.edit();
        editor.putString("sp_vertical_video_tip_show", showTime);
        commitEditor(editor);
    }


    /**
     * Inclusive range 1 to 100; zero, negatives and values above 100 are rejected.
     */
    public static boolean isPercentValid(int videoAreaFullscreen) {
        return videoAreaFullscreen >= 1 && videoAreaFullscreen <= 100;
    }

}
