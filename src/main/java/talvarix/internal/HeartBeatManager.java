package talvarix.internal;

import android.content.Context;
import android.os.Handler;

/**
 * Sends heartbeats on a live connection: every getHeartBeatInterval() seconds it calls
 * onHeartBeat. ResetTask starts the cycle afresh, CycleTask beats at once and goes on; reset
 * stops the cycle until one of them runs again.
 */
public final class HeartBeatManager {
    public interface Listener {
        int getHeartBeatInterval();
    }

    public interface Callback {
        void onHeartBeat();
    }

    public final Context context;
    public final Listener listener;
    public final Callback callback;
    public final Handler handler;
    public volatile boolean enabled;
    public String lastResetReason;
    public final Runnable beat;

    public HeartBeatManager(Context context, Listener listener, Callback callback) {
        this.context = context;
        this.listener = listener;
        this.callback = callback;
        this.handler = new Handler(ThreadUtils.getCommonLooper());
        this.enabled = true;
        this.beat = new CycleTask(this);
    }

    /**
     * Stops the cycle; reason tells why (for example "connect_broken").
     */
    public void reset(String reason) {
        lastResetReason = reason;
        handler.removeCallbacks(beat);
    }

    public void scheduleNext() {
        handler.removeCallbacks(beat);
        if (!enabled) {
            return;
        }
        int seconds = listener.getHeartBeatInterval();
        if (seconds > 0) {
            handler.postDelayed(beat, seconds * 1000L);
        }
    }

    public static final class ResetTask implements Runnable {
        public final HeartBeatManager manager;

        public ResetTask(HeartBeatManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            manager.scheduleNext();
        }
    }

    public static final class CycleTask implements Runnable {
        public final HeartBeatManager manager;

        public CycleTask(HeartBeatManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            if (!manager.enabled) {
                return;
            }
            manager.callback.onHeartBeat();
            manager.scheduleNext();
        }
    }
}
