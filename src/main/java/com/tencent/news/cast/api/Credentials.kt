/*
 * Supplies an access token and a paysdk user-info provider for casting.
 */
package com.tencent.news.cast.api

import com.tencent.paysdk.api.IUserInfoProvider

interface Credentials {
    fun getAccessToken(): String
    fun getUserInfoProvider(): IUserInfoProvider
}
