package com.tencent.paysdk.api;

/**
 * Details of the signed-in user that the pay SDK reads (empty strings when signed out).
 */
public interface UserInfoSource {

    String getNickName();

    String getHeadImgUrl();

    String getVUserId();

    String getVUserSession();

    String getAppId();

    String getOpenId();

    String getAccessToken();

    String getRefreshToken();

    String getQQUin();

    String getQQSkey();
}
