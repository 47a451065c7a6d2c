package com.tencent.news.ui.listitem

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service

@Service(service = [ItemNavigator::class])
class ItemRouteService : ItemNavigator {
    /**
     * Opening a page delegates to saveImage with the same url.
     */
    override fun openPage(context: Context?, pageUrl: String) {
        saveImage(context, pageUrl)
    }
}
