package com.tencent.fresco.cache.common;

import com.tencent.fresco.common.internal.Preconditions;

/**
 * Simple implementation of the cache key.
 */
public class SimpleCacheKey implements CacheKey {
    public final String mKey;
    public final String mCustomizeTag;//自定义字段
    public final static String sSeperator = "_";    //tag中间的链接符

    public SimpleCacheKey(String key, String tag) {
        mKey = Preconditions.checkNotNull(key);
        mCustomizeTag = tag;
    }

    /**
     * With a non-empty tag, keys compare as "key_tag" strings, so key "a_b" with no tag equals key
     * "a" with tag "b". Without a tag, the compared string is just mKey.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof SimpleCacheKey) {
            final SimpleCacheKey that = (SimpleCacheKey) o;
            return this.toString().equals(that.toString());
        }

        return false;
    }

    @Override
    public int hashCode() {
        //此处需要使用toString的值计算hashCode，因为在有customTag的时候，不能以原始的key来计算hashCode
        return this.toString().hashCode();
    }

    /**
     * For example, key "img" with tag "s" gives "img_s"; a null or empty tag gives just "img".
     */
    @Override
    public String toString() {
        if(mCustomizeTag!= null && !"".equals(mCustomizeTag)){
            return mKey + sSeperator + mCustomizeTag;
        }else{
            return mKey;
        }
    }
}
