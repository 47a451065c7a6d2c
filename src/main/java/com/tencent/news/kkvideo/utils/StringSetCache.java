/*
 * A lazily created shared set of id strings: addId records an id and containsId reports whether it
 * has been recorded. The set does not exist until the first addId, so containsId gives false for
 * any id before then.
 */
package com.tencent.news.kkvideo.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashSet;

/**
 * 缓存所有的数据
 */
public class StringSetCache {
    public static StringSetCache instance;
    public HashSet<String> ids;

    public static StringSetCache getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16943, (short) 2);
        if (redirector != null) {
            return (StringSetCache) redirector.redirect((short) 2);
        }
        if (instance == null) {
            instance = new StringSetCache();
        }
        return instance;
    }

    public StringSetCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16943, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The set is built only on the first addId, so an instance that never records an id holds
        // no collection.
        ids = null;
    }

    public void addId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16943, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, id);
            return;
        }
        if (ids == null) {
            ids = new HashSet<>();
        }
        // Duplicate ids are ignored by the HashSet.
        ids.add(id);
    }

    public boolean containsId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16943, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, id);
        }
        // A null set means nothing was ever added, so the answer is false.
        return ids != null && ids.contains(id);
    }
}
