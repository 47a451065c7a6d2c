/*
 * Shows a card with up to two topic titles side by side. setData converts the first two TopicItems
 * into Items, hides any slot that has no item, renders both titles and reports exposure for each
 * slot. Each slot's click listener opens whichever Item that slot holds when it is clicked. Skin
 * binding starts on attach and stops on detach, and the skin and font callbacks re-render the
 * titles so the topic icon follows day or night mode.
 */
package com.tencent.news.topic.listitem

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.model.pojo.topic.TopicItemModelConverter
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.topic.TopicAttrs
import com.tencent.news.topic.TopicIds
import com.tencent.news.topic.TopicLayouts
import com.tencent.news.topic.pubweibo.spanhelper.MarginSpan
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.view.OffsetImageSpan
import com.tencent.news.utils.view.DimenUtils

/**
 * 讨论区两小卡topic
 */
class DiscussTopicItemView : RelativeLayout, Skinnable {
    private var position: Int = 0
    private lateinit var itemTitle1: TextView
    private lateinit var itemTitle2: TextView
    private lateinit var itemView1: ViewGroup
    private lateinit var itemView2: ViewGroup
    /**
     * Stays null when setData's list has no entry at that index; the click listeners read these
     * fields when clicked, so they always follow the latest setData.
     */
    private var item1: Item? = null
    private var item2: Item? = null
    private var channel: String? = null

    // "#" 替换为按日夜间模式选取的话题图标，其后的空格替换为间距
    private fun setItemTitle(tv: TextView, title: CharSequence) {
        val spanBuilder = SpannableStringBuilder()
        val span = SpannableString("# ")
        // The mode is read at render time, so the icon only changes when the titles are rendered
        // again, which applySkin does.
        val topicAttr = if (SkinHelper.isNightMode()) TopicAttrs.TOPIC_ATTR_2 else TopicAttrs.TOPIC_ATTR_1
        span.setSpan(OffsetImageSpan(context, topicAttr), 0, "#".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The icon span covers index 0 to 1 and the margin span covers index 1 to 2, so the space
        // becomes a fixed gap. For "# Foo" the result is the icon, the gap, then Foo.
        span.setSpan(MarginSpan(DimenUtils.getDimen(ResourceIds.resId048)), "#".length, "# ".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.append(span).append(title)
        tv.text = spanBuilder
    }

    private fun setTwoItemTitle() {
        // Both slots are rendered even when a slot is hidden.
        setItemTitle(itemTitle1, ListItemUtils.getDescContent(item1))
        setItemTitle(itemTitle2, ListItemUtils.getDescContent(item2))
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Stays -1 until setData supplies the pager page index.
        position = -1
        // Inflation must come before the findViewById calls, because the lateinit fields below are
        // read by setData and the skin callbacks.
        inflateView(TopicLayouts.TOPIC_LAYOUT_33, this, true)
        itemTitle1 = findViewById(TopicIds.TOPIC_ID_60)
        itemTitle2 = findViewById(TopicIds.TOPIC_ID_82)
        itemView1 = findViewById(TopicIds.TOPIC_ID_64)
        itemView2 = findViewById(TopicIds.TOPIC_ID_68)
        itemView1.setOnClickListener { view ->
            RouterFacade.requestForItem(context, item1).start()
        }
        itemView2.setOnClickListener { view ->
            RouterFacade.requestForItem(context, item2).start()
        }
    }

    override fun applySkin() {
        setTwoItemTitle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding here and unbinding in onDetachedFromWindow keeps skin callbacks limited to views
        // that are on screen.
        SkinHelper.bindSkin(this, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SkinHelper.unbindSkin(this)
    }

    fun setData(list: List<TopicItem>, channel: String?, position: Int) {
        this.channel = channel
        this.position = position
        item1 = TopicItemModelConverter.topicItem2Item(list.getOrNull(0))
        item2 = TopicItemModelConverter.topicItem2Item(list.getOrNull(1))
        // INVISIBLE keeps the slot's layout space, unlike GONE, so a lone topic stays in its own
        // half.
        itemView1.visibility = if (item1 === null) View.INVISIBLE else View.VISIBLE
        itemView2.visibility = if (item2 === null) View.INVISIBLE else View.VISIBLE
        setTwoItemTitle()
        // A new reporter is made on each call, so exposure is reported every time setData runs.
        ListExposureReporter().reportExposure(itemView1, item1)
        ListExposureReporter().reportExposure(itemView2, item2)
    }

    override fun applyTextFont() {
        setTwoItemTitle()
    }

    override fun applyTextSize() {
        // Unlike applyTextFont, this does not re-render the titles itself; it passes this view to
        // SkinNotifier.
        SkinNotifier.notifyListener(this)
    }
}
