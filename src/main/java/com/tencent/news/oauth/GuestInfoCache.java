/*
 * Keeps the guest user's info in a static field, loading it lazily from shared preferences on the
 * first read and writing it back on every save.
 */
package com.tencent.news.oauth;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.utils.AppUtil;

public class GuestInfoCache {

    public static GuestInfo guestInfo;
    public static boolean guestLoaded;

    @Nullable
    public static GuestInfo getGuestInfo() {
        if (guestInfo == null && !guestLoaded) {
            try {
                // guestLoaded is set before reading, so a missing, empty or unparsable value is
                // tried only once. Later calls return null until a save.
                guestLoaded = true;
                String json = AppUtil.getSharedPreferences(GUEST_INFO, 0).getString(GUEST_INFO_KEY, null);
                if (!TextUtils.isEmpty(json)) {
                    guestInfo = GsonProvider.getGsonInstance().fromJson(json, GuestInfo.class);
                }
            } catch (Exception ignored) {
            }
        }
        return guestInfo;
    }

    /*
     * 保存登录用户信息，主账号不可用时不保存非空用户信息
     */
    public static void saveGuestInfo(GuestInfo user) {
        // Null is always accepted and clears the cache, which logout relies on; a non-null user is
        // dropped when the main account is not available.
        if (user != null && !UserInfoManager.getUserInfo().isMainAvailable()) {
            return;
        }
        try {
            guestInfo = user;
            SharedPreferences.Editor editor = AppUtil.getSharedPreferences(GUEST_INFO, 0).edit();
            // Null is stored as an empty string, which getGuestInfo treats as no data.
            editor.putString(GUEST_INFO_KEY, (guestInfo == null ? "" : guestInfo.toString()));
            editor.apply();
        } catch (Exception e) {
        }
    }

    private static final String GUEST_INFO = "sp_guest_info";

    private static final String GUEST_INFO_KEY = "guest_info";
}
