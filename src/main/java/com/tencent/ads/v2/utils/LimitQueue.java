/*
 * Keeps at most limit elements in insertion order and evicts the oldest one on overflow.
 */
package com.tencent.ads.v2.utils;

import java.util.LinkedList;

/**
 * 定长队列
 */
public class LimitQueue<E> {
    private LinkedList<E> queue;
    private int           limit;

    public LimitQueue(int limit) {
        queue = new LinkedList<E>();
        this.limit = limit;
    }

    public E get(int i) {
        return queue.get(i);
    }

    public E getFirst() {
        return queue.getFirst();
    }

    public E getLast() {
        return queue.getLast();
    }

    public int getLimit() {
        return limit;
    }

    public void offer(E en) {
        // With limit 3, offering 1, 2, 3, 4 drops 1 and leaves 2, 3, 4; a limit of zero or less
        // still holds one element.
        if (queue.size() >= limit) {
            queue.poll();
        }
        queue.offer(en);
    }

    public int size() {
        return queue.size();
    }
}
