/*
 * Cache object that extends JsonCacheObject and carries a list of ItemHolder entries in the public
 * data field. Each constructor first asks PatchRedirectCenter for a redirector and hands the call
 * to it when one is returned.
 */
package com.tencent.news.live.cache.obj;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.JsonCache.JsonCacheObject;
import com.tencent.news.live.model.ItemHolder;

import java.util.List;

public class LiveTipsCacheObject extends JsonCacheObject {
    public List<ItemHolder> data;

    public LiveTipsCacheObject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6309, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * When a redirector is returned, the constructor returns before the assignment, so data stays
     * unset on that path.
     */
    public LiveTipsCacheObject(List<ItemHolder> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6309, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, list);
            return;
        }
        this.data = list;
    }
}
