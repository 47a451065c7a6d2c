/*
 * Counts how many times a tip was shown on the current day and reads two ratios from a remote
 * experiment string. updateDailyTipCount reads a stored value, splits it on an underscore into a
 * time and a count, and then either restarts the count at one or increments it. getFirstRatio and
 * getSecondRatio both go through getRatioConfig, which splits the remote string on a comma.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.DateUtils2;

public class VideoAutoPlayTipConfig {

    public static void updateDailyTipCount() {
        String dayCount = ShakeTipPrefs.getShakeTipDayCount();

        long currentTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(dayCount)) {
            ShakeTipPrefs.saveShakeTipDayCount(currentTime, 1);
            return;
        }

        String[] timeCountArray = dayCount.split("_");
        // A value that is not exactly two parts starts the count over at one with the current
        // time, as does one whose parts fail to parse or come out negative.
        if (timeCountArray.length != 2) {
            ShakeTipPrefs.saveShakeTipDayCount(currentTime, 1);
            return;
        }

        long lastShowTime = StringUtil.parseLongSafe(timeCountArray[0], -1L);
        int count = StringUtil.parseIntSafe(timeCountArray[1], -1);
        if (lastShowTime < 0 || count < 0) {
            ShakeTipPrefs.saveShakeTipDayCount(currentTime, 1);
            return;
        }

        // A nonzero day difference starts a new day at one; otherwise the count goes up, e.g. a
        // stored count of 2 on the same day becomes 3, and the stored time moves to now.
        if (DateUtils2.daysBetween(lastShowTime, currentTime) != 0) {
            ShakeTipPrefs.saveShakeTipDayCount(currentTime, 1);
        } else {
            ShakeTipPrefs.saveShakeTipDayCount(currentTime, count + 1);
        }
    }

    @Nullable
    public static String[] getRatioConfig() {
        String province_city_vals = ClientExpHelper.getVerticalVideoGuideProgress();
        if (TextUtils.isEmpty(province_city_vals)) {
            return null;
        }
        String[] vals = province_city_vals.split(",");
        // Exactly two values are required because both ratio getters index 0 and 1 without
        // checking the length.
        if (vals.length != 2) {
            return null;
        }

        return vals;
    }

    public static float getFirstRatio() {
        String[] ratioConfig = getRatioConfig();
        if (ratioConfig == null) {
            return -1;
        }

        float result = StringUtil.parseFloatSafe(ratioConfig[0], -1);
        // A positive value is treated as a fraction and scaled by 100, e.g. "0.3" gives about 30;
        // zero, negatives and unparseable text (-1) come back unchanged.
        return result > 0 ? result * 100 : result;
    }

    public static float getSecondRatio() {
        String[] ratioConfig = getRatioConfig();
        if (ratioConfig == null) {
            return -1;
        }

        float result = StringUtil.parseFloatSafe(ratioConfig[1], -1);
        return result > 0 ? result * 100 : result;
    }
}
