/*
 * Keeps two shared structures for keyed frame sequences: a set of marked keys and a map from key
 * to decoded frames with their delays. The marking methods synchronize on the singleton. getFrames
 * and putFrames read and write the map without synchronizing. Callers decide what marking a key
 * means; the class only records it.
 */
package com.tencent.news.ui.emojiinput.controller;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EmojiGroupCache {

    public static EmojiGroupCache instance;

    /**
     * Keys recorded by markKey and dropped by unmarkKey; duplicates collapse because this is a
     * set.
     */
    public Set<String> markedKeys;

    public HashMap<String, CachedFrames> framesByKey;

    public EmojiGroupCache() {
        this.framesByKey = new HashMap<>();
        this.markedKeys = new HashSet<>();
    }

    public synchronized static EmojiGroupCache getInstance() {
        if (instance == null) {
            instance = new EmojiGroupCache();
        }

        return instance;
    }

    public synchronized void markKey(final String key) {
        markedKeys.add(key);
    }

    /**
     * Returns null when nothing was stored for the key.
     */
    public CachedFrames getFrames(final String key) {
        if (framesByKey.containsKey(key)) {
            return framesByKey.get(key);
        }
        return null;
    }

    public synchronized boolean isMarked(final String key) {
        return markedKeys.contains(key);
    }

    public synchronized void unmarkKey(final String key) {
        markedKeys.remove(key);
    }

    public void putFrames(String key, CachedFrames frames) {
        framesByKey.put(key, frames);
    }

    /**
     * Holds a list of bitmaps alongside a list of integer delays; the constructor keeps the given
     * list references as they are.
     */
    public static class CachedFrames {

        public List<Bitmap> bitmaps;
        public List<Integer> frameDelays;

        public CachedFrames(List<Bitmap> bitmaps, List<Integer> frameDelays) {
            this.bitmaps = bitmaps;
            this.frameDelays = frameDelays;
        }
    }
}
