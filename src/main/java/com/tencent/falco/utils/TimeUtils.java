/*
 * Formats millisecond epoch timestamps in the default time zone, falling back to a full date-time
 * pattern when none is given.
 */
package com.tencent.falco.utils;

import java.text.SimpleDateFormat;

public class TimeUtils {

    public static String formatTime(long timestamp, String format) {
        if(null == format){
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Long(timestamp));
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
