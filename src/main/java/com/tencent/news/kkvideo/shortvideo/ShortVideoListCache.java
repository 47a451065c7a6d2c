/*
 * Keeps one cache object per type string in a shared static map and creates it on first request;
 * each object holds only the item list given to setItems.
 */
package com.tencent.news.kkvideo.shortvideo;

import com.tencent.news.model.pojo.Item;

import java.util.HashMap;
import java.util.List;

public class ShortVideoListCache {
    public List<Item> items;

    public static HashMap<String,ShortVideoListCache> instances = new HashMap<String,ShortVideoListCache>();

    public ShortVideoListCache(String type) {
    }

    /**
     * Synchronized on the class, so two threads asking for a new type at once get the same object;
     * a null type is simply another HashMap key.
     */
    public synchronized static ShortVideoListCache getInstance(String type) {
        ShortVideoListCache instance = instances.get(type);
        if(null == instance) {
            instance = new ShortVideoListCache(type);
            instances.put(type,instance);
        }
        return instance;
    }

    public synchronized void clear() {
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setObserver(ShortVideoObserver observer) {
    }

    public void setIndex(int index) {
    }


}
