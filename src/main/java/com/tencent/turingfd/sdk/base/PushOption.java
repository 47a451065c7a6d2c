package com.tencent.turingfd.sdk.base;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * A queue that keeps the latest items up to its capacity; a push over capacity drops the oldest.
 * Callers synchronize on it.
 */
public class PushOption<T> {

    private final int capacity;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public PushOption(int capacity) {
        this.capacity = capacity;
    }

    public void push(T item) {
        if (capacity <= 0) {
            return;
        }
        while (items.size() >= capacity) {
            items.pollFirst();
        }
        items.addLast(item);
    }

    /**
     * Hands out the items, oldest first, and empties the queue.
     */
    public List<T> drain() {
        List<T> list = new ArrayList<>(items);
        items.clear();
        return list;
    }

    public int size() {
        return items.size();
    }
}
