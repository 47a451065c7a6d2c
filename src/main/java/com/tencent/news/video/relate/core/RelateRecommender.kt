package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.model.pojo.Item

/**
 * One recommendation kind: builds its card data, view and click handling; a null card from
 * buildCard means this kind has nothing to show for the item.
 */
interface RelateRecommender {

    /**
     * 构建状态数据
     * @param item 目前文章
     * @param channel 目前频道
     * @param area 相关推荐所在页面跟区域
     */
    fun buildCard(item: Item, channel: String, area: RelateRecommendArea): AutoNextEvent?

    /**
     * 创建视图
     * @param view 复用的视图, 如果有传入，才是复用视图
     * @param rootView 挂载的父级布局
     */
    fun createView(view: View?, rootView: ViewGroup, event: AutoNextEvent): RelateView?

    /**
     * 创建卡片的点击监听
     */
    fun createClickListener(context: Context, dispatcherProvider: RelateDispatcherProvider, event: AutoNextEvent): View.OnClickListener?
}
