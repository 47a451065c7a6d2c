/*
 * Presents the stored Huawei account as a UserInfo. Every account query reloads the map from
 * HuaweiAccountStore.loadAccountInfo and reads its fields through HuaweiUserInfoParser, so results
 * reflect the store at call time and nothing is cached here. The account counts as available and
 * logged in exactly when that map is non-null. Sex is always "0", the auth token is a new empty
 * map on each call, and the encoded id equals the user cache key. getInstance hands out one
 * process-wide instance.
 */
package com.tencent.news.oauth.oem.huawei;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.oauth.model.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 华为账户信息类
 */
public class HuaweiUserInfoImpl extends UserInfo {
    private static final long serialVersionUID = 495770406816282001L;
    private static HuaweiUserInfoImpl sInstance = null;

    private static HashMap getAccountInfo() {
        return HuaweiAccountStore.loadAccountInfo();
    }

    public HuaweiUserInfoImpl() {
    }

    /**
     * The method is already synchronized on the class, so the inner check and lock guard the same
     * monitor a second time.
     */
    public static synchronized HuaweiUserInfoImpl getInstance() {
        if (sInstance == null) {
            synchronized (HuaweiUserInfoImpl.class) {
                if (sInstance == null) {
                    sInstance = new HuaweiUserInfoImpl();
                }
            }
        }

        return sInstance;
    }

    @Override
    public String getUserCacheKey() {
        HashMap mapData = getAccountInfo();
        if (mapData == null) {
            return null;
        }

        // Reads the "userID" entry. The result is null when there is no account or the value is
        // not a String.
        return HuaweiUserInfoParser.getUserId(mapData);
    }

    @Override
    public boolean isMainAvailable() {
        // isMainAvailable, isMainLogin and isAvailable all apply this same test.
        return (getAccountInfo() != null);
    }

    @Override
    public boolean isMainLogin() {
        return (getAccountInfo() != null);
    }

    @Override
    public boolean isAvailable() {
        return (getAccountInfo() != null);
    }

    @Override
    public String getSex() {
        return "0";
    }

    @Override
    public String getShowOutHeadName() {

        HashMap mapData = getAccountInfo();
        if (mapData == null) {
            // Falls back to the default nickname when there is no account or the name is empty.
            // This is the same text OemLoginHelper.getDefaultNickname gives for type 4.
            return "华为网友";
        }
        String strName = HuaweiUserInfoParser.getUserName(mapData);
        return TextUtils.isEmpty(strName) ? "华为网友" : strName;
    }

    @Override
    public String getShowOutHeadUrl() {
        HashMap mapData = getAccountInfo();
        if (mapData == null) {
            return null;
        }
        return HuaweiUserInfoParser.getHeadPictureUrl(mapData);
    }

    @Override
    @NonNull
    public HashMap<String, String> getAuthToken() {
        return new HashMap<String, String>();
    }

    @Override
    public String getEncodeUinOrOpenid() {
        // The Huawei userID serves as the uin/openid.
        return getUserCacheKey();
    }


    /**
     * Builds a log string of every map entry with no separator between entries, in HashMap order.
     * For example, {"userID":"7","userName":"a"} gives "[userID:7userName:a]" or the reverse
     * order. With no account it gives "[]".
     */
    public String getHWInfoLog() {
        StringBuilder strInfo = new StringBuilder();
        strInfo.append("[");
        try {
            HashMap mapData = getAccountInfo();
            if (mapData != null) {
                Set<Map.Entry> set = mapData.entrySet();
                if ((set != null) && set.size() > 0) {
                    for (Map.Entry entry : set) {
                        // A non-String key throws ClassCastException. The catch below appends its
                        // message after any entries already written.
                        strInfo.append((String) entry.getKey());
                        strInfo.append(":");
                        strInfo.append(entry.getValue());
                    }
                }
            }
        } catch (ClassCastException e1) {
            strInfo.append("ClassCastException occurred!");
        } catch (Throwable e1) {
            strInfo.append("UnknownException occurred!");
        }
        strInfo.append("]");
        return strInfo.toString();
    }
}
