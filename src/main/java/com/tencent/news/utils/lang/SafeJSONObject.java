/*
 * A JSONObject subclass whose typed getters return a default instead of throwing when a key is
 * missing or its value cannot be converted. The defaults are false, 0, 0L, 0.0, "", or a new empty
 * JSONArray or JSONObject. Each getter runs the JSONObject version inside a try and keeps the
 * default if that call throws. get is the exception and still throws JSONException. Each member
 * asks PatchRedirectCenter for a redirector, and the getters return its result when one exists.
 */
package com.tencent.news.utils.lang;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * null值保护的JSON 替代
 */
public class SafeJSONObject extends JSONObject {

    public SafeJSONObject() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37319, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * super(json) parses first, so malformed text throws JSONException before the redirector is
     * consulted. Objects nested in the parsed text are plain JSONObject instances and keep
     * JSONObject's throwing getters.
     */
    public SafeJSONObject(@NonNull String json) throws JSONException {
        super(json);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37319, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, json);
        }
    }

    @Override
    public
    @NonNull
    Object get(@NonNull String name) throws JSONException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37319, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this, name);
        }
        // Unlike the typed getters, a missing key still throws here.
        return super.get(name);
    }

    @Override
    public boolean getBoolean(@NonNull String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37319, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, name);
        }
        boolean ret = false;
        try {
            // JSONObject's own coercion still applies, so the string "true" yields true. Only a
            // failed lookup falls back to false.
            ret = super.getBoolean(name);
        } catch (Exception e) {
            // 走到这里可能是属性不存在，json类型不对等
        }
        return ret;
    }

    @Override
    public double getDouble(@NonNull String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37319, (short) 5);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 5, this, name);
        }
        double ret = 0.0;
        try {
            ret = super.getDouble(name);
        } catch (Exception e) {
            // 走到这里可能是属性不存在，json类型不对等
        }
        return ret;
    }

    @Override
    public int getInt(@NonNull String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37319, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this, name);
        }
        int ret = 0;
        try {
            // {"n":"12"} gives 12 through JSONObject's string coercion, while {"n":"abc"} or a
            // missing n gives 0. A 0 result therefore cannot distinguish a stored 0 from a
            // failure.
            ret = super.getInt(name);
        } catch (Exception e) {
            // 属性不存在或类型不对时返回默认值
        }
        return ret;
    }

    @Override
    public long getLong(@NonNull String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37319, (short) 7);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 7, this, name);
        }
        long ret = 0L;
        try {
            ret = super.getLong(name);
        } catch (Exception e) {
            // 属性不存在或类型不对时返回默认值
        }
        return ret;
    }

    @Override
    public
    @NonNull
    String getString(@NonNull String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37319, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, name);
        }
        // An absent key also yields "", so an empty stored string and a missing key look the same.
        String ret = "";
        try {
            ret = super.getString(name);
        } catch (Exception e) {
            // 属性不存在或类型不对时返回默认值
        }
        return ret;
    }

    @Override
    public
    @NonNull
    JSONArray getJSONArray(@NonNull String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37319, (short) 9);
        if (redirector != null) {
            return (JSONArray) redirector.redirect((short) 9, this, name);
        }
        // The fallback array is new and not stored in this object, so adding to it leaves this
        // JSON unchanged.
        JSONArray ret = new JSONArray();
        try {
            ret = super.getJSONArray(name);
        } catch (Exception e) {
            // 属性不存在或类型不对时返回默认值
        }
        return ret;
    }

    @Override
    public
    @NonNull
    JSONObject getJSONObject(@NonNull String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37319, (short) 10);
        if (redirector != null) {
            return (JSONObject) redirector.redirect((short) 10, this, name);
        }
        // As in getJSONArray, the empty fallback is not attached to this object. A nested object
        // that is found is returned as it is.
        JSONObject ret = new JSONObject();
        try {
            ret = super.getJSONObject(name);
        } catch (Exception e) {
            // 属性不存在或类型不对时返回默认值
        }
        return ret;
    }
}
