package com.tencent.news.model.pojo;

import java.util.List;

/**
 * One page read from a local item cache: the items the cache held, and, when some were missing,
 * the "id:source" list (comma separated) the caller still has to load.
 */
public class CachePageResult<T> {
    /** False once a page had a miss; the cached items are attached either way. */
    public boolean resultOk = true;
    private String needLoadIds;
    private List<T> cachePageData;

    public void setResultOK() {
        resultOk = true;
    }

    public void setResultFail() {
        resultOk = false;
    }

    public String getNeedLoadIds() {
        return needLoadIds;
    }

    public void setNeedLoadIds(String needLoadIds) {
        this.needLoadIds = needLoadIds;
    }

    public List<T> getCachePageData() {
        return cachePageData;
    }

    public void setCachePageData(List<T> cachePageData) {
        this.cachePageData = cachePageData;
    }
}
