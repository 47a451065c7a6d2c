package com.tencent.paysdk.api;

/**
 * The host's signed-in user as the pay SDK sees it: the account type and its details.
 */
public interface IUserInfoProvider {

    enum UserType {
        QQ,
        WX,
        UNDEFINE
    }

    UserInfoSource getUserInfo();

    UserType type();
}
