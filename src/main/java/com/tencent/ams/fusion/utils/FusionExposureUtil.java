package com.tencent.ams.fusion.utils;

import android.text.TextUtils;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts how often each splash order (by uoid) was shown today, in the fusion preferences, so the
 * selection can keep to an order's daily show limit.
 */
public final class FusionExposureUtil {

    private static final String KEY_PREFIX = "exposure_";

    private FusionExposureUtil() {
    }

    /** Adds one show of the order for today. */
    public static synchronized void recordExposure(SplashOrder order) {
        if (order == null || TextUtils.isEmpty(order.getUoid())) {
            return;
        }
        int count = getTodayExposureCount(order) + 1;
        FusionPrefUtils.putString(KEY_PREFIX + order.getUoid(), today() + ":" + count);
    }

    /** How often the order was shown today. */
    public static synchronized int getTodayExposureCount(SplashOrder order) {
        if (order == null || TextUtils.isEmpty(order.getUoid())) {
            return 0;
        }
        String value = FusionPrefUtils.getString(KEY_PREFIX + order.getUoid(), null);
        String prefix = today() + ":";
        if (value == null || !value.startsWith(prefix)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.substring(prefix.length()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the order has a daily limit (above 0) and was shown that often today. */
    public static boolean isPvLimitReached(SplashOrder order) {
        return order != null && order.getPvLimit() > 0
                && getTodayExposureCount(order) >= order.getPvLimit();
    }

    /** Forgets every order's shows, so the daily limits count afresh. */
    public static synchronized void clearExposures() {
        FusionPrefUtils.removeByPrefix(KEY_PREFIX);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
