package talvarix.internal;

import android.content.Context;
import android.content.Intent;

import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * One-shot alarms by action name: each action has at most one receiver (ActionTask) and one alarm.
 * An ActionTask runs its task once when its action arrives and then drops itself.
 */
public final class ReceiverRegistry {
    public final Context context;
    public final AlarmScheduler alarmHelper;
    public final Map<String, ActionTask> receivers = new HashMap<>();

    public ReceiverRegistry(AlarmScheduler alarmHelper) {
        this.context = ConnectionHub.appContext;
        this.alarmHelper = alarmHelper;
    }

    /**
     * Clears the action for a new registration: unregisters its earlier receiver and cancels its
     * alarm.
     */
    public synchronized void register(String action) {
        ActionTask earlier = receivers.remove(action);
        if (earlier != null) {
            try {
                BroadcastReceiverMonitor.unregisterReceiver(context, earlier);
            } catch (Throwable ignored) {
            }
        }
        AlarmScheduler.cancelAlarm(context, action);
    }

    public final class ActionTask extends BaseActionReceiver {
        public final String action;
        public final Runnable task;

        public ActionTask(String action, Runnable task, byte unused) {
            this.action = action;
            this.task = task;
        }

        @Override
        public void onReceiveAction(Context context, Intent intent) {
            if (intent == null || !action.equals(intent.getAction())) {
                return;
            }
            synchronized (ReceiverRegistry.this) {
                if (receivers.get(action) == this) {
                    receivers.remove(action);
                }
            }
            try {
                BroadcastReceiverMonitor.unregisterReceiver(ReceiverRegistry.this.context, this);
            } catch (Throwable ignored) {
            }
            if (task != null) {
                task.run();
            }
        }
    }
}
