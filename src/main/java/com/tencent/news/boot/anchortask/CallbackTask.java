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
            // Sync mode calls onFinish inline; async mode posts onStart to the executor, so the
            // two modes report different events.
            if (this.sync) {
                listener.onFinish();
            } else {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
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
