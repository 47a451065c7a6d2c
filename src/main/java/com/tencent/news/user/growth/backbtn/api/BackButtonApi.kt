/*
 * Declares an @Api interface to show or hide a back button, report its clicks and jump to a URL
 * with parameters.
 */
package com.tencent.news.user.growth.backbtn.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface BackButtonApi {

    fun showBackButton()

    fun hideBackButton()

    fun reportBackButtonClick()

    fun jumpToPage(url: String?, params: HashMap<String, Any>)
}
