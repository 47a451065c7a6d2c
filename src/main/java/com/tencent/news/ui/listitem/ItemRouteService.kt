package com.tencent.news.ui.listitem

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service

@Service(service = ItemNavigator::class)
class ItemRouteService : ItemNavigator {
    /**
     * Opening a page delegates to BackgroundImageUtils.saveImage with the same url.
     */
    override fun openPage(context: Context?, pageUrl: String) {
        BackgroundImageUtils.saveImage(context, pageUrl)
    }
}
