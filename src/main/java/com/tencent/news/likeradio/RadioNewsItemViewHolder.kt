/*
 * Fills one row of the liked-radio list with an item's cover, title, channel name, listen count
 * and play-button state. Each child view is looked up once, on first access, through a lazy
 * delegate. The list framework calls onBindContent, which casts the data and hands it to
 * bindRadioItem. When the player changes state, updatePlayState refreshes only the play button.
 * Binding marks the button from the play list's current id alone, while updates also require a
 * loading or playing state.
 */
package com.tencent.news.likeradio

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.play.isLoadingOrPlaying
import com.tencent.news.extension.findChildView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.likeradio.base.LikeRadioBaseViewHolder
import com.tencent.news.likeradio.utils.LikeRadioTextUtils.setPlayStateText
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.mainpage.tab.news.NewsTabAttrRes
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResIds
import com.tencent.news.video.view.controllerview.setVisibleOrGone

class RadioNewsItemViewHolder(itemView: View) : LikeRadioBaseViewHolder<LikeRadioListItem>(itemView) {

    /**
     * Each lazy lookup runs on first use, so the row's layout must contain this id or the first
     * access fails.
     */
    val cover: RoundedAsyncImageView by lazy {
        findChildView(ResIds.cover_image, itemView)
    }

    val title: TextView by lazy {
        findChildView(ResIds.title_text, itemView)
    }

    val author: TextView by lazy {
        findChildView(ResIds.author_text, itemView)
    }

    val playBtn: IconFontView by lazy {
        findChildView(ResIds.play_btn, itemView)
    }
    val radioListenedCount: TextView by lazy {
        findChildView(NewsTabIdRes.radio_listened_count, itemView)
    }

    @SuppressLint("SetTextI18n")
    fun bindRadioItem(listItem: LikeRadioListItem) {
        cover.setUrl(listItem.item.coverUrl, ImageType.MIDDLE_IMAGE, NewsTabAttrRes.cover_placeholder)
        title.text = listItem.item.title
        author.text = listItem.item.chlname
        // A missing summaryRadioInfo, or a count of zero or below, hides the label; a count of 12
        // shows "12" followed by the fixed suffix.
        if ((listItem.item.summaryRadioInfo?.audioPlayCount ?: 0) <= 0) {
            radioListenedCount.setVisibleOrGone(false)
        } else {
            radioListenedCount.setVisibleOrGone(true)
            radioListenedCount.text = "${listItem.item.summaryRadioInfo?.audioPlayCount ?: 0}人听过"
        }
        // The play button reflects whether this item is the one currently in the play list
        setPlayStateText(this, playBtn, PlayListManager.getInstance().getCurrentId() == listItem.item.id)
    }

    override fun onBindContent(data: ListItemHolder) {
        // The cast throws ClassCastException if any other ListItemHolder type is bound to this
        // holder.
        bindRadioItem(data as LikeRadioListItem)
    }

    override fun updatePlayState(audioListPlayerState: AudioListPlayerState, id: String) {
        super.updatePlayState(audioListPlayerState, id)
        // For example, a paused state with a matching id still shows the not-playing button; the
        // cast assumes a LikeRadioListItem has already been bound.
        setPlayStateText(this, playBtn,
            id == (currentData as LikeRadioListItem).item.id && isLoadingOrPlaying(audioListPlayerState)
        )
    }
}
