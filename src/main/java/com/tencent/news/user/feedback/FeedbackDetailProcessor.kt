/*
 * Response hook that, for a SimpleNewsDetail or KkVideoDetailItemModel result, passes its id and
 * extraProperty to FeedbackDetailHelper.disableDetailInsert. Null results and any other type are
 * ignored, and the request and tag are not used.
 */
package com.tencent.news.user.feedback

import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel
import com.tencent.news.user.feedback.helper.FeedbackDetailHelper
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.processor.ResponseProcessor

/**
 * 详情回包处理：将详情的 id 与 extraProperty 交给反馈逻辑
 */
class FeedbackDetailProcessor : ResponseProcessor {

    override fun process(request: TNRequest<*>?, obj: Any?, tag: String?) {
        if (obj == null) return
        when (obj) {
            is SimpleNewsDetail -> {
                FeedbackDetailHelper.disableDetailInsert(obj.id, obj.extraProperty)
            }
            is KkVideoDetailItemModel -> {
                FeedbackDetailHelper.disableDetailInsert(obj.id, obj.extraProperty)
            }
            else -> Unit
        }
    }

    companion object
}
