package com.tencent.fresco.common.executors;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the thread that hands it in.
 */
public class CallerThreadExecutor implements Executor {

    private static final CallerThreadExecutor sInstance = new CallerThreadExecutor();

    private CallerThreadExecutor() {
    }

    public static CallerThreadExecutor getInstance() {
        return sInstance;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
