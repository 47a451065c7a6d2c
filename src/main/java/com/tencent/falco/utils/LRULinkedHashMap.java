package com.tencent.falco.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按访问顺序保存的有界映射: 超过容量时丢弃最久未用的条目
 */
public class LRULinkedHashMap<K, V> extends LinkedHashMap<K, V> {

    private final int maxSize;

    public LRULinkedHashMap(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
