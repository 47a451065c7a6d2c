/*
 * Decides whether a task's completion cycle has rolled over since its last stored completion time,
 * so that the complete count can be reset. Only "day" and "month" cycles, matched ignoring case,
 * can expire; any other value never does. A stored time of 0, meaning no completion was recorded,
 * counts as expired for both cycles.
 */
package com.tencent.news.ui.integral.task;

import android.text.format.DateUtils;
import android.text.format.Time;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TaskDateUtil {
    public static boolean isCycleExpired(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23607, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{Integer.valueOf(taskType)});
        }
        String taskCycle = IntegralTaskUtil.getTaskCycle(taskType);
        if (taskCycle.equalsIgnoreCase("day")) {
            return isNotToday(TaskPrefs.getLastCompleteTime(taskType));
        }
        return taskCycle.equalsIgnoreCase("month") && isDifferentMonth(TaskPrefs.getLastCompleteTime(taskType));
    }

    public static boolean isDifferentMonth(long timeMillis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23607, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, new Object[]{Long.valueOf(timeMillis)});
        }
        if (timeMillis == 0) {
            return true;
        }
        // Compares year and month in the device's local time zone. A time from the same month one
        // year earlier differs in year, so it counts as a different month.
        Time time = new Time();
        time.set(timeMillis);
        int year = time.year;
        int month = time.month;
        time.set(System.currentTimeMillis());
        return (time.year == year && time.month == month) ? false : true;
    }

    public static boolean isNotToday(long timeMillis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23607, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, new Object[]{Long.valueOf(timeMillis)});
        }
        // DateUtils.isToday checks the time against the current local date.
        return timeMillis == 0 || !DateUtils.isToday(timeMillis);
    }
}
