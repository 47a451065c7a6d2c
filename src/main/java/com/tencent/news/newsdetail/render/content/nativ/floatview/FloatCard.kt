/*
 * Declares the contract every floating card in the detail page follows: it exposes one view and
 * accepts one of three payload kinds, and each binding overload defaults to doing nothing.
 */
package com.tencent.news.newsdetail.render.content.nativ.floatview

import android.view.View
import com.tencent.news.model.pojo.EmbedH5Info
import com.tencent.news.model.pojo.EmbedTagInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.RelateWelfare

/**
 * 浮层卡牌统一接口：负责可视视图暴露 与 数据绑定
 */
interface FloatCard {
    /** 获取可视视图 */
    fun getView(): View

    /** 绑定数据，默认空实现 */
    fun setData(item: Item, paragraphEmbededH5Info: EmbedH5Info) {
    }

    fun setData(item: Item, paragraphEmbedTagInfoItem: EmbedTagInfo) {
    }

    fun setData(item: Item, paragraphRelateWelfare: RelateWelfare?, sourceName: String) {
    }
}
