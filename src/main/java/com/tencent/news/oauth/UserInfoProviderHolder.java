/*
 * Holds the process-wide user info provider and falls back to a logged-out stub when none is set.
 */
package com.tencent.news.oauth;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.DiffUserInfoConf;

public class UserInfoProviderHolder {
    public static UserInfoProvider current;

    /**
     * Does not return null while fallback is non-null: a null current, including after
     * setProvider(null), is replaced by fallback and stays replaced.
     */
    @NonNull
    public static UserInfoProvider getProvider() {
        if (current == null) {
            current = fallback;
        }
        return current;
    }

    public static void setProvider(UserInfoProvider provider) {
        current = provider;
    }

    /**
     * Stub reporting a logged-out user with an empty name and id, type 0 and a null
     * DiffUserInfoConf.
     */
    public static UserInfoProvider fallback = new UserInfoProvider() {
        @Override
        public boolean isLoggedIn() {
            return false;
        }

        @Override
        public String getUserName() {
            return "";
        }

        @Override
        public String getUserId() {
            return "";
        }

        @Override
        public int getUserType() {
            return 0;
        }

        @Override
        public DiffUserInfoConf getDiffUserInfoConf() {
            return null;
        }
    };

    public interface UserInfoProvider {
        boolean isLoggedIn();
        String getUserName();
        String getUserId();
        int getUserType();

        DiffUserInfoConf getDiffUserInfoConf();
    }
}
