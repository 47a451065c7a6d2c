/*
 * Persists and caches one account's OAuth token and user profile in a single SharedPreferences
 * file, and keeps a static in-memory copy of each. Writes turn an object into Gson JSON,
 * Base64-encode its UTF-8 bytes and store the text under a key; reads reverse those steps. When
 * the JSON entry is absent or has no openid, the loaders fall back to an older entry decoded by
 * FileUtil2 and rewrite it in the JSON form. The getters, flag setters and backup helpers all go
 * through loadOAuth or loadUserInfo, which fill the caches lazily and fall back to empty objects.
 * Before its body runs, each method asks PatchRedirectCenter for a redirector under its own index,
 * and if one is returned the whole call goes to it.
 */
package com.tencent.news.oauth.shareprefrence;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.cache.CacheDebugConfig;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.model.WeixinOAuth;
import com.tencent.news.oauth.newstoken.NewsTokenManager;
import com.tencent.news.oauth.rx.event.MainLoginExpiredEvent;
import com.tencent.news.oauth.rx.event.RefreshTokenExpiredEvent;
import com.tencent.news.oauth.weixin.WxLoginReporter;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.file.FileUtil2;

import java.nio.charset.Charset;

import org.apache.commons.codec.binary.Base64;

public class WeixinSpHelper {
    /**
     * Older-format profile entry, decoded by FileUtil2 in loadUserInfoFromOldFormat and blanked by
     * clearLoginData.
     */
    private static final String WEIXIN_ACCOUNTS_INFO = "weixin_accounts_info";
    /**
     * Base64 JSON profile entry, the one saveUserInfo writes and loadUserInfoFromJson reads.
     */
    private static final String WEIXIN_ACCOUNTS_INFO_JSON = "weixin_accounts_info_json";
    /**
     * Marker set to 1 by every persisted saveUserInfo; getAccountsSaveVersion reads it with a
     * default of 0.
     */
    private static final String WEIXIN_ACCOUNTS_INFO_SAVE_UNDER_VERSION = "wx_accounts_info_save_under_version";
    /**
     * Integer stored by setDoWhat and read back by getDoWhat, defaulting to 0.
     */
    private static final String WEIXIN_DO_WHAT = "weixin_do_what";
    /**
     * Older-format OAuth entry, used only as the fallback source in loadOAuthFromOldFormat and
     * blanked on logout.
     */
    private static final String WEIXIN_OAUTH_INFO = "weixin_Oauth_info";
    /**
     * Primary JSON OAuth entry, selected by getOAuthKey(false).
     */
    private static final String WEIXIN_OAUTH_INFO_JSON = "weixin_Oauth_info_json";
    /**
     * Backup JSON OAuth entry, selected by getOAuthKey(true); within this class only
     * clearBackupOAuthJson blanks it, so clearLoginData leaves it in place.
     */
    private static final String WEIXIN_OAUTH_INFO_JSON_BACKUP = "weixin_Oauth_info_json_backup";
    /**
     * Name of the preferences file, opened with mode 0 (private to the app) everywhere in this
     * class.
     */
    private static final String WEIXIN_SP = "sp_weixin";
    /**
     * Wall-clock milliseconds of the last updateLastAsyncTime call; 0 until it is first written.
     */
    private static final String WERXIN_LAST_ASYNC = "werxin_last_async";
    /**
     * In-memory profile; null means the next loadUserInfo or getUserInfo reads it from preferences
     * again. It is public, so setting it to null from outside forces a reload.
     */
    public static WeiXinUserInfo cachedUserInfo = null;
    /**
     * In-memory OAuth; null forces the next loadOAuth or getOAuth to re-read preferences.
     * cacheOAuth stores the caller's own instance here, so later changes to that object are
     * visible through the cache.
     */
    public static WeixinOAuth cachedOAuth = null;

    public static boolean isValidOAuth(WeixinOAuth weixinOAuth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 27);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 27, weixinOAuth);
        }
        // An OAuth counts as usable only when it is non-null and its openid is neither null nor
        // empty; the token fields are not checked here.
        return (weixinOAuth == null || TextUtils.isEmpty(weixinOAuth.getOpenid())) ? false : true;
    }

    public static boolean isValidUserInfo(WeiXinUserInfo weiXinUserInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 28);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 28, weiXinUserInfo);
        }
        // Same rule as isValidOAuth: only a non-null, non-empty openid makes the profile valid.
        return (weiXinUserInfo == null || TextUtils.isEmpty(weiXinUserInfo.getOpenid())) ? false : true;
    }

    /**
     * Returns null when the key is missing or blank, when decoding gives an empty string, or when
     * parsing fails. A failure is passed to logError, and in debug builds that throws a
     * RuntimeException instead of returning null.
     */
    public static WeixinOAuth readOAuthFromJson(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 30);
        if (redirector != null) {
            return (WeixinOAuth) redirector.redirect((short) 30, key);
        }
        String jsonStr;
        SharedPreferences sp;
        WeixinOAuth oauth = null;
        try {
            sp = AppUtil.getSharedPreferences(WEIXIN_SP, 0);
            jsonStr = sp.getString(key, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                // The stored text is Base64 of UTF-8 JSON; the decoded bytes become a String in
                // the platform default charset, which is UTF-8 on Android.
                String jsonStr2 = new String(Base64.decodeBase64(jsonStr.getBytes(Charset.forName("UTF-8"))));
                if (AppUtil.isDebug()) {
                    // The decoded JSON, tokens included, is logged only in debug builds.
                    log("readWeixinOAuthFromJson jsonStr:" + jsonStr2);
                }
                if (!TextUtils.isEmpty(jsonStr2)) {
                    oauth = GsonProvider.getGsonInstance().fromJson(jsonStr2, WeixinOAuth.class);
                }
            }
        } catch (Exception e) {
            logError("readWeixinOAuthFromJson error", e);
        }
        return oauth;
    }

    /**
     * Reads the older entry and hands it to parseCompatibleOAuth, catching whatever that throws; a
     * blank or unreadable entry gives null.
     */
    public static WeixinOAuth loadOAuthFromOldFormat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 32);
        if (redirector != null) {
            return (WeixinOAuth) redirector.redirect((short) 32);
        }
        WeixinOAuth weixinOAuth = null;
        try {
            SharedPreferences sp = AppUtil.getSharedPreferences(WEIXIN_SP, 0);
            String accountInfo = sp.getString(WEIXIN_OAUTH_INFO, "");
            return parseCompatibleOAuth(accountInfo);
        } catch (Exception e) {
            logError("readWeixinOAuthFromOldFormat error", e);
            return weixinOAuth;
        }
    }

    /**
     * Accepts a string produced by FileUtil2.encodeObject. The current model class is returned as is. The
     * legacy pojo class is converted by a Gson round trip, so only fields whose JSON names match
     * carry over. Any other type, including null, yields null. Exceptions from deserialization
     * propagate to the caller.
     */
    public static WeixinOAuth parseCompatibleOAuth(String strOauth) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 33);
        if (redirector != null) {
            return (WeixinOAuth) redirector.redirect((short) 33, strOauth);
        }
        WeixinOAuth oauth = null;
        Object infoObj = FileUtil2.decodeObject(strOauth);
        if (infoObj instanceof WeixinOAuth) {
            log("getCompatibleWeixinOAuth new oauth");
            return (WeixinOAuth) infoObj;
        } else if (!(infoObj instanceof com.tencent.news.model.pojo.WeixinOAuth)) {
            return oauth;
        } else {
            String jsonStr = GsonProvider.getGsonInstance().toJson(infoObj);
            oauth = GsonProvider.getGsonInstance().fromJson(jsonStr, WeixinOAuth.class);
            log("getCompatibleWeixinOAuth old oauth");
            return oauth;
        }
    }

    /**
     * Mirror of readOAuthFromJson for the profile, with the key fixed to the JSON profile entry:
     * blank or unparseable data gives null, and a failure throws only in debug builds via
     * logError.
     */
    public static WeiXinUserInfo loadUserInfoFromJson() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 9);
        if (redirector != null) {
            return (WeiXinUserInfo) redirector.redirect((short) 9);
        }
        String jsonStr;
        SharedPreferences sp;
        WeiXinUserInfo weiXinUserInfo = null;
        try {
            sp = AppUtil.getSharedPreferences(WEIXIN_SP, 0);
            jsonStr = sp.getString(WEIXIN_ACCOUNTS_INFO_JSON, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                String jsonStr2 = new String(Base64.decodeBase64(jsonStr.getBytes(Charset.forName("UTF-8"))));
                if (AppUtil.isDebug()) {
                    log("readWeiXinUserInfoFromJson jsonStr:" + jsonStr2);
                }
                if (!TextUtils.isEmpty(jsonStr2)) {
                    weiXinUserInfo = GsonProvider.getGsonInstance().fromJson(jsonStr2, WeiXinUserInfo.class);
                }
            }
        } catch (Exception e) {
            logError("readWeiXinUserInfoFromJson error", e);
        }
        return weiXinUserInfo;
    }

    /**
     * Reads the older profile entry and converts it through parseCompatibleUserInfo. Exceptions
     * from decoding stop here and yield null, apart from the debug-build rethrow in logError.
     */
    public static WeiXinUserInfo loadUserInfoFromOldFormat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 10);
        if (redirector != null) {
            return (WeiXinUserInfo) redirector.redirect((short) 10);
        }
        WeiXinUserInfo weiXinUserInfo = null;
        try {
            SharedPreferences sp = AppUtil.getSharedPreferences(WEIXIN_SP, 0);
            String accountInfo = sp.getString(WEIXIN_ACCOUNTS_INFO, "");
            return parseCompatibleUserInfo(accountInfo);
        } catch (Exception e) {
            logError("readWeiXinUserInfoFromOldFormat error", e);
            return weiXinUserInfo;
        }
    }

    /**
     * Same conversion rules as parseCompatibleOAuth: the current model class is returned as is,
     * the legacy pojo is copied by a Gson round trip so only fields with matching JSON names
     * survive, and anything else, null included, gives null.
     */
    public static WeiXinUserInfo parseCompatibleUserInfo(String strAccountInfo) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 11);
        if (redirector != null) {
            return (WeiXinUserInfo) redirector.redirect((short) 11, strAccountInfo);
        }
        WeiXinUserInfo userInfo = null;
        Object infoObj = FileUtil2.decodeObject(strAccountInfo);
        if (infoObj instanceof WeiXinUserInfo) {
            LogUtils.logInfo("SpWeiXin", "getCompatibleWeiXinUserInfo new WeiXinUserInfo");
            return (WeiXinUserInfo) infoObj;
        } else if (!(infoObj instanceof com.tencent.news.model.pojo.WeiXinUserInfo)) {
            return userInfo;
        } else {
            String jsonStr = GsonProvider.getGsonInstance().toJson(infoObj);
            userInfo = GsonProvider.getGsonInstance().fromJson(jsonStr, WeiXinUserInfo.class);
            LogUtils.logInfo("SpWeiXin", "getCompatibleWeiXinUserInfo old WeiXinUserInfo");
            return userInfo;
        }
    }

    /**
     * Plain messages go through logError with no exception, so they are written at error level and
     * can never trigger the debug-build throw.
     */
    public static void log(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, msg);
            return;
        }
        logError(msg, null);
    }

    /**
     * Writes under the SpWeiXin tag with a fixed prefix.
     */
    public static void logError(String msg, Exception exception) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, msg, exception);
            return;
        }
        LogUtils.logError("SpWeiXin", "printLog error:" + msg, exception);
        // In debug builds, any real exception passed here is rethrown as a RuntimeException, so
        // every method that catches and logs a failure will throw instead of returning its
        // fallback value.
        if (AppUtil.isDebug() && exception != null) {
            throw new RuntimeException("weixin login exception!!", exception);
        }
    }

    public static String getOAuthKey(boolean backup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 31);
        if (redirector != null) {
            return (String) redirector.redirect((short) 31, new Object[]{Boolean.valueOf(backup)});
        }
        // The boolean only chooses between the primary and backup JSON OAuth entries.
        return backup ? WEIXIN_OAUTH_INFO_JSON_BACKUP : WEIXIN_OAUTH_INFO_JSON;
    }

    /**
     * Full logout: same as clearLoginData(true), so the stored entries are blanked as well as the
     * caches.
     */
    public static synchronized void clearLoginCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18);
            return;
        }
        synchronized (WeixinSpHelper.class) {
            clearLoginData(true);
        }
    }

    /**
     * With clearSPData false, only the two caches are dropped, and the next load reads preferences
     * again.
     */
    public static synchronized void clearLoginData(boolean clearSPData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{Boolean.valueOf(clearSPData)});
            return;
        }
        synchronized (WeixinSpHelper.class) {
            try {
                // Entries are overwritten with empty strings, not removed, and the readers treat
                // an empty string as absent. apply() queues the disk write in the background, but
                // the in-memory preferences change at once.
                if (clearSPData) {
                    SharedPreferences sp = AppUtil.getSharedPreferences(WEIXIN_SP, 0);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(WEIXIN_OAUTH_INFO, "");
                    editor.putString(WEIXIN_OAUTH_INFO_JSON, "");
                    editor.putString(WEIXIN_ACCOUNTS_INFO, "");
                    editor.putString(WEIXIN_ACCOUNTS_INFO_JSON, "");
                    editor.apply();
                }
                // Both caches are cleared, so the next getOAuth or getUserInfo reloads from disk
                // and, once the entries are blank, returns empty placeholder objects.
                cachedOAuth = null;
                cachedUserInfo = null;
            } catch (Exception e) {
            }
            // The logout flag is set in every case, even when clearing the preferences threw,
            // because the empty catch above falls through to it.
            LoginPreferences.setWeiXinLogout2(true);
        }
    }

    /**
     * Shorthand for cacheOAuth(weixinOAuth, true): stamp the save time, cache the object, then
     * write the primary JSON entry.
     */
    public static synchronized void persistOAuth(WeixinOAuth weixinOAuth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, weixinOAuth);
            return;
        }
        synchronized (WeixinSpHelper.class) {
            cacheOAuth(weixinOAuth, true);
        }
    }

    /**
     * Shorthand for saveUserInfo(weiXinUserInfo, true), which updates the cache and writes the
     * JSON profile entry.
     */
    public static synchronized void persistUserInfo(WeiXinUserInfo weiXinUserInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, weiXinUserInfo);
            return;
        }
        synchronized (WeixinSpHelper.class) {
            saveUserInfo(weiXinUserInfo, true);
        }
    }

    /**
     * A null argument is ignored and leaves both the cache and the stored entry as they were.
     */
    public static synchronized void cacheOAuth(WeixinOAuth weixinOAuth, boolean persist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, weixinOAuth, persist);
            return;
        }
        synchronized (WeixinSpHelper.class) {
            if (weixinOAuth == null) {
                return;
            }
            // The save time is stamped before caching, so the cached object and the copy written
            // to preferences carry the same timestamp.
            weixinOAuth.setSaveTime(System.currentTimeMillis());
            cachedOAuth = weixinOAuth;
            if (!persist) {
                return;
            }
            // Persisting always targets the primary entry; the backup entry is written only
            // through saveBackupOAuth or saveOAuthAsBackup.
            saveOAuthWithKey(weixinOAuth, getOAuthKey(false));
        }
    }

    /**
     * Writes any OAuth under any key without touching cachedOAuth; a null OAuth is ignored. For
     * example, an object that serializes to {} is stored as the text e30= under prefKey.
     */
    public static synchronized void saveOAuthWithKey(WeixinOAuth weiXinOAuth, String prefKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, weiXinOAuth, prefKey);
            return;
        }
        synchronized (WeixinSpHelper.class) {
            if (weiXinOAuth == null) {
                return;
            }
            try {
                String jsonStr = GsonProvider.getGsonInstance().toJson(weiXinOAuth);
                if (AppUtil.isDebug()) {
                    log("saveWXOauth jsonStr:" + jsonStr);
                }
                // An empty JSON or Base64 result is logged and nothing is written, so the previous
                // value under prefKey stays.
                if (!TextUtils.isEmpty(jsonStr)) {
                    String base64 = new String(Base64.encodeBase64(jsonStr.getBytes(Charset.forName("UTF-8"))));
                    if (TextUtils.isEmpty(base64)) {
                        log("saveWXOauth error base64 is null!!");
                    } else {
                        SharedPreferences sp = AppUtil.getSharedPreferences(WEIXIN_SP, 0);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString(prefKey, base64);
                        editor.apply();
                        log("saveWXOauth success!");
                    }
                } else {
                    log("saveWXOauth error jsonStr is null!!");
                }
            } catch (Exception e) {
                logError("saveWXOauth error:", e);
            }
        }
    }

    /**
     * Returns 1 once a profile has been persisted through saveUserInfo, and 0 if it never was or
     * if reading the preferences fails.
     */
    public static int getAccountsSaveVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6);
        }
        int version = 0;
        try {
            return AppUtil.getSharedPreferences(WEIXIN_SP, 0).getInt(WEIXIN_ACCOUNTS_INFO_SAVE_UNDER_VERSION, 0);
        } catch (Exception e) {
            return version;
        }
    }

    /**
     * With persist false, only the in-memory profile is replaced; a null profile changes nothing.
     */
    public static synchronized void saveUserInfo(WeiXinUserInfo userInfo, boolean persist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, userInfo, persist);
            return;
        }
        synchronized (WeixinSpHelper.class) {
            if (userInfo == null) {
                return;
            }
            try {
                // The cache is replaced before any serialization, so even if the disk write below
                // fails, getUserInfo returns the new profile for the rest of the process.
                cachedUserInfo = userInfo;
                NewsTokenManager.log("wx saveWXUserInfo： syncToDisk=" + persist + " nick=" + cachedUserInfo.getNickname());
                if (!persist) {
                    return;
                }
                String jsonStr = GsonProvider.getGsonInstance().toJson(userInfo);
                if (AppUtil.isDebug()) {
                    log("saveWXUserInfo jsonStr:" + jsonStr);
                }
                // Each empty intermediate result ends the save early; the JSON entry and the
                // version marker are then left unchanged.
                if (TextUtils.isEmpty(jsonStr)) {
                    log("saveWXUserInfo error jsonStr is null!!");
                    return;
                }
                String base64 = new String(Base64.encodeBase64(jsonStr.getBytes(Charset.forName("UTF-8"))));
                if (TextUtils.isEmpty(base64)) {
                    log("saveWXUserInfo error base64 is null!!");
                    return;
                }
                SharedPreferences sp = AppUtil.getSharedPreferences(WEIXIN_SP, 0);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(WEIXIN_ACCOUNTS_INFO_JSON, base64);
                // The marker is written in the same editor as the profile, so both reach
                // preferences together.
                editor.putInt(WEIXIN_ACCOUNTS_INFO_SAVE_UNDER_VERSION, 1);
                editor.apply();
                LogUtils.logInfo("SpWeiXin", "saveWXUserInfo success!");
            } catch (Exception e) {
                logError("saveWXUserInfo error:", e);
            }
        }
    }

    /**
     * Reads the stored integer with no caching, so each call goes to SharedPreferences.
     */
    public static int getDoWhat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3);
        }
        SharedPreferences sp = AppUtil.getSharedPreferences(WEIXIN_SP, 0);
        return sp.getInt(WEIXIN_DO_WHAT, 0);
    }

    /**
     * Overwrites the stored integer; the write is queued with apply().
     */
    public static void setDoWhat(int doWhat) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Integer.valueOf(doWhat)});
            return;
        }
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences(WEIXIN_SP, 0).edit();
        editor.putInt(WEIXIN_DO_WHAT, doWhat);
        editor.apply();
    }

    public static long getLastAsyncTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 34);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 34);
        }
        // 0 means the timestamp was never recorded.
        return AppUtil.getSharedPreferences(WEIXIN_SP, 0).getLong(WERXIN_LAST_ASYNC, 0L);
    }

    public static void updateLastAsyncTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35);
            return;
        }
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences(WEIXIN_SP, 0).edit();
        // Stores the current wall-clock time in milliseconds.
        editor.putLong(WERXIN_LAST_ASYNC, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Returns the backup OAuth only when it has an openid, and null otherwise; the cache is
     * neither read nor changed.
     */
    @Nullable
    public static synchronized WeixinOAuth loadBackupOAuth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 17);
        if (redirector != null) {
            return (WeixinOAuth) redirector.redirect((short) 17);
        }
        WeixinOAuth weixinOAuth = null;
        try {
            weixinOAuth = readOAuthFromJson(getOAuthKey(true));
            if (isValidOAuth(weixinOAuth)) {
                log("loadBackupWXOauth weixin success from json");
            } else {
                log("loadBackupWXOauth weixin invalid from json");
                return null;
            }
        } catch (Exception e) {
            logError("loadBackupWXOauth error:", e);
        }
        return weixinOAuth;
    }

    public static WeixinOAuth loadOAuthFromPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 29);
        if (redirector != null) {
            return (WeixinOAuth) redirector.redirect((short) 29);
        }
        // Reads the primary JSON OAuth entry straight from disk; no validity check and no caching.
        return readOAuthFromJson(getOAuthKey(false));
    }

    /**
     * With reload false, an existing cache is returned without any disk access; reload true always
     * re-reads and replaces the cache, even with an empty object.
     */
    public static synchronized WeixinOAuth loadOAuth(boolean reload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 26);
        if (redirector != null) {
            return (WeixinOAuth) redirector.redirect((short) 26, new Object[]{Boolean.valueOf(reload)});
        }
        synchronized (WeixinSpHelper.class) {
            if (cachedOAuth == null || reload) {
                WeixinOAuth weixinOAuth = null;
                try {
                    // The JSON entry is tried first. Only if it is missing or lacks an openid is
                    // the older format consulted.
                    weixinOAuth = loadOAuthFromPrefs();
                    if (isValidOAuth(weixinOAuth)) {
                        log("loadWXOauth weixin success from json");
                        WxLoginReporter.reportEventName("boss_read_wx_oauth_from_json");
                    } else {
                        weixinOAuth = loadOAuthFromOldFormat();
                        if (isValidOAuth(weixinOAuth)) {
                            log("loadWXOauth weixin success from old");
                            // A valid older-format token is rewritten into the JSON entry, so
                            // later loads take the JSON path. The nested call re-enters the class
                            // lock this thread already holds, and it also stamps the save time and
                            // sets cachedOAuth.
                            persistOAuth(weixinOAuth);
                            WxLoginReporter.reportEventName("boss_read_wx_oauth_from_old_format");
                        } else {
                            log("loadWXOauth no info");
                            // An older-format object without an openid is discarded, so the cache
                            // receives a fresh empty WeixinOAuth rather than that partial one.
                            weixinOAuth = null;
                        }
                    }
                } catch (Exception e) {
                    logError("loadWXOauth error:", e);
                }
                // The result is never null, except when the debug-build rethrow in logError ends
                // the call: with nothing valid stored, callers get an empty WeixinOAuth that fails
                // isValidOAuth.
                if (weixinOAuth == null) {
                    weixinOAuth = new WeixinOAuth();
                }
                cachedOAuth = weixinOAuth;
            }
            // Debug builds can force a fake token into the cached OAuth
            if (AppUtil.isDebug() && CacheDebugConfig.isFakeTokenEnabled()) {
                WeixinOAuth weixinOAuth = cachedOAuth;
                if (weixinOAuth != null) {
                    weixinOAuth.setOpenid("sfsfefwfwefwefw");
                    cachedOAuth.setAccess_token("iefwnwefwefwef");
                }
            }
            return cachedOAuth;
        }
    }

    /**
     * Works like loadOAuth for the profile: the JSON entry first, then the older format, which is
     * migrated into the JSON entry. If neither is valid, the cache gets an empty WeiXinUserInfo.
     */
    public static synchronized WeiXinUserInfo loadUserInfo(boolean reload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 8);
        if (redirector != null) {
            return (WeiXinUserInfo) redirector.redirect((short) 8, new Object[]{Boolean.valueOf(reload)});
        }
        synchronized (WeixinSpHelper.class) {
            if (cachedUserInfo == null || reload) {
                WeiXinUserInfo weiXinUserInfo = null;
                try {
                    weiXinUserInfo = loadUserInfoFromJson();
                    if (isValidUserInfo(weiXinUserInfo)) {
                        log("loadWXUserInfo weixin success from json");
                        WxLoginReporter.reportEventName("boss_read_wx_user_info_from_json");
                    } else {
                        weiXinUserInfo = loadUserInfoFromOldFormat();
                        if (isValidUserInfo(weiXinUserInfo)) {
                            log("loadWXUserInfo weixin success from old");
                            // Migration goes through persistUserInfo, which sets cachedUserInfo,
                            // writes the JSON entry and sets the version marker to 1.
                            persistUserInfo(weiXinUserInfo);
                            WxLoginReporter.reportEventName("boss_read_wx_user_info_from_old_format");
                        } else {
                            log("loadWXUserInfo no info");
                            weiXinUserInfo = null;
                        }
                    }
                } catch (Exception e) {
                    logError("loadWXUserInfo error:", e);
                }
                if (weiXinUserInfo == null) {
                    weiXinUserInfo = new WeiXinUserInfo();
                }
                cachedUserInfo = weiXinUserInfo;
            }
            return cachedUserInfo;
        }
    }

    /**
     * Returns the cached OAuth if present and loads it otherwise, so the result is never null and
     * may be an empty placeholder.
     */
    public static synchronized WeixinOAuth getOAuth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 25);
        if (redirector != null) {
            return (WeixinOAuth) redirector.redirect((short) 25);
        }
        WeixinOAuth loadOAuth;
        synchronized (WeixinSpHelper.class) {
            loadOAuth = loadOAuth(false);
        }
        return loadOAuth;
    }

    /**
     * Copies whatever getOAuth returns into the backup entry. If nothing was stored, that is an
     * empty placeholder without an openid, which loadBackupOAuth will later reject.
     */
    public static synchronized void saveBackupOAuth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
            return;
        }
        synchronized (WeixinSpHelper.class) {
            saveOAuthWithKey(getOAuth(), getOAuthKey(true));
        }
    }

    /**
     * Writes the given OAuth only to the backup entry; cachedOAuth and the primary entry are left
     * alone, and a null argument writes nothing.
     */
    public static synchronized void saveOAuthAsBackup(WeixinOAuth weixinOAuth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, weixinOAuth);
            return;
        }
        saveOAuthWithKey(weixinOAuth, getOAuthKey(true));
    }

    public static synchronized void clearBackupOAuthJson() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
            return;
        }
        // Blanking the entry makes later loadBackupOAuth calls return null.
        SharedPreferences sp = AppUtil.getSharedPreferences(WEIXIN_SP, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(WEIXIN_OAUTH_INFO_JSON_BACKUP, "");
        editor.apply();
    }

    /**
     * Loads on a cold cache and otherwise returns the cached profile, falling back to an empty
     * object when nothing valid is stored.
     */
    @NonNull
    public static synchronized WeiXinUserInfo getUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 7);
        if (redirector != null) {
            return (WeiXinUserInfo) redirector.redirect((short) 7);
        }
        WeiXinUserInfo loadUserInfo;
        synchronized (WeixinSpHelper.class) {
            loadUserInfo = loadUserInfo(false);
        }
        return loadUserInfo;
    }

    /**
     * The flag is set on both the OAuth and the profile, and both are written to disk. Persisting
     * the OAuth also refreshes its save time.
     */
    public static synchronized void setTokenOtherError(boolean isTokenOtherError) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, new Object[]{Boolean.valueOf(isTokenOtherError)});
            return;
        }
        synchronized (WeixinSpHelper.class) {
            LogUtils.logDebug("SpWeiXin", "setIsTokenOtherError:" + isTokenOtherError);
            // getOAuth does not return null here, so the check only matters when a redirector
            // supplies the value. The same holds for getUserInfo below.
            WeixinOAuth weixinOAuth = getOAuth();
            if (weixinOAuth != null) {
                weixinOAuth.setIsTokenOtherError(isTokenOtherError);
                persistOAuth(weixinOAuth);
            }
            WeiXinUserInfo weiXinUserInfo = getUserInfo();
            if (weiXinUserInfo != null) {
                weiXinUserInfo.setIsTokenOtherError(isTokenOtherError);
                persistUserInfo(weiXinUserInfo);
            }
        }
    }

    /**
     * Only the OAuth copy of the flag is read; the profile copy written by setTokenOtherError is
     * not consulted.
     */
    public static synchronized boolean isTokenOtherError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22);
        }
        WeixinOAuth weixinOAuth;
        boolean z = false;
        synchronized (WeixinSpHelper.class) {
            weixinOAuth = getOAuth();
            if (weixinOAuth != null) {
                z = weixinOAuth.isTokenOtherError();
            }
        }
        return z;
    }

    /**
     * Both stored copies are updated before any event is posted, so a subscriber that reads
     * isRefreshTokenExpired sees the new value.
     */
    public static synchronized void setRefreshTokenExpired(boolean isRefreshTokenExpired) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, new Object[]{Boolean.valueOf(isRefreshTokenExpired)});
            return;
        }
        synchronized (WeixinSpHelper.class) {
            LogUtils.logDebug("SpWeiXin", "setRefreshTokenExpired:" + isRefreshTokenExpired);
            WeixinOAuth weixinOAuth = getOAuth();
            if (weixinOAuth != null) {
                weixinOAuth.setIsRefreshTokenExpired(isRefreshTokenExpired);
                persistOAuth(weixinOAuth);
            }
            WeiXinUserInfo weiXinUserInfo = getUserInfo();
            if (weiXinUserInfo != null) {
                weiXinUserInfo.setIsRefreshTokenExpired(isRefreshTokenExpired);
                persistUserInfo(weiXinUserInfo);
            }
            notifyLoginExpired(isRefreshTokenExpired);
            // This event is posted for both true and false, unlike the main-login event, which
            // notifyLoginExpired sends only for true.
            RxBus.getInstance().post(new RefreshTokenExpiredEvent(isRefreshTokenExpired, "WX"));
        }
    }

    public static void notifyLoginExpired(boolean isRefreshTokenExpired) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, new Object[]{Boolean.valueOf(isRefreshTokenExpired)});
            return;
        }
        // The main-login event is posted only when the value is true and MainAccountHelper reports
        // login type 1; in every other case nothing is sent.
        if (MainAccountHelper.getLoginType() == 1 && isRefreshTokenExpired) {
            RxBus.getInstance().post(new MainLoginExpiredEvent());
            LogUtils.logDebug("SpWeiXin", "send wx MainLoginExpiredEvent");
        }
    }

    /**
     * Reads the flag from the OAuth only, which getOAuth loads from disk if the cache is empty.
     */
    public static synchronized boolean isRefreshTokenExpired() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34634, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24);
        }
        boolean z = false;
        synchronized (WeixinSpHelper.class) {
            WeixinOAuth weixinOAuth = getOAuth();
            if (weixinOAuth != null) {
                z = weixinOAuth.isRefreshTokenExpired();
            }
        }
        return z;
    }
}
