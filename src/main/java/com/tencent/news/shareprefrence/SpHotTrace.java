/*
 * Stores hot-trace state flags and counts in the "sp_hottrace" preferences file, keyed by a prefix
 * joined to a normalized id. normalizeId replaces the last two characters of any id longer than
 * two characters with "00", so ids that differ only in those characters share one entry.
 * getHotTraceCount prefers a stored count over the item's own trace count, and uses hasHotTrace to
 * check whether a stored count exists. Every method first hands the call to a redirector from
 * PatchRedirectCenter when one is returned.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.AppUtil;

/**
 * 热点追踪sp存储
 */
public class SpHotTrace {
    public static boolean hasHotTrace(String prefix, String id) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26593, (short) 6);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 6, prefix, id);
        } else if (getPrefs().contains(prefix + normalizeId(id))) {
            return true;
        } else {
            return false;
        }
    }

    public static void setHotTraceState(String id, boolean state) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26593, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, id, state);
            return;
        }
        SharedPreferences.Editor edit = getPrefs().edit();
        // The "hottrace_state_pre" prefix differs from "hottrace_count", so the state and the
        // count for one id are kept under separate keys.
        edit.putBoolean("hottrace_state_pre" + normalizeId(id), state);
        edit.apply();
    }

    public static void setHotTraceCount(String id, int count) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26593, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, id, count);
            return;
        }
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putInt("hottrace_count" + normalizeId(id), count);
        edit.apply();
    }

    public static int getHotTraceCount(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26593, (short) 5);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 5, item);
        } else if (item == null) {
            return 0;
        } else {
            // With id "12345", the key becomes "hottrace_count12300". If that key exists, the
            // stored int is returned; otherwise the item's own getTraceCount() is used. That means
            // a count written by setHotTraceCount overrides the item's value for every id sharing
            // the same normalized form.
            if (hasHotTrace("hottrace_count", item.getId())) {
                return getPrefs().getInt("hottrace_count" + normalizeId(item.getId()), item.getTraceCount());
            }
            return item.getTraceCount();
        }
    }

    public static String normalizeId(String id) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26593, (short) 15);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 15, id);
        }
        // "abcd" becomes "ab00". An id of two characters or fewer, or null, is returned unchanged.
        // A null id then joins the key as the text "null" through string concatenation.
        return (id == null || id.length() <= 2) ? id : id.substring(0, id.length() - 2) + "00";
    }

    public static SharedPreferences getPrefs() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26593, (short) 7);
        return iPatchRedirector != null ? (SharedPreferences) iPatchRedirector.redirect((short) 7) : AppUtil.getSharedPreferences("sp_hottrace", 0);
    }

    /**
     * An annotation type that only holds two string constants; TOPIC is "topic" and SPECIAL is the
     * empty string.
     */
    public @interface HotTraceType {
        public static final String SPECIAL = "";
        public static final String TOPIC = "topic";
    }
}
