/*
 * Wraps a store name read from a JSON object and reports whether a location should be shown, which
 * is true exactly when that name is non-empty. cloneInfo makes a shallow copy through Object.clone
 * and falls back to an empty instance if that throws; clone simply forwards to it.
 */
package com.tencent.news.tad.common.data;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

import org.json.JSONObject;

public class AdLocalInfo implements Serializable, Cloneable {

    private static final long serialVersionUID = -2358446665948227978L;

    public String storeName;

    /**
     * A null object leaves storeName null. A present object without store_name gets an empty
     * string from optString. In both cases isShowLocation returns false.
     */
    public AdLocalInfo(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28724, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, jsonObject);
            return;
        }
        if (jsonObject == null) {
            return;
        }
        storeName = jsonObject.optString("store_name");
    }

    public boolean isShowLocation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28724, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return !TextUtils.isEmpty(storeName);
    }

    public AdLocalInfo cloneInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28724, (short) 2);
        if (redirector != null) {
            return (AdLocalInfo) redirector.redirect((short) 2, this);
        }
        try {
            return (AdLocalInfo) super.clone();
        } catch (Throwable e) {
            // The fallback copy has no store name, so it never shows a location.
            return new AdLocalInfo(null);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28724, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this);
        }
        return cloneInfo();
    }
}
