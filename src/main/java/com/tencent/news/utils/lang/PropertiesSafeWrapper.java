/*
 * A Properties subclass that turns null keys, names and values into no-ops or empty strings
 * instead of failing. put is the central guard: it skips a null key, stores a null value as "",
 * and swallows any exception from the underlying store. getProperty returns "" for a null name.
 * putNonNullString and putAllFilterEmpty skip empty pairs before they reach put. In debug mode the
 * null cases print a stack trace, so misuse shows up without a crash.
 */
package com.tencent.news.utils.lang;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * null保护的properties, 默认key-value不能为空(null)
 */
public class PropertiesSafeWrapper extends Properties {

    public PropertiesSafeWrapper() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37316, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * A null or empty table leaves the new object empty. Otherwise its entries are copied through
     * this class's putAll.
     */
    public PropertiesSafeWrapper(Hashtable<Object, Object> hashtable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37316, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, hashtable);
            return;
        }
        if (hashtable != null && hashtable.size() > 0) {
            this.putAll(hashtable);
        }
    }

    /**
     * 链式操作，避免NPE
     */
    public PropertiesSafeWrapper putNonNullString(String name, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37316, (short) 3);
        if (redirector != null) {
            return (PropertiesSafeWrapper) redirector.redirect((short) 3, this, name, value);
        }
        // The pair is stored only when StringUtil.isEmpty reports neither name nor value as empty.
        if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(value)) {
            this.put(name, value);
        }

        return this;
    }

    @Override
    public String getProperty(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37316, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, name);
        }
        // A null name gets "", while a non-null name that is missing from the table still gets
        // null from super.getProperty.
        if (name == null) {
            // 空点保护，
            if (AppUtil.isDebugMode()) {
                new Exception().printStackTrace();
            }

            return "";
        }
        return super.getProperty(name);
    }

    @Override
    public String getProperty(String name, String defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37316, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this, name, defaultValue);
        }
        // defaultValue is ignored for a null name: getProperty(null, "x") returns "", not "x".
        if (name == null) {
            // 空点保护，
            if (AppUtil.isDebugMode()) {
                new Exception().printStackTrace();
            }

            return "";
        }
        return super.getProperty(name, defaultValue);
    }

    @Override
    public synchronized Object put(Object key, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37316, (short) 7);
        if (redirector != null) {
            return redirector.redirect((short) 7, this, key, value);
        }
        // Nothing is stored for a null key, and null is returned, which is the same result put
        // gives for a key with no previous value.
        if (key == null) {
            // 空点保护
            if (AppUtil.isDebugMode()) {
                new Exception().printStackTrace();
            }
            return null;
        }
        // Storing "" keeps the key present, so a later getProperty(key) returns "" rather than
        // null.
        if (value == null) {
            // Properties的默认key value是不能为空的，完全没必要用null作为数据结构保护。
            if (AppUtil.isDebugMode()) {
                new Exception().printStackTrace();
            }
            value = "";
        }

        Object ret = null;
        // Returns the previous value for the key, or null when there was none or when super.put
        // threw.
        try {
            ret = super.put(key, value);
        } catch (Exception e) {
            // 走到这里基本就是程序员用法错误，Properties的默认key value是不能为空的，完全没必要用null作为数据结构保护。
        }
        return ret;
    }

    @Override
    public synchronized void putAll(Map<?, ?> r) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37316, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, r);
            return;
        }
        // Only r itself is checked for null here.
        if (r == null) {
            return;
        }
        super.putAll(r);
    }

    /**
     * 类型安全
     */
    public void putAllFilterEmpty(Map<String, String> r) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37316, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, r);
            return;
        }
        if (r != null) {
            for (Map.Entry<String, String> entry : r.entrySet()) {
                // TextUtils.isEmpty treats null and "" alike, so {"a":"1","b":""} stores only a.
                if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                this.put(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public Object setProperty(String name, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37316, (short) 6);
        if (redirector != null) {
            return redirector.redirect((short) 6, this, name, value);
        }
        // Same rules as put: a null name stores nothing and returns null, and a null value is
        // stored as "".
        if (name == null) {
            // 空点保护
            if (AppUtil.isDebugMode()) {
                new Exception().printStackTrace();
            }
            return null;
        }
        if (value == null) {
            // 空点保护
            if (AppUtil.isDebugMode() && !AppUtil.isUnitTest3()) {
                new Exception().printStackTrace();
            }
            value = "";
        }
        return super.setProperty(name, value);
    }
}
