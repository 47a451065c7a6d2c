/*
 * Declares the flex page contract: building a scheme URL from query parameters, and creating the
 * intent that opens such a page.
 */
package com.tencent.news.user.growth.flex.api

import android.content.Context
import android.content.Intent
import com.tencent.news.qnrouter.annotation.Api

/**
 * 灵动卡片服务对外接口。
 */
@Api
interface FlexPageApi {

    fun buildSchemeUrl(map: Map<String, String>?): String

    fun createFlexPageIntent(context: Context?, url: String,isBackToMain: Boolean, from: String?): Intent
}
