/*
 * Reports whether a user is logged in by asking UserInfoManager.
 */
package com.tencent.news.qa.base.domain.usecase

import com.tencent.news.oauth.UserInfoManager

/**
 * 登录状态检查
 */
fun isLoggedIn(): Boolean {
    return UserInfoManager.isLoggedIn()
}
