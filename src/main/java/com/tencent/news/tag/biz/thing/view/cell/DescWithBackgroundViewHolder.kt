/*
 * Binds a list cell that shows a title, an optional abstract and a detail button over a
 * background. The background is either a fixed attribute resource or a color taken from an image
 * that loads asynchronously. bindItem fills the text and wires the whole-cell click, then calls
 * updateDetailClick, which reads the holder's current data to decide whether the detail button
 * opens a nested item. The url being bound is kept in a field so that late image callbacks from an
 * earlier binding cannot repaint a recycled cell. Each click handler sits between EventCollector's
 * onViewClickedBefore and onViewClicked calls.
 */
package com.tencent.news.tag.biz.thing.view.cell

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.tag.view.ImageBubbleLoader
import com.tencent.news.tag.view.ImageResultListener
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class DescWithBackgroundViewHolder(itemView: View) : BaseNewsViewHolder<NewsListItem>(itemView) {

    /**
     * Each view is looked up on first access and then cached for the life of the holder, so later
     * binds do not search the view tree again.
     */
    private val layout by lazy { findChildView<LinearLayout>(ResIds.layoutId, itemView) }
    private val title by lazy { findChildView<TextView>(ResIds.titleId, itemView) }
    private val desc by lazy { findChildView<TextView>(ResIds.descId, itemView) }
    private val detail by lazy { findChildView<LinearLayout>(ResIds.detailId, itemView) }
    /**
     * The background url of the current binding. Loads report back asynchronously, so results
     * for any other url are ignored by a recycled holder.
     */
    private var boundBackgroundUrl: Any? = null

    override fun onBindContent(data: ListItemHolder?) {
        bindItem(data as ThingItemModel)
    }

    fun bindItem(model: ThingItemModel) {
        title.text = model.item.title
        ViewUtils.setTextOrGone(desc, model.item.briefAbstract)
        itemView.setOnClickListener { reportItemClick(it) }
        updateDetailClick()
        // When the extra is missing, the empty default is returned, and that takes the
        // fixed-resource branch below.
        val url = ItemClassifier.getExtraDataOrDefault(model.item, "extra_background", "")
        // This is recorded before any load starts so that both callbacks below can compare against
        // it; once the holder is rebound with another url, results from the older load do nothing.
        boundBackgroundUrl = url
        if (TextUtils.isEmpty(url)) {
            layout.setBackgroundResource(AttrRes2.attrGroup18)
        } else {
            ImageBubbleLoader(object : ImageResultListener {
                override fun onError() {
                    if (url == boundBackgroundUrl) layout.setBackgroundResource(AttrRes2.attrGroup18)
                }
                override fun onImageReady(color: Int, bitmap: Bitmap) {
                    if (url == boundBackgroundUrl) layout.setBackgroundColor(color)
                }
            }, getContext3()).loadImage(url)
        }
    }

    /**
     * Reads the current data rather than the model passed to bindItem, so it relies on
     * the current data already holding that ThingItemModel.
     */
    fun updateDetailClick() {
        val item = (data2 as ThingItemModel).item.getExtraData("extra_item") as? Item
        // The button is reset first so a recycled holder does not keep the previous binding's
        // visibility or navigation listener. A null item, or an item whose articletype is "356",
        // leaves the button hidden with only the reporting listener attached.
        detail.visibility = View.GONE
        detail.setOnClickListener { reportMoreClick(it) }
        item ?: return
        if ("356" == item.articletype) {
            detail.visibility = View.GONE
        } else {
            detail.visibility = View.VISIBLE
            detail.setOnClickListener { openItemOnClick(item, it) }
        }
    }

    private fun reportItemClick(view: View?) {
        EventCollector.getInstance().onViewClickedBefore(view)
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun reportMoreClick(view: View?) {
        // 点击事件 - 这里没有上报参数
        EventCollector.getInstance().onViewClickedBefore(view)
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun openItemOnClick(item: Item, view: View?) {
        // 点击事件 - 这里没有上报参数
        EventCollector.getInstance().onViewClickedBefore(view)
        RouterFacade.requestForItem(getContext3(), item)
            .navigate()
        EventCollector.getInstance().onViewClicked(view)
    }
}
