/*
 * Runs a daily schedule of time slots: for the current time of day it picks a slot, opens an
 * active period, and sets one alarm that closes it and another that starts the next cycle.
 * Broadcasts for the session-prefixed close and cycle actions reach ActionReceiver, which turns
 * them into handler messages; SchedulerHandler then calls back into the static helpers and the
 * pending counter here. The counter waitFor2ndDns counts open holds: message 1 and StartAlarmTask
 * add one, and messages 2, 5 and 10 take one away, with SchedulerCallback.onIdle called when it
 * falls to zero. The schedule config is read once from encrypted preferences, or built from engine
 * defaults, and then cached under this object's lock. scheduleCheck posts message 4, which
 * registers the receiver before sending message 3 to schedule the first slot.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class AlarmScheduler2 {
    public String asAction;
    /**
     * Set by StartAlarmTask when it takes a hold and cleared by message 10 when that hold is
     * released, so one alarm run adds to the counter at most once.
     */
    public boolean alarmScheduled;
    /**
     * True from the first message 4 until a message 5; it stays true even if registration threw.
     */
    public boolean receiverRegistered;
    /**
     * Filled by getConfig on its first call and reused by every later call.
     */
    public ScheduleConfig config;
    public Runnable repeatTask;
    public String closeAction;
    public Context context;
    public String cycleAction;
    public Handler handler;
    public PowerManager pm;
    public ActionReceiver receiver;
    public ReceiverRegistry receiverRegistry;
    public LocalStore sdkContext;
    public AlarmScheduler spare;
    public SchedulerCallback task;
    /**
     * Number of holds taken through incrementPending; both that method and decrementPending keep
     * it at zero or above.
     */
    public AtomicInteger waitFor2ndDns;

    public interface SchedulerCallback {
        SharkEngine getSettings();

        void onIdle();

        void onReceiverReady();

        void onStart();
    }

    public AlarmScheduler2(LocalStore localStore, SchedulerCallback callback) {
        // When a redirector is registered for this id, it handles the whole call and the body
        // below is skipped; every method here opens with the same check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39144, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, localStore, callback);
            return;
        }
        this.waitFor2ndDns = new AtomicInteger(0);
        this.alarmScheduled = false;
        this.receiverRegistered = false;
        // When doWork runs, it posts message 10 five seconds later, which releases
        // StartAlarmTask's hold unless StartAlarmTask runs again first and removes the queued
        // message.
        this.repeatTask = new CountedTask() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(39138, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, AlarmScheduler2.this);
                }
            }

            @Override
            public final void doWork() {
                IPatchRedirector workRedirector = PatchRedirectCenter.getRedirector(39138, (short) 2);
                if (workRedirector != null) {
                    workRedirector.redirect((short) 2, this);
                    return;
                }
                AlarmScheduler2.this.handler.sendEmptyMessageDelayed(10, 5000L);
            }
        };
        this.context = ConnectionHub.appContext;
        this.sdkContext = localStore;
        this.task = callback;
        // The engine must already be usable here, because its alarm mode, session id and looper
        // are all read in this constructor.
        SharkEngine engine = callback.getSettings();
        int alarmMode = engine.config.alarmMode;
        AlarmScheduler alarmScheduler = this.spare = new AlarmScheduler(alarmMode);
        this.receiverRegistry = new ReceiverRegistry(alarmScheduler);
        try {
            // If the lookup fails, pm stays null and canRun treats the screen as on.
            this.pm = (PowerManager) this.context.getSystemService("power");
        } catch (Throwable ignored) {
        }
        // The session id prefix gives each engine session its own three broadcast actions.
        String prefix = engine.getSessionId();
        this.cycleAction = prefix + "_action.ka.cy";
        this.closeAction = prefix + "_action.ka.cl";
        this.asAction = prefix + "_action.ka.ase";
        // Every scheduler message runs on the engine's looper thread.
        this.handler = new SchedulerHandler(this, engine.getLooper());
    }

    /**
     * The lock stops two first callers from each decoding a config and replacing the other's copy.
     */
    public final synchronized ScheduleConfig getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39144, (short) 3);
        if (redirector != null) {
            return (ScheduleConfig) redirector.redirect((short) 3, this);
        }
        ScheduleConfig scheduleConfig = this.config;
        if (scheduleConfig != null) {
            return scheduleConfig;
        }
        ConfigStorage storage = this.sdkContext.store;
        ScheduleConfig stored = null;
        // A missing key gives an empty string; null or empty decoded bytes leave stored null,
        // which selects the defaults below.
        String encoded = storage.preferences.getStringOr("key_s_c", "");
        byte[] data = storage.codec.decodeAndDecrypt(encoded);
        if (data != null && data.length > 0) {
            stored = JceCodec.decode(data, new ScheduleConfig());
        }
        this.config = stored;
        // Defaults come straight from the engine config and do not pass through normalizeConfig,
        // so the floor of 30 on type is not applied to them.
        if (this.config == null) {
            this.config = new ScheduleConfig();
            this.config.type = this.task.getSettings().config.defaultInterval;
            this.config.subType = this.task.getSettings().config.defaultTimeoutA;
            this.config.ids = new ArrayList<>();
            this.config.items = defaultSlots();
            this.config.enabledA = true;
            this.config.enabledB = true;
            this.config.timeoutSeconds = this.task.getSettings().config.defaultTimeoutB;
            this.config.retryCount = this.task.getSettings().config.defaultTimeoutC;
        } else {
            normalizeConfig(this.config);
        }
        return this.config;
    }

    /**
     * Three slots keyed by their start second of the day: 0, 28800 (08:00) and 54000 (15:00).
     * secondValue is the active span and thirdValue the further wait before the next cycle, both
     * in seconds. For the midnight slot, the close alarm fires after 600 s and the cycle alarm
     * after 4200 s.
     */
    public static ArrayList<RequestHead> defaultSlots() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39144, (short) 7);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 7);
        }
        ArrayList<RequestHead> slots = new ArrayList<>();
        RequestHead midnightSlot = new RequestHead();
        midnightSlot.firstValue = 0;
        midnightSlot.secondValue = 600;
        midnightSlot.thirdValue = 3600;
        slots.add(midnightSlot);
        RequestHead morningSlot = new RequestHead();
        morningSlot.firstValue = 28800;
        morningSlot.secondValue = 900;
        morningSlot.thirdValue = 900;
        slots.add(morningSlot);
        RequestHead afternoonSlot = new RequestHead();
        afternoonSlot.firstValue = 54000;
        afternoonSlot.secondValue = 600;
        afternoonSlot.thirdValue = 1200;
        slots.add(afternoonSlot);
        return slots;
    }

    /**
     * Sorts the slot list, or replaces it with defaultSlots when it is empty, and sets zero or
     * negative timing fields to engine defaults; type has a floor of 30, so 10 becomes 30.
     */
    public final void normalizeConfig(ScheduleConfig scheduleConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39144, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, scheduleConfig);
            return;
        }
        if (scheduleConfig == null) {
            return;
        }
        if (scheduleConfig.items != null && scheduleConfig.items.size() > 0) {
            sortSlots(scheduleConfig.items);
        } else {
            scheduleConfig.items = defaultSlots();
        }
        if (scheduleConfig.type <= 30) {
            scheduleConfig.type = 30;
        }
        if (scheduleConfig.subType <= 0) {
            scheduleConfig.subType = this.task.getSettings().config.defaultTimeoutA;
        }
        if (scheduleConfig.timeoutSeconds <= 0) {
            scheduleConfig.timeoutSeconds = this.task.getSettings().config.defaultTimeoutB;
        }
        if (scheduleConfig.retryCount <= 0) {
            scheduleConfig.retryCount = this.task.getSettings().config.defaultTimeoutC;
        }
    }

    /**
     * Sorts ascending by start second, which scheduleForCurrentSlot needs when it scans from the
     * end.
     */
    public static void sortSlots(List<RequestHead> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39144, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, list);
            return;
        }
        if (list != null && list.size() != 0) {
            // make sure the day starts with a slot, reusing the last slot's timings
            if (list.get(0).firstValue > 0) {
                // The check reads the first element before sorting, so [28800, 54000] gets {0,
                // timings of the 54000 slot} prepended, giving [0, 28800, 54000].
                RequestHead lastSlot = list.get(list.size() - 1);
                RequestHead startSlot = new RequestHead();
                startSlot.firstValue = 0;
                startSlot.secondValue = lastSlot.secondValue;
                startSlot.thirdValue = lastSlot.thirdValue;
                list.add(0, startSlot);
            }
            // A sort failure is swallowed; the inserted start slot stays either way.
            try {
                Collections.sort(list, new Comparator() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(39141, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this);
                        }
                    }

                    @Override
                    public final int compare(Object obj, Object other) {
                        IPatchRedirector compareRedirector = PatchRedirectCenter.getRedirector(39141, (short) 2);
                        if (compareRedirector != null) {
                            return (Integer) compareRedirector.redirect((short) 2, this, obj, other);
                        }
                        // Start seconds within one day (0 to 86399) keep this difference far from
                        // int overflow.
                        return ((RequestHead) obj).firstValue - ((RequestHead) other).firstValue;
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Because a negative count is reset to zero before adding, the count is at least one after
     * each call.
     */
    public static void incrementPending(AlarmScheduler2 scheduler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39144, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, scheduler);
            return;
        }
        if (scheduler.waitFor2ndDns.get() < 0) {
            scheduler.waitFor2ndDns.set(0);
        }
        scheduler.waitFor2ndDns.incrementAndGet();
    }

    /**
     * Picks the latest slot that has started by now and rearms both alarms from it; the cycle
     * alarm's message 3 calls this method again, which keeps the cycle going.
     */
    public static void scheduleForCurrentSlot(AlarmScheduler2 scheduler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39144, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, scheduler);
            return;
        }
        ScheduleConfig config = scheduler.getConfig();
        RequestHead slot;
        found:
        {
            if (config != null) {
                ArrayList<RequestHead> slots = config.items;
                if (slots != null && slots.size() > 0) {
                    Calendar calendar = Calendar.getInstance();
                    // seconds since midnight
                    int secondOfDay = calendar == null ? 0 : calendar.get(11) * 3600 + calendar.get(12) * 60 + calendar.get(13);
                    // With the default slots at 09:30:15 (34215 s), the scan from the end skips
                    // 54000 and stops at 28800.
                    for (int i = config.items.size() - 1; i >= 0; i--) {
                        slot = config.items.get(i);
                        if (slot.firstValue <= secondOfDay) {
                            break found;
                        }
                    }
                }
            }
            // Reached when there is no config, no slot, or no slot that has started yet; no alarm
            // is then cancelled or set.
            slot = null;
        }
        if (slot != null) {
            // Cancelling first drops the earlier alarms and any queued messages 1 to 3, so a stale
            // close or cycle cannot act on the new slot.
            scheduler.cancelAlarms();
            if (scheduler.canRun()) {
                // Message 1 takes a hold and calls onStart; the close alarm, after secondValue
                // seconds, leads to message 2, which releases that hold.
                scheduler.handler.sendEmptyMessage(1);
                scheduler.spare.scheduleAlarm(scheduler.context, scheduler.closeAction, slot.secondValue * 1000);
            }
            // The cycle alarm is set even when canRun refuses, so a blocked period is checked
            // again at the next cycle. Both delays are int milliseconds, so secondValue plus
            // thirdValue must stay below 2147483 seconds.
            scheduler.spare.scheduleAlarm(scheduler.context, scheduler.cycleAction, (slot.secondValue + slot.thirdValue) * 1000);
        }
    }

    /**
     * Returns true without a config. A disabled config still runs on network category 2, and when
     * enabledB (screen-off allowed) is false a screen known to be off blocks running.
     */
    public final boolean canRun() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39144, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        ScheduleConfig config = getConfig();
        if (config == null) {
            return true;
        }
        boolean enabled = config.enabledA;
        boolean result = false;
        boolean allowed;
        if (!enabled && 2 != NetworkUtils3.getNetworkCategory()) {
            allowed = false;
        } else {
            allowed = true;
        }
        if (allowed && !config.enabledB) {
            PowerManager powerManager = this.pm;
            boolean screenOff;
            if (powerManager != null) {
                try {
                    screenOff = !powerManager.isScreenOn();
                } catch (Throwable ignored) {
                    // A failure to read the screen state counts as screen on, so it does not block
                    // a run.
                    screenOff = false;
                }
            } else {
                screenOff = false;
            }
            if (screenOff) {
                return result;
            }
        }
        result = allowed;
        return result;
    }

    /**
     * Each call that leaves the count at zero or below resets it to zero and calls onIdle, so an
     * extra call when the count is already zero calls onIdle again.
     */
    public final void decrementPending() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39144, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (this.waitFor2ndDns.decrementAndGet() <= 0) {
            this.waitFor2ndDns.set(0);
            this.task.onIdle();
        }
    }

    /**
     * The asAction alarm and messages 4, 5 and 10 are left untouched.
     */
    public final void cancelAlarms() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39144, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        AlarmScheduler.cancelAlarm(this.context, this.closeAction);
        AlarmScheduler.cancelAlarm(this.context, this.cycleAction);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
        this.handler.removeMessages(1);
    }

    /**
     * Merges bursts of calls: any queued message 4 is dropped and a single one is posted 100 ms
     * later, so several calls lead to one registration pass.
     */
    public final void scheduleCheck() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39144, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.handler.removeMessages(4);
        this.handler.sendEmptyMessageDelayed(4, 100L);
    }

    /**
     * Receiver that message 4 registers for the close and cycle actions.
     */
    public final class ActionReceiver extends BaseActionReceiver {
        public ActionReceiver() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39143, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, AlarmScheduler2.this);
            }
        }

        /**
         * Message 4 uses this constructor; it runs the no-argument constructor first.
         */
        public ActionReceiver(byte marker) {
            this();
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39143, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, new Object[]{this, AlarmScheduler2.this, Byte.valueOf(marker)});
            }
        }

        @Override
        public final void onReceiveAction(Context context, Intent intent) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39143, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, context, intent);
                return;
            }
            String action = intent.getAction();
            String packageName = intent.getPackage();
            // Broadcasts with no action, with no package, or addressed to another package are
            // ignored.
            if (action != null && packageName != null && packageName.equals(ConnectionHub.appContext.getPackageName())) {
                // The cycle action becomes message 3 (reschedule) and the close action becomes
                // message 2 (release a hold); any other action does nothing.
                if (action.equals(AlarmScheduler2.this.cycleAction)) {
                    AlarmScheduler2.this.handler.sendEmptyMessage(3);
                    return;
                }
                if (action.equals(AlarmScheduler2.this.closeAction)) {
                    AlarmScheduler2.this.handler.sendEmptyMessage(2);
                }
            }
        }
    }
}
