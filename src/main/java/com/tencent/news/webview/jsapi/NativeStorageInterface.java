/*
 * Exposes a small string key-value store to page JavaScript through @JavascriptInterface methods,
 * backed by the static VoteIptidStore. Pages write with set, read with get and remove with clear.
 * createNameWithUserId builds per-user keys by prefixing the logged-in user's cache key, so
 * entries from different accounts use different keys.
 */
package com.tencent.news.webview.jsapi;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.shareprefrence.VoteIptidStore;

public class NativeStorageInterface {
    public NativeStorageInterface() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21058, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * A non-null key removes that one entry; null clears every stored entry.
     */
    @JavascriptInterface
    public void clear(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21058, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) str);
        } else if (str != null) {
            VoteIptidStore.removeIptid(str);
        } else {
            VoteIptidStore.clearIptids();
        }
    }

    /**
     * Returns str unchanged when it is empty or when there is no user or user cache key. Otherwise
     * a cache key "u1" with "vote" gives "u1_vote".
     */
    @JavascriptInterface
    public String createNameWithUserId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21058, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) this, (Object) str);
        }
        UserInfo userInfo = UserInfoManager.getUserInfo();
        if (TextUtils.isEmpty(str) || userInfo == null || TextUtils.isEmpty(userInfo.getUserCacheKey())) {
            return str;
        }
        return userInfo.getUserCacheKey() + "_" + str;
    }

    /**
     * A null key returns null without touching the store.
     */
    @JavascriptInterface
    public String get(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21058, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) this, (Object) str);
        } else if (str != null) {
            return VoteIptidStore.getIptid(str);
        } else {
            return null;
        }
    }

    /**
     * The call is ignored when the key or the value is null, so nothing null is ever saved.
     */
    @JavascriptInterface
    public void set(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21058, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) str, (Object) str2);
        } else if (str != null && str2 != null) {
            VoteIptidStore.saveIptid(str, str2);
        }
    }
}
