/*
 * Stores static SDK identity values (session type, app id, SDK version, device guid) and two
 * key-value stores for runtime options, all shared process-wide. Each method first asks
 * PatchRedirectCenter for a redirector keyed by this class's id and the method's own index; if one
 * is found, the method returns whatever the redirector produces instead of running its body. The
 * guid is derived lazily from the Android ID, which is obtained with the Context held in
 * ConfigState. So ConfigState.setContext must be called before the first getGuid, unless a guid
 * was set explicitly. Typed getters fall back to a default when a key is missing or holds another
 * type.
 */
package com.tencent.qqlive.offlinedownloader.config;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.utils.TDDownloadUtils;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;

import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TDUserConfig {
    public static int sessionType;
    public static String appId;
    public static String sdkVersion;
    public static String guid;

    /**
     * Holds the Boolean, Long and String values written by putBoolean, putLong and putString; as a
     * ConcurrentHashMap, it rejects null keys and values with NullPointerException.
     */
    public static final Map<String, Object> configValues = new ConcurrentHashMap<>();
    /**
     * Kept apart from configValues: entries put with putStringValue are read only by
     * getStringValue, never by getString.
     */
    public static final Map<String, String> stringValues = new ConcurrentHashMap<>();

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18);
        } else {
            // Starting values on the local path; guid is left empty so that the first getGuid call
            // derives it.
            appId = "<APP_ID>";
            sdkVersion = "v5028";
            guid = "";
        }
    }

    public static int getSessionType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4);
        }
        return sessionType;
    }

    public static String getStringValue(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, key);
        }
        return stringValues.get(key);
    }

    public static String getGuid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6);
        } else if (!TextUtils.isEmpty(guid)) {
            return guid;
        } else {
            Context context = ConfigState.getContext();
            String androidId = TDDownloadUtils.getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                try {
                    byte[] bytes = androidId.getBytes("UTF-8");
                    // MD5 yields 16 bytes, which the loop below turns into a 32-character
                    // uppercase hex string.
                    byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < digest.length; i++) {
                        // Masking with 255 makes the byte unsigned, and padding keeps two digits
                        // per byte: byte -1 gives 255, "ff", then "FF"; byte 10 gives "a", padded
                        // to "0a", then "0A".
                        String hexString = Integer.toHexString(digest[i] & 255);
                        if (hexString.length() == 1) {
                            hexString = "0" + hexString;
                        }
                        sb.append(hexString.toUpperCase());
                    }
                    guid = sb.toString();
                } catch (Throwable th) {
                    // Any failure, from the charset lookup or the digest, is only logged; guid
                    // keeps its earlier value and the NONE fallback below applies.
                    TDLogger.error("TDUserConfig", "init:" + th.toString());
                }
            }
            // Also reached when the Android ID is empty, so this path never hands back an empty or
            // null guid.
            if (TextUtils.isEmpty(guid)) {
                guid = "NONE";
            }
            return guid;
        }
    }

    public static String getAppId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2);
        }
        return appId;
    }

    public static String getSdkVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        return sdkVersion;
    }

    public static void setSessionType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{Integer.valueOf(i)});
            return;
        }
        sessionType = i;
    }

    /**
     * Setting an empty or null value makes the next getGuid derive the guid again from the Android
     * ID.
     */
    public static void setGuid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, str);
            return;
        }
        guid = str;
    }

    public static void setAppId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, str);
            return;
        }
        appId = str;
    }

    public static void setSdkVersion(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, str);
            return;
        }
        sdkVersion = str;
    }

    public static boolean getBoolean(String str, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 10);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 10, str, Boolean.valueOf(z))).booleanValue();
        }
        Object obj = configValues.get(str);
        // Returns the default z when the key is absent or bound to a non-Boolean value, such as a
        // Long stored under the same key.
        return !(obj instanceof Boolean) ? z : ((Boolean) obj).booleanValue();
    }

    public static long getLong(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 11);
        if (redirector != null) {
            return ((Long) redirector.redirect((short) 11, str)).longValue();
        }
        Object obj = configValues.get(str);
        // Absent keys and values of other types both give 0, so a stored 0 cannot be told apart
        // from a missing entry.
        if (!(obj instanceof Long)) {
            return 0;
        }
        return ((Long) obj).longValue();
    }

    public static String getString(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, str);
        }
        Object obj = configValues.get(str);
        // Missing or non-String entries give an empty string rather than null.
        return !(obj instanceof String) ? "" : (String) obj;
    }

    public static void putStringValue(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, str, str2);
            return;
        }
        // Empty or null keys and values are dropped silently, which also keeps nulls out of the
        // ConcurrentHashMap.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            stringValues.put(str, str2);
        }
    }

    public static void putLong(String str, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, str, Long.valueOf(j));
            return;
        }
        // Replaces any earlier value under the key, whatever its type; a null key throws.
        configValues.put(str, Long.valueOf(j));
    }

    public static void putString(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, str, str2);
            return;
        }
        configValues.put(str, str2);
    }

    public static void putBoolean(String str, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38122, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, str, Boolean.valueOf(z));
            return;
        }
        configValues.put(str, Boolean.valueOf(z));
    }
}
