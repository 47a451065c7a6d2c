/*
 * Service interface, marked @Api, declaring a single logout operation.
 */
package com.tencent.news.oauth.service

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AuthApi {
    fun logout()
}
