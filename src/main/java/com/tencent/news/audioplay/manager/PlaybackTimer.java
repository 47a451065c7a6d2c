/*
 * Sleep timer singleton that counts down on the main-thread handler. start records a mode and a
 * target time in elapsedRealtime milliseconds, then tick reposts itself every 500 ms. Each tick
 * pushes the remaining time, as milliseconds and as "mm:ss", to weakly held listeners. When the
 * target passes, listeners get onFinished, the player is paused if playing, and a zero tick
 * follows. The next posted tick then finds no target and calls stop, which sends one more zero
 * tick and resets mode to -1. Listeners are held weakly, so the timer does not keep them alive.
 */
package com.tencent.news.audioplay.manager;

import android.os.SystemClock;

import com.tencent.news.global.handler.MainHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 定时关闭播放器
 */
public class PlaybackTimer {

    public static final PlaybackTimer INSTANCE = new PlaybackTimer();

    public static PlaybackTimer getInstance() {
        return INSTANCE;
    }

    /**
     * Weak references: cleared entries are skipped everywhere and are pruned only in notifyTick.
     */
    public List<WeakReference<TimerListener>> listeners = new ArrayList<>();

    /**
     * 单位是ms
     */
    public long targetTime = 0L;

    /**
     * 模式
     */
    public int mode = -1;

    public int getMode() {
        return mode;
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public void addListener(TimerListener listener) {
        if (listener == null) return;

        // Duplicates are rejected by identity against live entries only.
        for (WeakReference<TimerListener> ref : listeners) {
            TimerListener l = ref.get();
            if (l == null) continue;
            if (l == listener) return;
        }
        listeners.add(new WeakReference<>(listener));
    }

    public void removeListener(TimerListener listener) {
        if (listener == null) return;

        List<WeakReference<TimerListener>> deadRefs = new ArrayList<>();

        for (WeakReference<TimerListener> ref : listeners) {
            TimerListener l = ref.get();
            // A cleared reference is left in place here; notifyTick removes it later.
            if (l == null) continue;
            if (l == listener) deadRefs.add(ref);
        }

        if (deadRefs.size() > 0) listeners.removeAll(deadRefs);
    }

    public final void notifyTick(long elapsed) {
        // For example, 125,400 ms gives m=2 and s=125%60=5, shown as "02:05".
        long m = (elapsed / 60000L);
        long s = (elapsed / 1000L) % 60;
        // Anything of an hour or more, such as 3,700,000 ms where m=61, is shown as "59:59".
        if (m > 59L) {
            m = 59L;
            s = 59L;
        }

        String display = (m < 10 ? ("0" + m) : ("" + m))
                + ":"
                + (s < 10 ? ("0" + s) : ("" + s));

        List<WeakReference<TimerListener>> deadRefs = new ArrayList<>();

        for (WeakReference<TimerListener> ref : listeners) {
            TimerListener l = ref.get();
            if (l == null) {
                // Collected and removed after the loop, so the list is not changed while it is
                // being iterated.
                deadRefs.add(ref);
                continue;
            }
            l.onTick(elapsed, display);
        }

        if (deadRefs.size() > 0) listeners.removeAll(deadRefs);
    }

    public void start(long delay, int mode) {
        // For example, a delay of 600,000 at now=1,000,000 sets the target to 1,600,000, and the
        // first, immediate tick shows "10:00".
        long now = SystemClock.elapsedRealtime();
        this.mode = mode;
        startAt(now + delay);
    }

    public final void startAt(long timestamp) {
        this.targetTime = timestamp;
        // Drops any pending tick before ticking again. Since each tick posts the next one, a
        // restart without this would run two tick chains.
        MainHandler.getHandler().removeCallbacks(tickRunnable);
        tick();
    }

    public void tick() {
        // A zero target means not running. This is also how the tick posted after finishing ends
        // the chain.
        if (targetTime == 0L) {
            stop();
            return;
        }
        long time = SystemClock.elapsedRealtime();

        if (time >= targetTime) {
            // Cleared before the callbacks, so a finish is reported only once.
            this.targetTime = 0L;
            for (WeakReference<TimerListener> ref : listeners) {
                TimerListener l = ref.get();
                if (l == null) continue;
                l.onFinished();
            }

            if (AudioPlayerManager.getInstance().isPlaying()) {
                AudioPlayerManager.getInstance().pause();
            }
        }

        // After finishing, targetTime is 0, so max(0, 0 - time) yields a zero tick.
        notifyTick(Math.max(0L, targetTime - time));
        // Posted even after finishing, so that the following tick reaches the stop branch above.
        MainHandler.getHandler().postDelayed(tickRunnable, 500L);
    }

    public void stop() {
        this.targetTime = 0L;
        MainHandler.getHandler().removeCallbacks(tickRunnable);
        // Listeners see 0 and "00:00" whenever the timer is stopped.
        notifyTick(0L);
        mode = -1;
    }

    public interface TimerListener {
        void onTick(long remainderMs, String remainderText);

        void onFinished();
    }
}
