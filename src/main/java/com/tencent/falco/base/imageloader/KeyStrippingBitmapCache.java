/*
 * An LRU bitmap memory cache whose get and put drop the last underscore and everything after it
 * from the key, so keys that differ only in that suffix share one entry; remove passes its key
 * through unchanged.
 */
package com.tencent.falco.base.imageloader;

import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 * <p/>
 * Description: 定制memorycache，读写时缓存key忽略最后一个"_"及其之后的部分
 */

public class KeyStrippingBitmapCache extends com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache{

    /**
     * @param maxSize cache size in bytes
     */
    public KeyStrippingBitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public Bitmap get(String key) {
        // Null or empty keys are never looked up and return null.
        if(TextUtils.isEmpty(key)){
            return null;
        }
        // Example: "img_800x600" is looked up as "img", and "a_b_c" becomes "a_b"; a key without
        // an underscore is used as is.
        if(key.lastIndexOf("_") >= 0){
            return super.get(key.substring(0, key.lastIndexOf("_")));
        }
        return super.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        // Unlike get and put, the key reaches the parent cache as given, so it must already be in
        // stripped form to match a stored entry.
        return super.remove(key);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if(TextUtils.isEmpty(key)){
            return false;
        }
        if(key.lastIndexOf("_") >= 0){
            return super.put(key.substring(0, key.lastIndexOf("_")), value);
        }
        return super.put(key, value);
    }
}
