package com.tencent.news.tad.business.utils

import android.view.View
import android.widget.TextView
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.model.pojo.Image
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.tad.common.data.IAdvert
import com.tencent.news.tad.services.ServiceLookup

/**
 * 广告物料 item 交互回调 SPI。
 */
@Api
interface AdItemCallback {
    /**
     * item 点击。
     */
    fun onItemClick(view: View?, item: Item?)

    /**
     * item 曝光。
     */
    fun onItemExposed(item: Item?, view: View?)

    /**
     * view 被复用时的清理。
     */
    fun onViewRecycled(view: View?)

    /**
     * 广告是否有效。
     */
    fun isAdValid(advert: IAdvert?): Boolean

    /**
     * 绑定列表控件与适配器。
     */
    fun bindListAdapter(recyclerView: RecyclerViewEx?, adapter: ListDebugAdapter?)

    /**
     * 异步加载评论。
     *
     * @param recyclerView 列表控件
     * @param adapter 列表适配器
     * @param updateCallback 拉取结果回调
     */
    fun loadComments(
        recyclerView: RecyclerViewEx?,
        adapter: ListDebugAdapter?,
        updateCallback: ServiceLookup.ServiceMapper<Int, Array<Comment>>?
    )

    /**
     * 绑定标题文案。
     */
    fun bindTitle(title: TextView?, streamItem: IStreamItem?)

    /**
     * 图片加载完成回调。
     */
    fun onImageLoaded(item: Item?, image: Image?)

    /**
     * 返回 layout 类型。
     */
    fun getLayoutType(): Int

    /**
     * 广告 item 动作回调。
     */
    fun onAdItemAction(view: View?, item: IStreamItem?, action: Int)

    /**
     * 列表 item 的视图绑定前回调（NewsListItemAdapter 每次绑定时调用）。
     */
    fun bindItemView(view: View?)

    /**
     * 广告流 item 视图绑定，padding 为列表 item 的水平边距。
     */
    fun bindStreamItem(view: View?, item: IStreamItem?, padding: Int)
}
