/*
 * Counts the user as logged in when isQqOrWxCookieValid or PhoneUserInfoImpl.isAvailable returns
 * true.
 */
package com.tencent.news.qa.usecase

import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.phone.PhoneUserInfoImpl

fun isLoggedIn(): Boolean {
    return !(!UserInfoManager.isQqOrWxCookieValid() && !PhoneUserInfoImpl.isAvailable())
}
