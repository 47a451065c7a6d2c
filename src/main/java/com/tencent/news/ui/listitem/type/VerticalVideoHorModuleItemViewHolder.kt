/*
 * Binds one vertical-video card in a horizontally scrolling list: cover, title, duration, and the
 * author's avatar and name. The constructor sets the cell width, and updateCoverWidth can change
 * it later. onBindContent casts the holder data and hands it to bindVideoItem, which asks
 * applyReadStyle for the title colour. A list write-back event passed through ListItemUtils marks
 * the item read and recolours the title. Tapping the avatar or name opens the author page.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.user.cp.api.CpLauncher
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 竖版视频横滑列表Item ViewHolder
 */
class VerticalVideoHorModuleItemViewHolder(
    view: View,
    width: Int
) : BaseNewsViewHolder<GenericNewsModel>(view) {

    /**
     * Each view is looked up on first use, but init touches root and durationTv, so those two
     * resolve at construction.
     */
    private val root by lazy { view.findViewById<View>(ResIds.root) }

    private val articleImage by lazy { view.findViewById<RoundedAsyncImageView>(ResIds.article_image) }

    private val durationTv by lazy { view.findViewById<TextView>(ResIds.duration_tv) }

    private val titleTv by lazy { view.findViewById<TextView>(ResIds.title_tv) }

    private val headIc by lazy { view.findViewById<PortraitView>(ResIds.head_ic) }

    private val nickTv by lazy { view.findViewById<TextView>(ResIds.nick_tv) }

    init {
        // Width is applied before any bind so the cell is already sized when first laid out.
        setCoverWidth(width)

        // font
        durationTv.applyTextFont()
    }

    // 已读要求
    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        // super runs first; without bound data or an item there is nothing to mark read.
        val item = currentData?.getItem() ?: return
        ListItemUtils.applyAlterToAudioEvent(event, item) {
            // Persists read state and recolours the title of this same holder.
            markReadAndRefresh(item, this)
        }
    }

    override fun onBindContent(data: ListItemHolder?) {
        bindVideoItem(data as GenericNewsModel?)
    }

    fun bindVideoItem(
        data: GenericNewsModel?,
    ) {
        // An early return leaves the views showing whatever the previous bind set.
        data ?: return
        val item = data.getItem() ?: return
        // 更新图片
        PictureTitleBehavior().loadItemImage(articleImage, item, data.title)
        // 更新标题
        TitleTextBehavior().bindTitleView(titleTv, data.title, item)
        // 已读态
        applyReadStyle(item)
        // 时长
        durationTv.text = item.videoDuration
        // 底部作者头像+昵称
        nickTv.text = item.getCard()?.chlname
        headIc.setPortraitImageHolder(GuestInfoUtils.getAvatarResBySex(""))
        // The avatar URL is the card's head_url; with no card the tag is null.
        headIc.setData(
            VipPortraitBuilder.create4()
                .setTag(item.getCard()?.head_url)
                .setSizeConfig(PortraitSize.SMALL1)
                .build()
        )
        // listener
        val onClickListener = View.OnClickListener {
            // The listener captures this bind's item and data, and each rebind replaces it on both
            // views.
            onCpClick(this, item, data, it)
        }
        nickTv.setOnClickListener(onClickListener)
        headIc.setOnClickListener(onClickListener)
    }

    fun updateCoverWidth(width: Int) =
        setCoverWidth(width)

    fun applyReadStyle(item: Item) {
        // Both branches set a colour, so a recycled holder never keeps the previous item's read
        // colour.
        if (NewsReadStore.isItemRead(item)) {
            SkinHelper.setTextColorRes(titleTv, AttrRes2.attrGroup4Sub10)
        } else {
            SkinHelper.setTextColorRes(titleTv, AttrRes2.attrGroup4Sub6)
        }
    }

    /**
     * 设置封面宽度，及整体cell的宽度
     */
    private fun setCoverWidth(width: Int) {
        // Existing FrameLayout params are reused so their other fields survive. Any other params
        // type is replaced by new params with WRAP_CONTENT height. For example, a width of 300
        // sets params.width to 300.
        val layoutParams = root.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = width
        root.layoutParams = layoutParams
    }

    /**
     * [CP]点击cp信息
     */
    private fun onCpClick(
        holder: VerticalVideoHorModuleItemViewHolder,
        item: Item,
        data: GenericNewsModel,
        view: View
    ) {
        // The before and after calls bracket the launch so the click is reported around it.
        EventCollector.getInstance().onViewClickedBefore(view)
        Services.call(CpLauncher::class.java).openCpSimple(holder.itemView.context, item.getCard(), data.title, "")
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * 标记已读且刷新UI
     */
    private fun markReadAndRefresh(item: Item, holder: VerticalVideoHorModuleItemViewHolder) {
        // The store is written first because applyReadStyle reads the read state back from it.
        NewsReadStore.markItemRead(item)
        holder.applyReadStyle(item)
    }
}
