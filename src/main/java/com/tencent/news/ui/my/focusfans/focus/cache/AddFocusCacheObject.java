/*
 * Cache entry for add-focus data: a JSON cache object whose own content is a list of
 * CpCategoryInfo entries, returned as the object class by AddFocusJsonCache.
 */
package com.tencent.news.ui.my.focusfans.focus.cache;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.JsonCache.JsonCacheObject;
import com.tencent.news.ui.cp.model.CpCategoryInfo;

import java.util.List;

/**
 * 添加关注数据的缓存对象
 */
public class AddFocusCacheObject extends JsonCacheObject {
    /**
     * The constructor does not set this list, so it stays null until filled.
     */
    public List<CpCategoryInfo> data;

    public AddFocusCacheObject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29754, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
