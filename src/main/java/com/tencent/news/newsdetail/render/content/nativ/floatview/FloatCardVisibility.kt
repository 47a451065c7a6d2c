/*
 * Router-registered validity check that uses the same rule as FloatCardPolicy.isDetailValid: a
 * detail is valid when it carries an H5 embed, an embed tag or a welfare card that can be shown.
 */
package com.tencent.news.newsdetail.render.content.nativ.floatview

import com.tencent.news.detail.interfaces.DetailValidityApi
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Service

/**
 * 浮层卡牌可见性判断
 */
@Service
class FloatCardVisibility : DetailValidityApi {
    override fun isDetailValid(simpleNewsDetail: SimpleNewsDetail): Boolean {
        return FloatCardPolicy.hasH5Info(simpleNewsDetail) ||
            FloatCardPolicy.hasEmbedTag(simpleNewsDetail) ||
            FloatCardPolicy.isWelfareShown(simpleNewsDetail)
    }
}
