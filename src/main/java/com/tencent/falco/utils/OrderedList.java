package com.tencent.falco.utils;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * 按加入顺序保存、不重复的元素序列, 用于保留最近的若干个key
 */
public class OrderedList<E> {

    private final LinkedHashSet<E> items = new LinkedHashSet<>();

    public boolean contains(E item) {
        return items.contains(item);
    }

    /**
     * 已存在的元素不会重复加入, 也不改变它的位置
     */
    public boolean add(E item) {
        return items.add(item);
    }

    public int size() {
        return items.size();
    }

    /**
     * 移除最早加入的元素, 为空时返回null
     */
    public E removeFirst() {
        Iterator<E> iterator = items.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        E first = iterator.next();
        iterator.remove();
        return first;
    }
}
