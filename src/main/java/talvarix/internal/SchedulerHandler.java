/*
 * Runs the scheduler's message codes on the looper given at construction. Code 1 takes a hold and
 * starts work, 2 releases a hold, 3 reschedules from the current slot, 4 registers the alarm
 * receiver, 5 removes it, and 10 releases the hold that StartAlarmTask took.
 */
package talvarix.internal;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

public final class SchedulerHandler extends Handler {
    public final AlarmScheduler2 scheduler;

    public SchedulerHandler(AlarmScheduler2 alarmScheduler2, Looper looper) {
        super(looper);
        this.scheduler = alarmScheduler2;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39139, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, alarmScheduler2, looper);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39139, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
            return;
        }
        switch (message.what) {
            case 1:
                AlarmScheduler2.incrementPending(this.scheduler);
                this.scheduler.task.onStart();
                return;
            case 2:
                this.scheduler.decrementPending();
                return;
            case 3:
                AlarmScheduler2.scheduleForCurrentSlot(this.scheduler);
                return;
            case 4:
                // Once the receiver is registered, later checks only report readiness and do not
                // reschedule.
                if (this.scheduler.receiverRegistered) {
                    this.scheduler.task.onReceiverReady();
                    return;
                }
                // A receiver kept from an earlier pass is reused and not registered again.
                if (this.scheduler.receiver == null) {
                    this.scheduler.receiver = this.scheduler.new ActionReceiver((byte) 0);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(this.scheduler.closeAction);
                    intentFilter.addAction(this.scheduler.cycleAction);
                    try {
                        BroadcastReceiverMonitor.registerReceiver(this.scheduler.context, this.scheduler.receiver, intentFilter, ConnectionHub.getSharkPermission(), null);
                    } catch (Throwable ignored) {
                    }
                }
                this.scheduler.handler.sendEmptyMessage(3);
                // The flag is set even if registration threw, so the next message 4 will not try
                // again.
                this.scheduler.receiverRegistered = true;
                return;
            case 5:
                // Without a prior registration, message 5 does nothing and releases no hold.
                if (!this.scheduler.receiverRegistered) {
                    return;
                }
                this.scheduler.cancelAlarms();
                if (this.scheduler.receiver != null) {
                    try {
                        BroadcastReceiverMonitor.unregisterReceiver(this.scheduler.context, this.scheduler.receiver);
                        // The receiver is cleared only when unregistering succeeds.
                        this.scheduler.receiver = null;
                    } catch (Throwable ignored) {
                    }
                }
                this.scheduler.decrementPending();
                this.scheduler.receiverRegistered = false;
                return;
            case 10:
                // The alarmScheduled check makes repeated code 10 messages release the hold at
                // most once.
                if (this.scheduler.alarmScheduled) {
                    this.scheduler.decrementPending();
                    this.scheduler.alarmScheduled = false;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
