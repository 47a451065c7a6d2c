/*
 * Registers a router UriHandler that passes both of its calls to BackItemUrlHelper.
 */
package com.tencent.news.ui.view

import android.net.Uri
import com.tencent.news.api.UriHandler
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

@Service(service = UriHandler::class)
class UriRouteServiceImpl : UriHandler {
    /**
     * Only logs the back parameters. The uri is not otherwise handled.
     */
    override fun handleUri(uri: Uri?) {
        BackItemUrlHelper.logBackParams(uri)
    }

    /**
     * A null extra is passed on as it is.
     */
    override fun buildUrl(url: String, item: Item, extra: String?): String {
        return BackItemUrlHelper.appendBackParams(url, item, extra)
    }
}
