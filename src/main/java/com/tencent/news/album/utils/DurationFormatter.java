/*
 * Turns a millisecond count into a clock string: "h:mm:ss" when the hour part is nonzero,
 * otherwise "mm:ss", with hours wrapping modulo 24.
 */
package com.tencent.news.album.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DurationFormatter {
    public static String formatDuration(long duration) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(9759, (short) 4);
        if (iRedirector != null) {
            return (String) iRedirector.redirect((short) 4, new Object[]{Long.valueOf(duration)});
        }
        // For 3,725,000 ms this gives seconds 5, minutes 2 and hours 1, so the result is
        // "1:02:05".
        long j = (duration / 1000) % 60;
        long j2 = (duration / 60000) % 60;
        long j3 = (duration / 3600000) % 24;
        if (j3 > 0) {
            return String.format("%d:%02d:%02d", Long.valueOf(j3), Long.valueOf(j2), Long.valueOf(j));
        }
        // Positive durations under one second, such as 500 ms, show as "00:01" instead of "00:00".
        if (duration < 1000 && duration > 0) {
            j = 1;
        }
        return String.format("%02d:%02d", Long.valueOf(j2), Long.valueOf(j));
    }
}
