package com.tencent.news.boot.anchortask;

import com.tencent.news.boot.Task2;
import com.tencent.news.boot.stat.StartupListener;

/**
 * 顺序时间点task
 */

public class CallbackTask extends Task2 {
    public StartupListener listener;
    public boolean sync;

    public CallbackTask(boolean sync, String name) {
        super(name, true);
        this.sync = sync;
    }

    @Override
    public void execute7() {
        // With no listener set, execute does nothing.
        if (listener != null) {
            // Sync mode (the start task) calls onStart inline; async mode (the finish task) posts
            // onFinish to the executor.
            if (this.sync) {
                listener.onStart();
            } else {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish();
                    }
                };
                executor.execute(r);
            }
        }

    }

    public void setListener(StartupListener listener) {
        this.listener = listener;
    }

}
