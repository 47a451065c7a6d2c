/*
 * Provides one shared add-focus JSON cache whose entries are AddFocusCacheObject instances stored
 * in a file under the user cache directory. getInstance lazily creates the single shared instance.
 * getObjectClass and getCachePath report the cached type and the file location. Each method first
 * checks for a redirector and hands the call to it when one is present.
 */
package com.tencent.news.ui.my.focusfans.focus.cache;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.JsonCache.JsonCacheBase;
import com.tencent.news.storage.dir.app.AppDir;
import com.tencent.news.storage.file.app.AppFileInfo;
import com.tencent.news.utils.io.CacheDirs;

/**
 * 添加关注数据的 JSON 缓存
 */
public class AddFocusJsonCache extends JsonCacheBase {
    public static AddFocusJsonCache instance;

    /**
     * The lock stops two threads that call at once from both seeing null and each building a
     * separate instance.
     */
    public static synchronized AddFocusJsonCache getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10040, (short) 1);
        if (redirector != null) {
            return (AddFocusJsonCache) redirector.redirect((short) 1);
        }
        if (instance == null) {
            instance = new AddFocusJsonCache();
        }
        return instance;
    }

    public AddFocusJsonCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10040, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    @Override
    public Class<?> getObjectClass() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10040, (short) 4);
        if (redirector != null) {
            return (Class) redirector.redirect((short) 4, this);
        }
        return AddFocusCacheObject.class;
    }

    @Override
    public String getCachePath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10040, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // The path is the user cache directory plus a focus segment, ending in the file
        // addfocus.json.
        AppDir dir = CacheDirs.getUserDir().addSegment("focus");
        AppFileInfo file = dir.addFilePart("addfocus.json");
        return file.getPath();
    }
}
