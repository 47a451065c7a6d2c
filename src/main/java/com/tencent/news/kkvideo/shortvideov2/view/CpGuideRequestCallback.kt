/*
 * Takes the response to a Boolean guide request for one item: a true result marks the item in
 * CareCpFocusGuideRecord and shows the widget, while cancellation and errors only log a warning.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class CpGuideRequestCallback(private val item: Item, private val widget: CareCpFocusGuideWidget) :
    ResponseCallback<Boolean> {
    override fun onCanceled(request: TNRequest<Boolean>?, result: CommandResult<Boolean>?) {
        LogFacade.warnMessage("CareCpFocusGuideWidget", "亲密cp引导请求取消")
    }

    override fun onError(request: TNRequest<Boolean>?, result: CommandResult<Boolean>?) {
        LogFacade.warnMessage("CareCpFocusGuideWidget", "亲密cp引导请求失败")
    }

    override fun onSuccess(request: TNRequest<Boolean>?, result: CommandResult<Boolean>?) {
        // Whether the guide appears depends only on the response data; no other state in this
        // callback affects the choice.
        val isShowGuide = isTrue(result?.data)
        if (isShowGuide) {
            // Only a true result records the item, so it is marked exactly when show is called for
            // it.
            CareCpFocusGuideRecord.markGuideShown(item)
            widget.show()
        }
        // Logs after every successful response, including false ones, with the item's text form.
        LogFacade.warnMessage("CareCpFocusGuideWidget", "亲密cp引导请求成功: ${isShowGuide}, item = ${item.toString()}")
    }

}
