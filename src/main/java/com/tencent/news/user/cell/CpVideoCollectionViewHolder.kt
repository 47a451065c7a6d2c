/*
 * Binds one CP video collection cell, filling in the title, video count, play count and cover from
 * the item. It then installs a click listener that routes to the item's channel page. When
 * isOmPageVideoShowLikeTab2 is on, the route request also gets collection extras and the outer CP
 * id. Each view is looked up lazily on first access.
 */
package com.tencent.news.user.cell

import android.view.View
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.utils.CollectionRequestHelper
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.ImageVisibilityBehavior
import com.tencent.news.user.config.isOmPageVideoShowLikeTab2
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CpVideoCollectionViewHolder(view: View) : BaseNewsViewHolder<CpVideoCollectionCellData>(view) {
    val title: TextView by lazy { itemView.findViewById(ResIds.title_text) }
    val picNum: TextView by lazy { itemView.findViewById(ResIds.pic_num) }
    val cover: AsyncImageView by lazy { itemView.findViewById(ResIds.cover_image) }
    val playCount: TextView by lazy { itemView.findViewById(ResIds.play_count) }

    /**
     * Returns false; clicks are handled by the listener that bindCellData installs on itemView.
     */
    override fun allowClick(): Boolean = false

    override fun onBindContent(itemHolder: ListItemHolder?) {
        // A null holder passes through the cast and bindCellData returns early, but a non-null
        // holder of another type throws ClassCastException.
        bindCellData(itemHolder as CpVideoCollectionCellData?)
    }

    fun bindCellData(data: CpVideoCollectionCellData?) {
        // When the data or its item is null, nothing is bound, so a recycled holder keeps the
        // views from its previous binding.
        data ?: return
        val item = data.item ?: return

        ViewUtils.setTextOrGone(title, ListItemUtils.getDescContent(item))
        setVideoCount(item)
        ViewUtils.setTextOrGone(playCount, ListItemUtils.getVideoPlayCountText(item, false))
        // A null cell title falls back to an empty string.
        ImageVisibilityBehavior().loadItemImage(cover, item, data.title ?: "")

        // The listener is replaced on every bind, so the item and title it captures always match
        // the current binding.
        itemView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            RouterFacade.requestForItemChannel(itemView.context, item, data.title)
                .apply {
                    // Extras are added only when this config is on; otherwise the request carries
                    // only what requestForItemChannel builds.
                    if (isOmPageVideoShowLikeTab2()) {
                        // ensureRelateTagInfo runs before item.getTagInfoItem() is read on the
                        // next line.
                        ItemClassifier.ensureRelateTagInfo(item)
                        CollectionRequestHelper.putCollectionRequestExtras(this, item.getTagInfoItem(), false)
                        // key_outer_cp_id is put only when a guest info is found for the item, and
                        // it carries that guest's suid.
                        GuestInfoUtils.getGuestInfo(item)?.let {
                            this.extras.putString("key_outer_cp_id", it.suid)
                        }
                    }
                }
                .go()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    // 视频合辑
    fun setVideoCount(item: Item) {
        // Parses videoNum, defaulting to 0. For example, "12" shows "12视频", while "0", "-3", null
        // or an unparsable value all give 0 and pass an empty string.
        val videoCountInt = StringUtil.parseIntOrDefault(item.videoNum, 0)
        ViewUtils.setTextOrGone(picNum, if (videoCountInt <= 0) "" else "${videoCountInt}视频")
    }
}
