/*
 * Builds a one-line description of the page state from the skin theme check and from the list-mode
 * service's list type and text-mode flag, read again on each call.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager

import com.tencent.news.qnrouter.service.Services
import com.tencent.news.serivces.ListModeApi
import com.tencent.news.skin.SkinHelper

object WebPageStateInfo {

    fun getStateDescription(): String {
        return "night:${SkinHelper.isDefaultTheme()}" +
                ";fontScaleLevel:${Services.call(ListModeApi::class.java).getListType()}" +
                "textmode:${ Services.call(ListModeApi::class.java).isTextMode()}"
    }
}
