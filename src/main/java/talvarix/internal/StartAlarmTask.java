/*
 * Takes one hold on the scheduler and arms an alarm for its asAction, with a receiver built from
 * the scheduler's repeatTask. The delay comes from the config's subType, with minDelayMillis as a
 * lower limit, and a failed registration releases the hold at once.
 */
package talvarix.internal;

import android.content.IntentFilter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

public final class StartAlarmTask implements Runnable {
    public final AlarmScheduler2 scheduler;
    public final int minDelayMillis;

    public StartAlarmTask(AlarmScheduler2 alarmScheduler2, int minDelayMillis) {
        this.scheduler = alarmScheduler2;
        this.minDelayMillis = minDelayMillis;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39140, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, alarmScheduler2, minDelayMillis);
        }
    }

    @Override
    public final void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39140, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        long delay;
        ReceiverRegistry receiverRegistry;
        String action;
        Runnable runnable;
        // Multiplying by 1000L keeps the product in long range even for large subType values.
        long configuredDelay = this.scheduler.getConfig().subType * 1000L;
        int minDelay = this.minDelayMillis;
        // Uses subType in seconds as milliseconds, but never shorter than minDelayMillis; with
        // subType 3 and a minimum of 5000, 5000 ms is used.
        if (configuredDelay < minDelay) {
            delay = minDelay;
        } else {
            delay = configuredDelay;
        }
        // Running again while a hold is open does not add a second hold.
        if (!this.scheduler.alarmScheduled) {
            AlarmScheduler2.incrementPending(this.scheduler);
            this.scheduler.alarmScheduled = true;
        }
        // Removing a queued message 10 stops an earlier delayed release from ending the hold this
        // run renews.
        this.scheduler.handler.removeMessages(10);
        this.scheduler.receiverRegistry.register(this.scheduler.asAction);
        AlarmScheduler2 alarmScheduler2 = this.scheduler;
        receiverRegistry = alarmScheduler2.receiverRegistry;
        action = alarmScheduler2.asAction;
        runnable = alarmScheduler2.repeatTask;
        try {
            ReceiverRegistry.ActionTask actionTask = receiverRegistry.new ActionTask(action, runnable, (byte) 0);
            BroadcastReceiverMonitor.registerReceiver(receiverRegistry.context, actionTask, new IntentFilter(action), ConnectionHub.getSharkPermission(), null);
            receiverRegistry.alarmHelper.scheduleAlarm(receiverRegistry.context, action, delay);
            // The task is stored under its action only after registration and scheduling have both
            // succeeded.
            receiverRegistry.receivers.put(action, actionTask);
        } catch (Throwable ignored) {
            // No alarm will fire, so release the hold through message 10 now.
            this.scheduler.handler.sendEmptyMessage(10);
        }
    }
}
