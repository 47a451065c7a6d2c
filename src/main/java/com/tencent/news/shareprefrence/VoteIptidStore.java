/*
 * Stores entries per vote in the private SharedPreferences file "sp_vote_iptid", keyed by the vote
 * ID alone with no user part. A vote ID can hold a string through saveIptid and getIptid, or an
 * int through saveIptidValue and getIptidValue. deleteIptid, removeIptid and clearIptids remove
 * entries. Every method opens the file on each call and defers to a redirector from
 * PatchRedirectCenter under class id 26600 when one is returned.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class VoteIptidStore {

    public static String getIptid(final String voteId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26600, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, voteId);
        }
        // Returns "" when the vote ID has no entry. The string and int entries share one key
        // space, so reading a key with the other type's getter throws ClassCastException, as
        // SharedPreferences specifies.
        return AppUtil.getSharedPreferences("sp_vote_iptid", Context.MODE_PRIVATE).getString(voteId, "");
    }

    public static void saveIptid(final String voteId,final String iptid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26600, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, voteId, iptid);
            return;
        }
        final SharedPreferences.Editor prefsEditor = AppUtil.getSharedPreferences("sp_vote_iptid", Context.MODE_PRIVATE).edit();
        prefsEditor.putString(voteId, iptid);
        prefsEditor.apply();
    }

    public static void deleteIptid(final String voteId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26600, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, voteId);
            return;
        }
        final SharedPreferences.Editor prefsEditor = AppUtil.getSharedPreferences("sp_vote_iptid", Context.MODE_PRIVATE).edit();
        // Has the same effect as removeIptid: only the single key for this ID is dropped.
        prefsEditor.remove(voteId);
        prefsEditor.apply();
    }

    public static int getIptidValue(final String voteId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26600, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, voteId);
        }
        // -1 means no int is stored for this vote ID.
        return AppUtil.getSharedPreferences("sp_vote_iptid", Context.MODE_PRIVATE).getInt(voteId, -1);
    }

    public static void saveIptidValue(final String voteId,final int iptidValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26600, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, voteId, iptidValue);
            return;
        }
        final SharedPreferences.Editor prefsEditor = AppUtil.getSharedPreferences("sp_vote_iptid", Context.MODE_PRIVATE).edit();
        prefsEditor.putInt(voteId, iptidValue);
        prefsEditor.apply();
    }

    public static void clearIptids() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26600, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        final SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_vote_iptid", Context.MODE_PRIVATE).edit();
        // clear() is applied together with the empty edit, so every vote's entries are wiped, both
        // string and int.
        editor.clear();
        editor.apply();
    }

    public static void removeIptid(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26600, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, id);
            return;
        }
        final SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_vote_iptid", Context.MODE_PRIVATE).edit();
        editor.remove(id);
        editor.apply();
    }
}
