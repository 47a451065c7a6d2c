package talvarix.internal;

import java.util.Calendar;

/**
 * Calendar-day comparison of two millisecond times in the device's time zone.
 */
public final class TimeHelper {
    public static boolean isWithinSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
