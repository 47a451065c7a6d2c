package com.tencent.ams.fusion.utils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Holds one warmed-up engine. {@link #put} keeps the newest engine, {@link #peek} looks at it
 * without taking it, and {@link #take} hands it out, waiting until one is put if none is held.
 */
public class EngineCache<T> {

    private final LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>(1);

    public synchronized void put(T engine) {
        if (engine == null) {
            return;
        }
        queue.clear();
        queue.offer(engine);
    }

    public T peek() {
        return queue.peek();
    }

    public T take() throws InterruptedException {
        return queue.take();
    }
}
