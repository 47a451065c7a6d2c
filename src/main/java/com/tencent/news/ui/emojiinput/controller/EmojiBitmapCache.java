/*
 * Lazily creates one shared map from string keys to bitmaps, with synchronized access. getBitmap
 * fills the map on a miss by loading from the path EmojiStore gives for the key. getCachedBitmap
 * only reads the map and never loads.
 */
package com.tencent.news.ui.emojiinput.controller;

import android.graphics.Bitmap;

import com.tencent.news.ui.emojiinput.store.EmojiStore;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil2;

import java.util.HashMap;

public class EmojiBitmapCache {

    public static EmojiBitmapCache instance;

    public HashMap<String, Bitmap> bitmaps;

    public EmojiBitmapCache() {
        this.bitmaps = new HashMap<>();
    }

    /**
     * Lazily creates the shared instance; being static synchronized, concurrent first calls still
     * create only one.
     */
    public synchronized static EmojiBitmapCache getInstance() {
        if (instance == null) {
            instance = new EmojiBitmapCache();
        }

        return instance;
    }

    public synchronized void putBitmap(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    /**
     * On a miss, the loaded result is stored whatever it is, so later calls for the same key
     * return the stored value without loading again.
     */
    public synchronized Bitmap getBitmap(String key) {
        if (bitmaps.containsKey(key)) {
            return bitmaps.get(key);
        } else {
            Bitmap bitmap = EmojiUtil2.loadBitmapFromPath(EmojiStore.getImgPath(key));
            putBitmap(key, bitmap);
            return bitmap;
        }
    }

    public synchronized Bitmap getCachedBitmap(String key) {
        if (bitmaps.containsKey(key)) {
            return bitmaps.get(key);
        } else {
            return null;
        }
    }
}
