/*
 * Shows the PublishUtil dialog that matches an action info's style.
 */
package com.tencent.news.publish.impl

import com.tencent.news.ActionHandler
import com.tencent.news.model.OmStateDialogStyle
import com.tencent.news.model.UserInfoModel
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.pubweibo.utils.PublishUtil

/**
 * 按 [OmStateDialogStyle] 展示对应样式的弹窗
 */
@Service
class ActionInfoDialogHandler : ActionHandler {

    override fun performAction(info: UserInfoModel.Data.ActionInfo, callback: ((Boolean) -> Unit)?) {
        val style = info.style
        // The style is compared against each OmStateDialogStyle's getStyle() value in turn.
        if (style == OmStateDialogStyle.BOTTOM.getStyle()) {
            PublishUtil.showOmStateBottomDialog(info, callback)
        } else if (style == OmStateDialogStyle.BOTTOM_V2.getStyle()) {
            PublishUtil.showOmStateBottomDialogV2(info, callback)
        } else {
            // Any other style, including unknown ones, gets showOmStateDialogV2, and the callback
            // is not passed to it.
            PublishUtil.showOmStateDialogV2(info)
        }
    }
}
