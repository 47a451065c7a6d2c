/*
 * Router-exposed check of whether login can be offered in a given context.
 */
package com.tencent.news.login.module.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface LoginAvailabilityChecker {
    fun canLogin(context: Context): Boolean
}
