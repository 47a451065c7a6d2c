package com.tencent.ams.mosaic.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The dynamic ad engine's threads: a pool that starts each task at once (threads are made as
 * needed and kept a while for reuse).
 */
public final class MosaicThreadManager {

    private static final MosaicThreadManager INSTANCE = new MosaicThreadManager();

    private final ExecutorService immediateThreadPool;

    private MosaicThreadManager() {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread thread = new Thread(r, "mosaic-immediate-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        immediateThreadPool = Executors.newCachedThreadPool(factory);
    }

    public static MosaicThreadManager getInstance() {
        return INSTANCE;
    }

    public ExecutorService getImmediateThreadPool() {
        return immediateThreadPool;
    }
}
