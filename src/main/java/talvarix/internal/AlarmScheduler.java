/*
 * Sets and clears one-shot broadcast alarms addressed to this app's own package, keyed by an
 * action string. scheduleAlarm and cancelAlarm build the same PendingIntent (same action, package
 * and request code 0), which is what lets cancelAlarm match and remove the alarm that
 * scheduleAlarm set. Each method defers to a PatchRedirectCenter redirector when one is registered
 * for class id 39169.
 */
package talvarix.internal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class AlarmScheduler {
    /**
     * Passed unchanged to AlarmManager.set, with a trigger time computed from the wall clock.
     */
    public int alarmType;

    public AlarmScheduler(int atype) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39169, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, atype);
            return;
        }
        this.alarmType = atype;
    }

    public final PendingIntent scheduleAlarm(Context context, String actionName,
                                        long millis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39169, (short) 2);
        if (redirector != null) {
            return (PendingIntent) redirector.redirect((short) 2, this, context, actionName, Long.valueOf(millis));
        }
        PendingIntent pending = null;
        // Failures are swallowed: the result is null if the PendingIntent could not be built, and
        // it is still the PendingIntent if only setting the alarm failed.
        try {
            Intent it = new Intent(actionName);
            it.setPackage(context.getPackageName());
            pending = PendingIntent
                    .getBroadcast(context, 0, it, PendingIntent.FLAG_IMMUTABLE);
            // The delay is relative to now: with millis = 60000 at current time T, the alarm fires
            // at T + 60000.
            long triggerAt = System.currentTimeMillis() + millis;
            AlarmManager alarm = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            alarm.set(alarmType, triggerAt, pending);
        } catch (Exception e) {
        }
        return pending;
    }

    public static void cancelAlarm(Context context, String actionName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39169, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context, actionName);
            return;
        }
        try {
            Intent it = new Intent(actionName);
            it.setPackage(context.getPackageName());
            PendingIntent pending = PendingIntent
                    .getBroadcast(context, 0, it, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarm = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            alarm.cancel(pending);
        } catch (Exception e) {
        }
    }
}
