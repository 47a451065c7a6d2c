package com.tencent.news.kkvideo.shortvideov2.api

import android.view.View
import com.tencent.news.kkvideo.shortvideo.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost as PageOperatorHandler
import com.tencent.news.model.pojo.Item

/**
 * 沉浸页的一页：一张卡片视图（[ShortVideoCardView]），同时接收页面分发给子视图的事件
 * （[ShortVideoItemView]）。竖滑页面的适配器与管理器只通过它操作当前页。
 */
interface ShortVideoContainer : ShortVideoCardView, ShortVideoItemView {

    /**
     * 放进 ViewPager 的根视图
     */
    fun getView(): View

    /**
     * 是否在这一页展示底部栏（评论/相关推荐入口）
     */
    val supportBottomBar: Boolean

    /**
     * 上报来源卡片的曝光
     */
    fun reportOriginExposed()

    override fun updateItem(item: Item)

    override fun setPageOperatorHandler(pageOperate: PageOperatorHandler?)

    override fun attachContainerContract(contract: VideoPageHost?)
}
