/*
 * Registers QNVoteView with Hippy under the name "QNVoteView" and forwards its voteInfo map prop
 * to QNVoteView.setData.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewController
import com.tencent.news.hippy.list.parseObj
import com.tencent.news.model.pojo.Item

@HippyController(name = "QNVoteView")
class QNVoteViewController : HippyViewController<QNVoteView>() {

    override fun createViewImpl(context: Context): View {
        return newVoteView(context)
    }

    @HippyControllerProps(name = "voteInfo", defaultType = HippyControllerProps.MAP)
    fun setData(view: QNVoteView, data: HippyMap?) {
        // A null map passes null for each value and false for isExpanded, so a missing pageId
        // arrives as null rather than the default empty string. isExpanded is true only when the
        // map holds true.
        view.setData(
            data?.getString("type"),
            data?.parseObj("item", Item::class.java),
            data?.getString("pageId"),
            data?.getBoolean("isExpanded") == true
        )
    }

    fun newVoteView(context: Context) = QNVoteView(context)
}
