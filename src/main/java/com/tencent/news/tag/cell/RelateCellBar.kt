/*
 * A bar that shows an item's subtitle and title on one line, hides itself for items without a
 * title, and opens the item's channel page on tap. The constructor inflates the layout and finds
 * the title, background and icon views once. setItem then fills the text, sets a new click
 * listener, loads the background from remote config and reports exposure. The channel is kept in a
 * field that the listener reads at tap time.
 */
package com.tencent.news.tag.cell

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.tag.module.TagLayouts
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class RelateCellBar : FrameLayout {
    private var channel: String? = null
    private val backgroundIv: AsyncImageView
    private val icon: AsyncImageView
    private val eventTitle: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated with this as parent and attached, so the findViewById calls below search the
        // inflated layout.
        LayoutInflater.from(context).inflate(layoutId, this, true)
        eventTitle = findViewById<View>(ResIds.eventTitleId) as TextView
        backgroundIv = findViewById<View>(TagViewIds.relateCellBarBackground) as AsyncImageView
        icon = findViewById<View>(ResIds.iconId) as AsyncImageView
        SkinUtil.setTextColors(
            eventTitle, SkinUtil.getContextColor(context, ResColors.eventTitleColor),
            SkinUtil.getContextColor(context, ResColors.eventTitleNightColor)
        )
        channel = ""
    }

    private fun buildEventTitle(title: String?): SpannableString {
        if (title.isNullOrEmpty()) {
            return SpannableString("")
        }

        val spannable = SpannableString("相关事件\u30fb$title")
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Joins subtitle and title with a middle dot and bolds only the subtitle plus the dot. For
     * subtitle "A" and title "B" the text is "A・B", with bold over 0..2. A null or empty title
     * gives an empty string, and a missing subtitle leaves just the title.
     */
    private fun buildRelateTitle(title: String?, subTitle: String?): SpannableString {
        if (title.isNullOrEmpty()) {
            return SpannableString("")
        }

        var tag = ""
        if (!subTitle.isNullOrEmpty()) {
            tag = "$subTitle\u30fb"
        }
        val spannable = SpannableString("$tag$title")
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, tag.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private val layoutId: Int
        get() = TagLayouts.relateCellBar

    private fun isValid(item: Item): Boolean {
        return item.title != null && item.title.length > 0
    }

    /**
     * Null items and items with a null or empty title collapse the bar with GONE and leave the
     * earlier text and listener untouched.
     */
    fun setItem(item: Item?, channel: String?, isRecommend: Boolean = false) {
        if (item == null || !isValid(item)) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        this.channel = channel
        eventTitle.text = buildRelateTitle(item.title, item.subTitle)
        ViewUtils.setOnClickListener(this, 500) { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            RouterFacade.requestForItemChannel(context, item, this.channel).navigation()
            EventCollector.getInstance().onViewClicked(v)
        }
        setBackgroundAndFlag()
        // 暴露上报
        val itemClone = item.clone()
        // picShowType is changed on the result of clone(), not on item. Apart from that value,
        // both branches report exposure the same way.
        if (isRecommend) {
            itemClone.picShowType = 10049
            ListExposureReporter().reportExposure(this, itemClone)
        } else {
            ListExposureReporter().reportExposure(this@RelateCellBar, itemClone)
        }
    }

    /**
     * Always hides the icon, then loads the night and day background URLs from remote config, with
     * a placeholder colour shown until they load.
     */
    private fun setBackgroundAndFlag() {
        if (icon.visibility != GONE) {
            icon.visibility = GONE
        }
        val nightUrl = RemoteConfigValues.getBriefDetailNormalNewsBgNightImageUrl()
        val dayUrl = RemoteConfigValues.getBriefDetailNormalNewsBgImageUrl()
        SkinUtil.loadImageWithDefault(backgroundIv, nightUrl, dayUrl, ResColors.relateCellBarPlaceholder)
    }
}
