/*
 * Opens a link parameter through the AdMiniAppBridge service. bind returns false only when link is
 * null or empty; otherwise it returns true, so routeRequest stops here.
 */
package com.tencent.news.redirect.processor.article

import android.content.Intent
import android.net.Uri
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainCallback
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.qqmini.api.AdMiniAppBridge
import com.tencent.news.tad.qqmini.api.QqMiniApiMarker

/**
 * 处理带link参数的跳转，交给qqmini服务打开
 *
 */
class ButtonBinder(
    request: ComponentRequest,
    private val chain: Chain<Intent>,
    uri: Uri,
    private val link: String?,
    private val callback: ChainCallback<Intent>
) {
    fun bind(): Boolean {
        if (link.isNullOrEmpty()) {
            return false
        }
        // The safe call skips opening when no AdMiniAppBridge is registered, yet bind still
        // returns true.
        Services.get(AdMiniAppBridge::class.java)?.openMiniProgram(link, object : QqMiniApiMarker {
        })
        return true
    }
}
