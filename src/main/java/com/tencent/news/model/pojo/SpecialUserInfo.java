/*
 * Reads network and video tuning values from a SharedPreferences file named "sp_special_info",
 * which save clears and refills from one or two string maps. Every value is stored as a string;
 * the typed get overloads parse it to int or long and fall back to the caller's default when the
 * key is missing or does not parse. The preferences object is created lazily and shared through
 * the volatile static field. Each static method first asks PatchRedirectCenter for a redirector
 * and returns its result when one exists.
 */
package com.tencent.news.model.pojo;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.okhttp3.dns.DnsUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialUserInfo {
    /**
     * Set lazily by getSharedPreferences; volatile so a thread that sees it non-null outside the
     * lock also sees a fully built object.
     */
    public static volatile SharedPreferences sharedPreferences;

    public SpecialUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static String get(String key, String defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, key, defaultValue);
        }
        return getSharedPreferences().getString(key, defaultValue);
    }

    public static List<String> getBlockIpList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 14);
        if (redirector != null) {
            return (List) redirector.redirect((short) 14);
        }
        String str = get("android_net_blockroute", (String) null);
        if (str != null) {
            // Comma-separated text becomes a list, e.g. "a,b" gives two entries and "a,b," still
            // gives two because split drops trailing empty pieces; Arrays.asList returns a
            // fixed-size list, so callers cannot add or remove. A missing key gives null, not an
            // empty list.
            return Arrays.asList(str.split(","));
        }
        return null;
    }

    public static List<String> getBlockSSLList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 15);
        if (redirector != null) {
            return (List) redirector.redirect((short) 15);
        }
        String str = get("android_net_blockssl", (String) null);
        if (str != null) {
            // Same parsing as getBlockIpList, applied to the android_net_blockssl key.
            return Arrays.asList(str.split(","));
        }
        return null;
    }

    public static long getConnectTimeout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 8);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 8);
        }
        // The literal 0 is an int, so this resolves to get(String, int): the text is parsed with
        // Integer.parseInt and widened to long, and a value such as "3000000000" exceeds int
        // range, fails to parse and returns 0. The other long getters here that pass a literal 0
        // behave the same way.
        return get("android_net_connecttimeout", 0);
    }

    public static long getDefaultDnsExpired() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 10);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 10);
        }
        return get("android_net_dnsexpired", 0);
    }

    public static int getMaxIdlePoolCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13);
        }
        // -1 is returned when the key is missing or unparsable, unlike the 0 default used by the
        // other numeric getters.
        return get("android_net_maxidle", -1);
    }

    public static long getMultiConnectDelay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 12);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 12);
        }
        return get("android_net_multidelay", 0);
    }

    public static long getReadTimeout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 7);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 7);
        }
        return get("android_net_readtimeout", 0);
    }

    public static String getSpecialBindHost() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16);
        }
        String str = get("android_net_bindhost", (String) null);
        // The stored host is returned only when DnsUtils.isNumeric accepts it; otherwise the
        // caller gets null, and an absent key also ends in null on either branch.
        if (DnsUtils.isNumeric(str)) {
            return str;
        }
        return null;
    }

    public static String getSpecialBindHostKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17);
        }
        // Returned as stored with no format check, or null when absent.
        return get("android_net_bindhost_key", (String) null);
    }

    public static int getSpecialPreCgiInP2p() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20);
        }
        return get("android_enable_pre_cgi_in_p2p", 0);
    }

    public static String getSpecialVideoDownloadType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18);
        }
        return get("android_video_download_grey", "");
    }

    public static String getSpecialVideoFormatType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19);
        }
        // Falls back to "hls" when the key is unset, whereas the download type falls back to an
        // empty string.
        return get("android_video_format_grey", "hls");
    }

    public static int getStableRouteFilter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11);
        }
        return get("android_net_stablefilter", 0);
    }

    public static boolean getVideoClipInHttp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21);
        }
        // True only when the stored text parses to exactly 1; "2", a missing key or non-numeric
        // text all give false because the default 0 is used.
        if (get("android_video_clip_http", 0) == 1) {
            return true;
        }
        return false;
    }

    public static long getWriteTimeout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 9);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 9);
        }
        return get("android_net_writetimeout", 0);
    }

    public static void save(HashMap<String, String> hashMap, HashMap<String, String> extraMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, hashMap, extraMap);
            return;
        }
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        // clear() is queued on the same editor before the puts, so keys present in neither map are
        // removed once apply runs; Android applies a pending clear before the puts of the same
        // editor.
        edit.clear();
        if (hashMap != null) {
            for (Map.Entry<String, String> next : hashMap.entrySet()) {
                edit.putString(next.getKey(), next.getValue());
            }
            edit.apply();
        }
        if (extraMap != null) {
            // extraMap entries are put after hashMap's, so for a key present in both maps the
            // extraMap value wins.
            for (Map.Entry<String, String> next : extraMap.entrySet()) {
                edit.putString(next.getKey(), next.getValue());
            }
            edit.apply();
        }
    }

    public static SharedPreferences getSharedPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 6);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 6);
        }
        if (sharedPreferences == null) {
            synchronized (SpecialUserInfo.class) {
                if (sharedPreferences == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating the object.
                    sharedPreferences = AppUtil.getSharedPreferences("sp_special_info", 0);
                }
            }
        }
        return sharedPreferences;
    }

    public static long get(String key, long defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 4);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 4, key, defaultValue);
        }
        // Parsing is done on each call and nothing is cached; e.g. a stored "1500" returns 1500,
        // while "1.5" or "abc" throws inside parseLong and the default is returned.
        String string = getSharedPreferences().getString(key, (String) null);
        if (string == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(string);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int get(String key, int defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32795, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, key, defaultValue);
        }
        // Integer counterpart of the long overload, also reached by the long getters that pass a
        // literal int default.
        String string = getSharedPreferences().getString(key, (String) null);
        if (string == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(string);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
