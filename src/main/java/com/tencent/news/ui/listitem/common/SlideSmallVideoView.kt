package com.tencent.news.ui.listitem.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior

/**
 * One small-video card of the horizontal small-video module (SlideSmallVideoAdapter): the cover
 * with the video's duration, and the title, which turns to the read colour once the video is read.
 */
class SlideSmallVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cover: RoundedAsyncImageView
    private val durationText: TextView
    private val titleText: TextView

    /** The bound item and its channel (null until setItemData). */
    var item: Item? = null
        private set
    var channel: String? = null
        private set

    init {
        LayoutInflater.from(context).inflate(ListItemIdsD.slideSmallVideoLayout, this, true)
        cover = findViewById(ResIds.article_image)
        durationText = findViewById(ResIds.duration_tv)
        titleText = findViewById(ResIds.title_tv)
    }

    /**
     * Binds the card to an item; a null item keeps the views as they are.
     */
    fun setItemData(item: Item?, channel: String?) {
        this.item = item
        this.channel = channel
        item ?: return
        PictureTitleBehavior().loadItemImage(cover, item, channel)
        TitleTextBehavior().bindTitleView(titleText, channel, item)
        durationText.text = item.videoDuration
        applyReadStyle(item)
    }

    /**
     * A read event for the bound item marks it read and greys the title.
     */
    fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        val item = item ?: return
        ListItemUtils.applyAlterToAudioEvent(event, item) {
            NewsReadStore.markItemRead(item)
            applyReadStyle(item)
        }
    }

    private fun applyReadStyle(item: Item) {
        if (NewsReadStore.isItemRead(item)) {
            SkinHelper.setTextColorRes(titleText, AttrRes2.attrGroup4Sub10)
        } else {
            SkinHelper.setTextColorRes(titleText, AttrRes2.attrGroup4Sub6)
        }
    }
}
