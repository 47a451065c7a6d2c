/*
 * Declares the router-visible operations of the taller navigation bar skin feature, which
 * SkinHigherServiceImpl implements.
 */
package com.tencent.news.ui.view.skin

import com.tencent.news.qnrouter.annotation.Api

@Api
interface SkinHigherApi {
    fun initConfig()
    val isHeightDisabled: Boolean

    fun log(msg: String)

    fun shouldShowHeight(): Boolean

    fun isTopNavBackground(channel: String?): Boolean

    fun getSkinkeyForChannel(channel: String?): String?
}
