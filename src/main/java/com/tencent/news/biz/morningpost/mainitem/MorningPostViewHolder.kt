/*
 * Renders a morning post cell whose card row shows the first two news module items as child
 * holders with a spacer between them. Each bind rebuilds that row and hands the item and channel
 * to an audio controller bound to the play area. The controller is refreshed on attach and cleared
 * on detach, and it reports visibility changes through a listener that goes via the companion to
 * updatePlayStatus.
 */
package com.tencent.news.biz.morningpost.mainitem

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.tag724.controller.MorningPostAudioItemViewController
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.api.VisibilityListener
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.framework.GlobalDataHolderCreator
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.ListFrameworkAdapter
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DimenUtils

class MorningPostViewHolder(view: View) : BaseNewsViewHolder<MorningPostMainItem>(view) {

    val cardContainer by lazy { itemView.findViewById<ViewGroup>(Biz724IdRes.card_container) }
    val playMorningPost by lazy { itemView.findViewById<ViewGroup>(Biz724IdRes.play_morning_post) }
    val playStatus by lazy { itemView.findViewById<TextView>(Biz724IdRes.play_status) }
    val playStatusIcon by lazy { itemView.findViewById<IconFontView>(Biz724IdRes.play_status_icon) }

    /**
     * Always assigned in init, so it is set before any lifecycle or bind call.
     */
    lateinit var audioController: MorningPostAudioItemViewController

    init {
        // Reading playMorningPost here triggers its lazy lookup during construction, so the layout
        // must contain that id.
        audioController = MorningPostAudioItemViewController(playMorningPost, object : VisibilityListener {
            override fun onVisibilityChanged(visible: Boolean) {
                onPlayingChanged(this@MorningPostViewHolder, visible)
            }
        })
    }

    companion object {
        fun onPlayingChanged(holder: MorningPostViewHolder, visible: Boolean) { // 改变播放状态喇叭图标
            holder.updatePlayStatus(visible)
        }
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        // Re-syncs the controller every time the row comes back on screen after recycling or
        // scrolling.
        audioController.refresh()
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        audioController.clear()
    }

    override fun onBindContent(pItem: ListItemHolder) {
        bindCellItem(pItem as MorningPostMainItem)
    }

    fun bindCellItem(mainItem: MorningPostMainItem) {
        // Holders are reused, so old cards are removed first; without this, each bind would append
        // more cards.
        cardContainer.removeAllViews()
        val cardItems = try {
            // subList(0, 2) throws when there are fewer than two entries, and the catch then gives
            // an empty list, so one entry shows no cards.
            mainItem.item?.getNewsModule()?.newslist?.subList(0, 2) ?: mutableListOf<Item>()
        } catch (t: Throwable) {
            mutableListOf<Item>()
        }
        audioController.setData(mainItem.item, mainItem.channel)
        // Each Item becomes a data holder whose viewType picks the child holder class below.
        val cards = cardItems.map { GlobalDataHolderCreator.create(it) }
        cards.forEachIndexed { index, cardDataHolder ->
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.weight = 1f
            // The child holder comes from the registered factory for that view type and is created
            // against cardContainer as parent.
            val cardViewHolder = ListFrameworkAdapter.createHolderFromGroup(cardContainer, cardDataHolder.viewType)
            cardViewHolder.onBindContent(cardDataHolder)
            cardContainer.addView(cardViewHolder.itemView, params)
            // The spacer is added only after the first card, giving card, spacer (card_spacing
            // wide), card.
            if (index == 0) {
                cardContainer.addView(View(context), LinearLayout.LayoutParams(DimenUtils.getDimensionPixelSize(ResourceIds.card_spacing), ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    fun updatePlayStatus(playing: Boolean) {
        playStatus.text = if (playing) "播放中" else "一键收听"
        // The icon is a font glyph string from resources, not a drawable.
        playStatusIcon.text = AppUtil.getString(if (playing) ResourceIdTable.icon_playing else ResourceIdTable.icon_play)
    }
}
