/*
 * Process-wide store that maps a frequency key to its FrequencyLimitHelper. getInstance returns
 * the instance held by the nested SingletonHolder, whose static initializer builds it when the
 * holder class is first initialized. getHelper returns null for unknown keys, and putHelper
 * silently drops empty keys and null helpers.
 */
package com.tencent.news.module.webdetails.insertrelate;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;

import javax.annotation.Nullable;

public class FrequencyLimitCache {

    /**
     * Filled by the constructor. A key maps to at most one helper, and a later put for the same
     * key replaces it.
     */
    @NonNull
    public HashMap<String, FrequencyLimitHelper> helpers;

    public static FrequencyLimitCache getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20384, (short) 2);
        if (redirector != null) {
            return (FrequencyLimitCache) redirector.redirect((short) 2);
        }
        return SingletonHolder.getInstance();
    }

    /**
     * 获取对应的Helper
     * @param tag 频率key
     */
    @Nullable
    public FrequencyLimitHelper getHelper(String tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20384, (short) 4);
        if (redirector != null) {
            return (FrequencyLimitHelper) redirector.redirect((short) 4, this, tag);
        }
        return helpers.get(tag);
    }

    /**
     * 储存对应的Helper
     * @param tag 频率key
     */
    public void putHelper(String tag, FrequencyLimitHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20384, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, tag, helper);
            return;
        }
        // Empty tags and null helpers are ignored without any signal, so callers cannot tell
        // whether the store happened.
        if (TextUtils.isEmpty(tag) || helper == null) {
            return;
        }

        helpers.put(tag, helper);
    }


    public static final class SingletonHolder {

        /**
         * Assigned in the static block below. Java class initialization runs that block once,
         * before getInstance can read this field.
         */
        public static final FrequencyLimitCache instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20383, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                instance = null;
            } else {
                instance = new FrequencyLimitCache();
            }
        }

        public static FrequencyLimitCache getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20383, (short) 2);
            return redirector != null ? (FrequencyLimitCache) redirector.redirect((short) 2) : instance;
        }
    }

    /**
     * Because the constructor is public, separate caches can be built. Only the holder's instance
     * is reachable through getInstance.
     */
    public FrequencyLimitCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20384, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            helpers = new HashMap<>();
        }
    }
}
