/*
 * Formats second-based timestamps for the hotspot timeline, and decides whether the blue tag is
 * shown.
 */
package com.tencent.news.ui.read24hours;

import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.dateformat.DateFormatManager;
import com.tencent.news.utils.interfaces.RemoteConfigKey;

public class Read24HoursUtils {

    /**
     * Null, unparsable or zero input gives ""; otherwise seconds are multiplied by 1000, e.g.
     * "1500" becomes 1500000 ms.
     */
    public static String formatTimestampString(String timeString) {
        long time = 0;
        try {
            time = Long.parseLong(timeString);
        } catch (NumberFormatException ignore) {

        }

        if (time == 0) {
            return "";
        }

        return formatTime(time * 1000L);
    }


    public static String formatTime(long timestamp) {
        return DateFormatManager.getInstance().format24HourTimeLine(timestamp);
    }

    public static boolean shouldShowBlueTag() {
        // The debug preference can only force true; when it is off, the remote config value
        // decides.
        if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("key_hotspot_show_blue_tip", false)) {
            return true;
        }

        return AppEnv.getConfig().getRemoteBoolean(RemoteConfigKey.show24HourBlueTag);
    }
}
