/*
 * Provides a feedback button model whose data building does nothing yet.
 */
package com.tencent.news.core.tads.vm

import com.tencent.news.core.tads.model.IKmmAdOrder

/**
 * 广告负反馈信息
 */
class AdFeedbackBtnVM : IAdVM {

    /**
     * The order is ignored and no fields are set.
     */
    fun buildData(order: IKmmAdOrder) {
        // no op
    }

    companion object {

        fun create(order: IKmmAdOrder) = AdFeedbackBtnVM().also {
            it.buildData(order)
        }
    }
}
