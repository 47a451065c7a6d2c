package com.tencent.news.ui.listitem.view.videoextra

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.congress.CongressConfigLoader
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoMatchInfo
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.text.StringUtil
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Entry under a video for an event of the congress config (VideoExtraEntryView shows it when the
 * config's first row hits the item): the row's background, its title prefix before the match
 * title, and its default vice title; a click opens the item's match scheme.
 */
class CongressEventEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val background = AsyncImageView(context)
    private val title = TextView(context)
    private val viceTitle = TextView(context)
    private var item: Item? = null
    private var channelId: String? = null

    init {
        background.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(background, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        title.textSize = 14f
        title.maxLines = 1
        title.setTextColor(0xFFFFFFFF.toInt())
        viceTitle.textSize = 12f
        viceTitle.maxLines = 1
        viceTitle.setTextColor(0xCCFFFFFF.toInt())
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        texts.gravity = Gravity.CENTER_VERTICAL
        val padding = AdaptStrategy.DensityUtils.dpToPx(12)
        texts.setPadding(padding, padding / 2, padding, padding / 2)
        texts.addView(title)
        texts.addView(viceTitle)
        addView(texts, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            openEvent()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    fun setData(item: Item?, channelId: String?) {
        this.item = item
        this.channelId = channelId
        CongressConfigLoader.get { config ->
            val row = config?.getFirst()
            SkinHelper.loadImageWithDefault(background, row?.background, row?.background, 0)
            val matchTitle = item?.matchInfo?.let { VideoMatchInfo.getContent(it) } ?: ""
            title.text = StringUtil.nullToEmpty(row?.title_prefix) + matchTitle
            viceTitle.text = StringUtil.nullToEmpty(row?.default_vice_title)
        }
    }

    private fun openEvent() {
        val scheme = item?.matchInfo?.scheme
        if (StringUtil.isEmpty(scheme)) {
            return
        }
        RouterFacade.requestFromString(context, scheme)
            .putString("com.tencent_news_detail_chlid", channelId)
            .go()
    }
}
