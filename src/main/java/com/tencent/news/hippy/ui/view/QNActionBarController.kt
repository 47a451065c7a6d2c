/*
 * Registers QNActionBar with Hippy under that name and maps its "data" prop onto the bar. Each
 * data update rebuilds the bar from barId. It then binds a comment for the message-list style and
 * an item for any other style.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewController
import com.tencent.news.hippy.list.getComment
import com.tencent.news.hippy.list.getItem
import com.tencent.news.hippy.list.getStringOr

@HippyController(name = "QNActionBar")
class QNActionBarController : HippyViewController<QNActionBar>() {
    override fun createViewImpl(context: Context): View {
        return createBarView(context)
    }

    @HippyControllerProps(name = "data", defaultType = HippyControllerProps.MAP)
    fun setData(bar: QNActionBar?, jsValue: HippyMap?) {
        // A null map or a null view leaves the bar unchanged. If the comment or item is missing
        // after creation, the bar is new but unbound.
        jsValue ?: return
        bar?.let {
            val barId = getBarId(jsValue)
            it.createActionBar(barId, getLayoutMode(jsValue))
            if (barId.isListBarStyleMatch("msg_list")) {
                jsValue.getComment()?.let { comment -> it.setCommentData(comment, jsValue) }
            } else {
                jsValue.getItem()?.let { item -> it.setItemData(item, jsValue) }
            }
        }
    }

    fun createBarView(context: Context): QNActionBar {
        return QNActionBar(context)
    }

    fun getBarId(jsValue: HippyMap): String {
        return jsValue.getStringOr("barId")
    }

    fun getLayoutMode(jsValue: HippyMap): String {
        return jsValue.getStringOr("layoutMode")
    }
}
