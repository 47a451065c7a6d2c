/*
 * Schedules one shared task on the main executor after a configurable delay, and the task calls
 * the listener's onTimeout. Restarting removes any pending task before reposting it, so at most
 * one is queued. A negative delay disables scheduling.
 */
package com.tencent.news.audioplay.player;

import com.tencent.news.global.handler.MainHandler;

public class PlayerTimeout {
    public long delay = -1;
    public PlayerTimeout.TimeoutListener listener;
    /**
     * A single task instance lets each remove call cancel exactly the pending post.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTimeout();
            }
        }
    };

    public void cancelTimeout() {
        MainHandler.getExecutor().remove(timeoutTask);
    }

    public void removeTimeout() {
        MainHandler.getExecutor().remove(timeoutTask);
    }

    public void restartTimeout() {
        // With a negative delay, an already pending task is left in place.
        if (delay < 0) {
            return;
        }
        MainHandler.getExecutor().remove(timeoutTask);
        MainHandler.getExecutor().postDelayed2(timeoutTask, delay);
    }

    public void stopTimeout() {
        MainHandler.getExecutor().remove(timeoutTask);
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setListener(PlayerTimeout.TimeoutListener listener) {
        this.listener = listener;
    }

    public interface TimeoutListener {
        void onTimeout();
    }
}
