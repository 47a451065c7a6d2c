/*
 * Counts visits per key for the current user on the current day, in a nested map that is
 * serialized with the object. The outer map is keyed by today's date formatted as yyyy/MM/dd. The
 * inner map is keyed by the caller's key joined to the user id and holds the count as a decimal
 * string. increaseVisitCount writes and getVisitCount reads; both recompute the date and user id
 * on every call. trimSize recomputes the date and drops every day except today.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.UserInfoManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class OpenAppVisitCountModel implements Serializable {
    private static final long serialVersionUID = 4938062782333099402L;
    /**
     * Maps a date string to a map from key plus user id to a count string; null until the first
     * increaseVisitCount.
     */
    public HashMap<String, HashMap<String, String>> mMap;

    public OpenAppVisitCountModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20372, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Parses leniently: null or empty gives 0, "12" gives 12, and text that fails to parse, such
     * as "abc", also gives 0 because the exception is swallowed.
     */
    public static int convertString2Int(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20372, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, str);
        }
        int i = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                i = Integer.parseInt(str);
            }
        } catch (Exception unused) {
        }
        return i;
    }

    public static String getTodayDate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20372, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6);
        }
        // Uses a new SimpleDateFormat on each call, with the device's default time zone, so the
        // bucket switches when the local day changes.
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    }

    public static String getUserId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20372, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        // Reads the current user from UserInfoManager on every call, so after a login change later
        // counts go under a different inner key.
        return UserInfoManager.getUserInfo().getUserId();
    }

    public int getVisitCount(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20372, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, str);
        }
        HashMap<String, String> hashMap;
        int i = 0;
        String userId = getUserId();
        String todayDate = getTodayDate();
        HashMap<String, HashMap<String, String>> visitsByDate = this.mMap;
        // A missing map, a missing day bucket or a missing key all leave the result at 0.
        if (visitsByDate != null && (hashMap = visitsByDate.get(todayDate)) != null) {
            // The inner key is the caller's key followed by the user id; for example, "app" with
            // user "u1" looks up "appu1".
            i = convertString2Int(hashMap.get(str + userId));
        }
        return i;
    }

    public void increaseVisitCount(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20372, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
            return;
        }
        String userId = getUserId();
        String todayDate = getTodayDate();
        // Created on first write, so a freshly constructed or deserialized model without data
        // starts counting here.
        if (this.mMap == null) {
            this.mMap = new HashMap<>();
        }
        HashMap<String, String> hashMap = this.mMap.get(todayDate);
        // The first visit of the day creates the day bucket holding "1"; otherwise the stored
        // string is parsed, incremented and written back, so "2" becomes "3", and an unparsable
        // value restarts at "1".
        if (hashMap == null) {
            hashMap = new HashMap<>();
            hashMap.put(str + userId, "1");
        } else {
            hashMap.put(str + userId, "" + (convertString2Int(hashMap.get(str + userId)) + 1));
        }
        // Putting the bucket back is what stores a newly created day map; for an existing bucket
        // it just replaces the entry with itself.
        this.mMap.put(todayDate, hashMap);
    }

    /**
     * Keeps only today's bucket by replacing mMap with a one-entry map. When today has no bucket
     * yet, the map is left untouched, so older days remain until trimSize runs after something has
     * been counted today.
     */
    public void trimSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20372, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        HashMap<String, HashMap<String, String>> visitsByDate = this.mMap;
        if (visitsByDate != null) {
            String todayDate = getTodayDate();
            HashMap<String, String> todayVisits = this.mMap.get(todayDate);
            if (todayVisits != null) {
                HashMap<String, HashMap<String, String>> trimmed = new HashMap<>();
                trimmed.put(todayDate, todayVisits);
                this.mMap = trimmed;
            }
        }
    }
}
