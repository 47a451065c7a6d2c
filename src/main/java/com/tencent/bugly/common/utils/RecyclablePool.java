package com.tencent.bugly.common.utils;

import java.util.ArrayDeque;

/**
 * A pool of reusable objects of one class, holding at most capacity of them.
 */
public class RecyclablePool {

    /**
     * An object the pool can hand out again once reset.
     */
    public interface Recyclable {
        void reset();
    }

    private final Class<? extends Recyclable> clz;
    private final int capacity;
    private final ArrayDeque<Recyclable> free = new ArrayDeque<>();

    public RecyclablePool(Class<? extends Recyclable> clz, int capacity) {
        this.clz = clz;
        this.capacity = capacity;
    }

    /**
     * A pooled object, else a new one; null when the class cannot be made.
     */
    public synchronized Recyclable obtain() {
        Recyclable item = free.pollFirst();
        if (item != null) {
            return item;
        }
        try {
            return clz.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void recycle(Recyclable item) {
        if (item == null || free.size() >= capacity) {
            return;
        }
        item.reset();
        free.addFirst(item);
    }
}
