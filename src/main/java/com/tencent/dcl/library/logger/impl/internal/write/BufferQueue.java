package com.tencent.dcl.library.logger.impl.internal.write;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A queue of buffered entries with a count that is kept beside it (size() does not walk the
 * queue); whoever takes entries out through getBufferQueue() calls reduce() for each.
 */
class BufferQueue<T> {

    private final ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue<>();
    private final AtomicInteger count = new AtomicInteger();

    public void add(T item) {
        if (item != null && queue.offer(item)) {
            count.incrementAndGet();
        }
    }

    public int size() {
        return count.get();
    }

    public void reduce() {
        count.decrementAndGet();
    }

    public Queue<T> getBufferQueue() {
        return queue;
    }
}
