/*
 * Implements BackButtonApi by forwarding each call to the FloatBackBtnManager singleton, which
 * holds all button state; jumpToPage hands it the page id and data unchanged.
 */
package com.tencent.news.floatbtn.controller

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.user.growth.backbtn.api.BackButtonApi

@Service
class FloatBackBtnController : BackButtonApi {
    override fun showBackButton() {
        // Showing starts by registering activity callbacks with the manager.
        FloatBackBtnManager.registerActivityCallbacks()
    }

    override fun hideBackButton() {
        FloatBackBtnManager.hide()
    }

    override fun reportBackButtonClick() {
        FloatBackBtnManager.show()
    }

    override fun jumpToPage(pageId: String?, pageData: HashMap<String, Any>) {
        FloatBackBtnManager.setPageData(pageId, pageData)
    }
}
