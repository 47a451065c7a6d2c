/*
 * Decides whether a detail carries a floating card, and which one, and supplies its height and
 * paragraph insert position. FloatCardHolder, FloatCardVisibility and getDisplayHeight all share
 * the three checks and test welfare before tag before H5.
 */
package com.tencent.news.newsdetail.render.content.nativ.floatview

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.detail.interfaces.DetailValidityApi
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * 浮层卡牌策略:统一收口展示优先级与高度计算
 */
object FloatCardPolicy : DetailValidityApi {
    override fun isDetailValid(simpleNewsDetail: SimpleNewsDetail): Boolean {
        return hasH5Info(simpleNewsDetail) || hasEmbedTag(simpleNewsDetail) || isWelfareShown(simpleNewsDetail)
    }

    /**
     * Read from remote config on every access, with 1 as the default.
     */
    val insertPosition: Int
        get() = RDConfig.getInt("detail_paragraph_insert_pos", 1)

    /**
     * Gives the height of the card that would be chosen, or 0 when none applies; the welfare
     * height comes from getDimen, the other two from getDimenPixel.
     */
    fun getDisplayHeight(simpleNewsDetail: SimpleNewsDetail): Int {
        return when {
            FloatCardPolicy.isWelfareShown(simpleNewsDetail) -> {
                DimenUtils.getDimen(ResourceIds.welfareFloatCardHeight)
            }

            FloatCardPolicy.hasEmbedTag(simpleNewsDetail) -> {
                DimenUtils.getDimenPixel(ResourceIds.tagFloatCardHeight)
            }

            FloatCardPolicy.hasH5Info(simpleNewsDetail) -> {
                DimenUtils.getDimenPixel(ResourceIds.h5FloatViewHeight)
            }

            else -> 0
        }
    }

    fun hasH5Info(simpleNewsDetail: SimpleNewsDetail): Boolean {
        return simpleNewsDetail.embedH5Info != null
    }

    /**
     * True only when relateWelfare is non-null, its canShow() passes and politicalOption is
     * anything other than 1.
     */
    fun isWelfareShown(simpleNewsDetail: SimpleNewsDetail): Boolean {
        return simpleNewsDetail.relateWelfare != null &&
            simpleNewsDetail.relateWelfare?.canShow().isTrue() &&
            simpleNewsDetail.politicalOption != 1
    }

    /**
     * A non-null embedTagInfoItem is not enough; its tagInfoItem must also be present.
     */
    fun hasEmbedTag(simpleNewsDetail: SimpleNewsDetail): Boolean {
        return simpleNewsDetail.embedTagInfoItem?.tagInfoItem != null
    }
}
