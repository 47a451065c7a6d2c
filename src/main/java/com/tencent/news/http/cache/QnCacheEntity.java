/*
 * Holds one cached response as a key plus its raw result string, serializable so the cache layer
 * can store it. Equality depends only on the result string, not on the key.
 */
package com.tencent.news.http.cache;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 业务层用于存入缓存层的实体
 */
public class QnCacheEntity implements Serializable {
    private String key;
    private String originResult;

    /**
     * 构造方法
     * @param key 缓存key, 唯一标识
     * @param originResult 原始结果
     */
    public QnCacheEntity(String key, String originResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32745, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, key, originResult);
            return;
        }
        // Both values are stored as given, null included.
        this.key = key;
        this.originResult = originResult;
    }

    /**
     * 缓存的key值
     * @return key值
     */
    public String cacheKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32745, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return key;
    }

    /**
     * 原始string结果
     * @return 原始string值
     */
    public String getOriginResult() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32745, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return originResult;
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32745, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, obj);
        }
        if (obj == this) {
            return true;
        }
        String originResult2 = obj instanceof QnCacheEntity ? ((QnCacheEntity) obj).getOriginResult() : null;
        // Two distinct entities are equal only when both results are non-null and equal, even with
        // different keys; null, another type, or a null result on either side gives false, while
        // the same instance is equal to itself.
        if (originResult2 == null || !originResult2.equals(getOriginResult())) {
            return false;
        }
        return true;
    }
}
