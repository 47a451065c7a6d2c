/*
 * Registers the QNCardPagerItem component with Hippy. createViewImpl hands off to createItem,
 * which builds a plain QNCardPagerItem and throws on a null context.
 */
package com.tencent.news.hippy.list.component

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.uimanager.HippyViewController

@HippyController(name = "QNCardPagerItem")
class QNCardPagerItemController : HippyViewController<QNCardPagerItem>() {
    override fun createViewImpl(context: Context?): View {
        return createItem(context!!)
    }

    fun createItem(context: Context) : QNCardPagerItem {
        return QNCardPagerItem(context)
    }
}
