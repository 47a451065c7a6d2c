/*
 * Fluent builder for a string-to-string HashMap that skips entries by emptiness rules; each put
 * method returns this for chaining and writes through getMap(), which creates the map on first
 * use, so map stays null until the first insert or getMap call.
 */
package com.tencent.news.utils.lang;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class StringMapBuilder {
    public HashMap<String, String> map;

    public StringMapBuilder() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37321, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public StringMapBuilder putIfKeyNotEmpty(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37321, (short) 2);
        if (iPatchRedirector != null) {
            return (StringMapBuilder) iPatchRedirector.redirect((short) 2, (Object) this, (Object) str, (Object) str2);
        }
        // Only the key is checked, so a null or empty value is still stored.
        if (!StringUtil.isEmpty(str)) {
            getMap().put(str, str2);
        }
        return this;
    }

    public StringMapBuilder putIfBothNotEmpty(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37321, (short) 3);
        if (iPatchRedirector != null) {
            return (StringMapBuilder) iPatchRedirector.redirect((short) 3, (Object) this, (Object) str, (Object) str2);
        }
        // Both key and value must pass StringUtil.isEmpty; e.g. ("a", "") is dropped while ("a",
        // "1") is stored.
        if (!(StringUtil.isEmpty(str) || StringUtil.isEmpty(str2))) {
            getMap().put(str, str2);
        }
        return this;
    }

    public StringMapBuilder putAllNotEmpty(Map<String, String> map2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37321, (short) 4);
        if (iPatchRedirector != null) {
            return (StringMapBuilder) iPatchRedirector.redirect((short) 4, (Object) this, (Object) map2);
        }
        // Only the source map as a whole is checked; its entries are copied as they are, empty
        // keys or values included.
        if (!CollectionUtils.isEmptyMap(map2)) {
            getMap().putAll(map2);
        }
        return this;
    }

    public HashMap<String, String> getMap() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37321, (short) 5);
        if (iPatchRedirector != null) {
            return (HashMap) iPatchRedirector.redirect((short) 5, (Object) this);
        }
        // Callers get the live map rather than a copy, so later puts show up in a map already
        // returned.
        if (this.map == null) {
            this.map = new HashMap<>();
        }
        return this.map;
    }
}
