/*
 * Caches user profiles in two layers: in-memory HashMaps, plus JSON strings saved through
 * PrefsHelper. profileCache holds the logged-in user's profile under "user_profile_get" plus uid;
 * getCachedProfile fills it lazily and saveProfile overwrites it. submitCache holds submitted
 * profiles under "user_profile_submit" plus account key. Each map is locked on itself, while prefs
 * reads and writes happen outside the lock. Account keys are "uid:from" strings, split by
 * parseAccountKey.
 */
package com.tencent.news.ui.my.profile.controller;

import android.util.Pair;

import com.tencent.news.model.GsonProvider;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.ui.my.profile.model.UserProfile;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class UserProfileCache {
    /**
     * All reads and writes of this map synchronize on the map itself. It is created in the static
     * block below.
     */
    public static final Map<String, UserProfile> profileCache;

    public static final Map<String, UserProfile> submitCache;

    public static boolean isEnabled() {
        return false;
    }

    public static UserProfile getCurrentProfile() {
        return getCachedProfile();
    }

    public static UserProfile getCachedProfile() {
        String uid = "";
        final UserInfo userInfo = UserInfoManager.getUserInfo();
        if (userInfo != null) {
            uid = userInfo.getUserId();
        }
        // With no user or a blank uid, the method returns null without reading memory or prefs.
        if (StringUtil.isBlank(uid)) {
            return null;
        }
        final String key = "user_profile_get" + StringUtil.nullToEmpty(uid);
        UserProfile profile = null;
        synchronized (profileCache) {
            if (!CollectionUtils.isEmptyMap(profileCache)) {
                profile = profileCache.get(key);
                if (profile != null) {
                    return profile;
                }
            }
        }

        // Read outside the lock, so two threads can parse at the same time; an entry already in
        // memory is kept, since it may be newer than the stored JSON read here.
        final String profileJson = PrefsHelper.getConfigString(key);
        // If the stored JSON is blank or fails to parse, profile stays null. Parse exceptions are
        // printed and not rethrown.
        if (!StringUtil.isBlank(profileJson)) {
            try {
				profile = GsonProvider.getGsonInstance().fromJson(profileJson, UserProfile.class);
            } catch (Exception e) {
                SLog.printStackTrace(e);
            }
        }
        // A null result is never put in memory, so the next call reads prefs again.
        if (profile != null) {
            synchronized (profileCache) {
                final UserProfile cached = profileCache.get(key);
                if (cached != null) {
                    return cached;
                }
                profileCache.put(key, profile);
            }
        }
        return profile;
    }

    /**
     * Examples: "123:qq" gives ("123","qq"); " 123 " gives ("123",""); null gives ("",""); "a:b:c"
     * gives ("a","b"). "::" splits to an empty array, hence the length check that yields uid "".
     */
    public static Pair<String, String> parseAccountKey(String accountKey) {
        String uid = StringUtil.isBlank(accountKey) ? "" : accountKey;
        String from = "";
        if (uid.contains(":")) {
            final String[] strings = uid.split(":");
            if (strings.length > 0) uid = strings[0];
            else uid = "";
            if (strings.length >= 2) from = strings[1];
        }
        return new Pair<>(StringUtil.nullToEmpty(uid).trim(), StringUtil.nullToEmpty(from).trim());
    }


    /**
     * Keys match after parsing and trimming, so null and "" are the same account, as are "1:qq"
     * and " 1 : qq".
     */
    public static boolean isSameAccount(final String accountKey1, final String accountKey2) {
        final Pair<String, String> parse1 = parseAccountKey(accountKey1);
        final Pair<String, String> parse2 = parseAccountKey(accountKey2);
        return StringUtil.isSameOrBothEmpty(parse1.first, parse2.first) &&
                StringUtil.isSameOrBothEmpty(parse1.second, parse2.second);
    }

    /**
     * 按当前登录用户的uid缓存资料, 同时写入内存和配置
     */
    public static void saveProfile(final UserProfile updatedProfile) {
        if (updatedProfile == null) return;
        String uid = "";
        final UserInfo userInfo = UserInfoManager.getUserInfo();
        if (userInfo != null)
            uid = userInfo.getUserId();

        // Nothing is stored without a logged-in uid. The key matches the one getCachedProfile
        // reads.
        if (!StringUtil.isBlank(uid)) {
            final String key = "user_profile_get" + StringUtil.nullToEmpty(uid);
            final String profileJson = GsonProvider.getGsonInstance().toJson(updatedProfile);
            if (!StringUtil.isBlank(profileJson)) {
                synchronized (profileCache) {
                    profileCache.put(key, updatedProfile);
                }
                // Memory is updated under the lock first; the prefs write follows outside it.
                PrefsHelper.saveString(key, profileJson);
            }
        }
    }

    /**
     * 需要根据账号来缓存自己提交的昵称头像等数据
     */
    public static void cacheSubmitProfile(final UserProfile updatedProfile, final String accountKey) {
        // Profiles for a blank account key, or null profiles, are dropped without any write.
        if (StringUtil.isBlank(accountKey)) return;
        if (updatedProfile != null) {
            final String profileJson = GsonProvider.getGsonInstance().toJson(updatedProfile);
            if (!StringUtil.isBlank(profileJson)) {
                final String key = "user_profile_submit" + StringUtil.nullToEmpty(accountKey);
                synchronized (submitCache) {
                    submitCache.put(key, updatedProfile);
                }
                PrefsHelper.saveString(key, profileJson);
            }
        }
    }

    public static void markUnverified() {
        // The profile comes from memory or prefs, so setNoVerify changes the same instance held in
        // profileCache. saveProfile then persists it, or returns at once if it is null.
        final UserProfile cachedProfile = getCachedProfile();
        if (cachedProfile != null) {
            cachedProfile.setNoVerify();
        }
        saveProfile(cachedProfile);
    }

    static {
        profileCache = new HashMap<>();
        submitCache = new HashMap<>();
    }
}
