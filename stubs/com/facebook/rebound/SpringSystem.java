// Stand-in for Rebound (outside code, not served): makes springs and steps the moving ones once a frame on the main thread.
package com.facebook.rebound;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

public class SpringSystem {

    private static final long FRAME_MS = 16;

    private final CopyOnWriteArrayList<Spring> active = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private long lastFrame;

    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            double seconds = Math.min(0.064, (now - lastFrame) / 1000.0);
            lastFrame = now;
            for (Spring spring : active) {
                if (spring.step(seconds)) {
                    active.remove(spring);
                }
            }
            if (active.isEmpty()) {
                running = false;
            } else {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public static SpringSystem create() {
        return new SpringSystem();
    }

    public Spring createSpring() {
        return new Spring(this);
    }

    void activate(Spring spring) {
        if (!active.contains(spring)) {
            active.add(spring);
        }
        if (!running) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MS);
        }
    }

    void deactivate(Spring spring) {
        active.remove(spring);
    }
}
