/*
 * Parses a JSON string into an org.json JSONArray and turns parse failures into a plain checked
 * Exception, so callers handle one exception type. The static initializer and each method first
 * ask PatchRedirectCenter for a redirector, using this class's id and an index for that member.
 * When one is returned, the call goes to it and the body below is skipped.
 */
package com.tencent.news.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public final class JsonArrayParser {
    static {
        // Index 10 covers the static initializer, so a non-null redirector replaces the whole else
        // block.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14373, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10);
        } else {
            // Per-thread date format cache; the instance is created but not kept.
            new ThreadLocal<Map<String, SimpleDateFormat>>() {
                {
                    // The anonymous ThreadLocal subclass asks for redirectors under its own id,
                    // separate from the outer class's id.
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14372, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this);
                    }
                }

                @Override
                public Map<String, SimpleDateFormat> initialValue() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14372, (short) 3);
                    if (iPatchRedirector2 != null) {
                        return (Map) iPatchRedirector2.redirect((short) 3, this);
                    }
                    // initialValue hands off to createFormatCache, so each thread starts with its
                    // own empty map.
                    return createFormatCache();
                }

                public Map<String, SimpleDateFormat> createFormatCache() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14372, (short) 2);
                    if (iPatchRedirector2 != null) {
                        return (Map) iPatchRedirector2.redirect((short) 2, this);
                    }
                    return new HashMap<>();
                }
            };
        }
    }

    public static JSONArray parseJsonArray(String json) throws Exception {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14373, (short) 9);
        if (iPatchRedirector != null) {
            return (JSONArray) iPatchRedirector.redirect((short) 9, json);
        }
        try {
            // JSONTokener reads from the start of the string, and text that does not open with '['
            // makes the JSONArray constructor throw JSONException.
            return new JSONArray(new JSONTokener(json));
        } catch (JSONException e) {
            // The JSONException is kept as the cause and its message is copied, so the parse error
            // text reaches the caller unchanged.
            throw new Exception(e.getMessage(), e);
        }
    }
}
