/*
 * Shows an event timeline as a collapsible text card, with an optional share button and top
 * background image. setDataAndBg is the main entry: it hides the card unless the item has a
 * timeline, stores the item's timeline and hot event in the hosting context when that context is a
 * DataStore, then binds the share button, the background and the text. setData(channel, item)
 * reads those stored values back and rebinds only the text, using the foldStatus field.
 * ThingContentCache, keyed by the hot event's cmsId, remembers the last text shown so that AUTO
 * folding can tell whether the text changed.
 */
package com.tencent.news.tag.biz.thing.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.core.list.model.HotEvent2
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.utils.PosterShareHelper
import com.tencent.news.share.view.poster.PosterShareBinder
import com.tencent.news.share.view.poster.PosterShareContent
import com.tencent.news.share.view.poster.PosterShareLauncher2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.module.TagResourceIdsA
import com.tencent.news.tag.module.TagStyleResourceIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.speciallist.model.EventTimeLineModule
import com.tencent.news.ui.view.TextViewSuffixWrapper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.TouchAreaUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * Its layout is inflated once in init, and the lazy view fields below resolve against that layout
 * on first use.
 */
@SuppressLint("CustomViewStyleable")
open class MiaoDongCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AdaptiveCardView(context, attributeSet),
    PosterShareContent {

    /**
     * collapseContent sets this to false and expandContent sets it to true, so it reflects the
     * last fold action.
     */
    var expand = false

    /**
     * Resolved lazily, so the first access has to come after init has inflated the layout into
     * this view.
     */
    private val topBg : AsyncImageView by lazy { findViewById(TagViewIds.tagViewId104) }
    private val logo : ImageView by lazy { findViewById(ResIds.M2) }
    private val shareBtn : IconFontView by lazy { findViewById(ResIds.E8) }
    private val content : TextView by lazy { findViewById(ResIds.contentText) }

    /**
     * 内容展示状态
     */
    var foldStatus: FoldStatus = FoldStatus.EXPAND

    init {
        // The default is true, and any exception while reading the attributes also gives true, so
        // getLayoutResId is used only when the attribute is explicitly false.
        val showBgIndex = try {
            val array = context.obtainStyledAttributes(attributeSet, TagStyleResourceIds.miaoDongCardAttrs)
            array.getBoolean(TagStyleResourceIds.showBgIndex, true).also {
                array.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
        // Inflates straight into this view, which becomes the layout's parent.
        LayoutInflater.from(context)
            .inflate(if (showBgIndex) TagResourceIdsA.resId022 else getLayoutResId(), this)
    }

    override fun adaptDensity() {
        TextSizeHelper.applyTextSizeToGroup(this)
    }

    /**
     * 布局id
     */
    open fun getLayoutResId() = TagResourceIdsA.resId021

    /**
     * The values come from whatever bindTimelineShare last stored in the context. If the context
     * is not a DataStore, both are null and the text is built from a null timeline.
     */
    override fun setData(channel: String?, item: Item?) {
        // Checking first avoids redundant visibility writes when the views are already hidden.
        if (shareBtn.visibility != View.GONE) shareBtn.visibility = View.GONE
        if (topBg.visibility != View.GONE) topBg.visibility = View.GONE

        val dispatcher = context as? DataStore
        val timeLine = dispatcher?.getValue(DataKey.TIME_LINE) as? EventTimeLineModule
        val hotEvent = dispatcher?.getValue(DataKey.HOT_EVENT) as? HotEvent2
        bindTimelineContent(timeLine, hotEvent, foldStatus)
    }

    fun setDataAndBg(
        item: Item?,
        channel: String? = null,
        showTopBg: Boolean = false,
        foldStatus: FoldStatus = FoldStatus.AUTO
    ) {
        // Visibility is set before the null check, so a null item or one without a timeline leaves
        // the card hidden.
        ViewUtils.setVisibleOrGone(this, ItemClassifier.hasTimeLine(item))
        item ?: return
        if (!ItemClassifier.hasTimeLine(item)) return
        // Writes the DataStore values that setData(channel, item) later reads, before the text is
        // bound.
        bindTimelineShare(item)
        bindTopBg(showTopBg)
        bindTimelineContent(item.timeLine, item.hotEvent, foldStatus)
    }

    /**
     * Uses the default AUTO folding and shows the top background.
     */
    open fun setData(item: Item, channel: String) {
        setDataAndBg(item, channel, true)
    }

    override fun setData(comments: Array<out Comment>, item: Item) {
        PosterShareBinder.bindComments(this, comments, item)
    }

    private fun bindTimelineShare(item: Item?) {
        val dispatcher = context as? DataStore
        dispatcher?.setValue(DataKey.TIME_LINE, item?.timeLine)
        dispatcher?.setValue(DataKey.HOT_EVENT, item?.hotEvent)
        // When this remote flag is on, no click listener is attached and the button stays hidden.
        if (RDConfig.getBoolean("disable_event_miaodong_share")) {
            if (shareBtn.visibility != View.GONE) shareBtn.visibility = View.GONE
        } else {
            shareBtn.setOnClickListener {
                // Items supported for posters get the timeline poster. Every other item gets the
                // summary poster.
                if (PosterShareHelper.isPosterItemSupported(item)) {
                    PosterShareLauncher2.shareTopicTimeLine(context, "", item)
                } else {
                    PosterShareLauncher2.shareTopicSummary(context, "", item)
                }
            }
            TouchAreaUtils.expandTouchAreaBy(shareBtn, ResourceIds.resId070.getDimenPixels())
            if (shareBtn.visibility != View.VISIBLE) shareBtn.visibility = View.VISIBLE
            shareBtn.reportViewClick("em_share")
        }
    }

    private fun bindTopBg(showTopBg: Boolean) {
        // topBg is shown only when showTopBg is true; the image is loaded either way.
        ViewUtils.setVisibleOrGone(topBg, showTopBg)
        SkinHelper.loadImageWithDefault(
            topBg,
            "https://static.example/images/MiaoDong/miaodong_topbg.png",
            "https://static.example/images/MiaoDong/night-miaodong_topbg.png",
            0
        )
    }

    private fun bindTimelineContent(timeLine: EventTimeLineModule?, hotEvent: HotEvent2?, status: FoldStatus) {
        val builder = EventTimeLineBuilder.buildEventTimeLineText(context, timeLine)
        val cache = ThingContentCache
        // Read before the new text is cached, so it holds the previous bind's text for this cmsId.
        // A null hot event uses the orEmpty key.
        val oldContent = cache.getContent(hotEvent?.cmsId.orEmpty())

        val suffixedTextViewWrapper = TextViewSuffixWrapper(content)
        // Both taps pass checkLines, so they expand only when the text currently shows at most one
        // line. Longer collapsed text is expanded through the suffix span instead.
        setOnClickListener {
            expandContent(suffixedTextViewWrapper, true)
        }
        content.setOnClickListener {
            expandContent(suffixedTextViewWrapper, true)
        }
        suffixedTextViewWrapper.setSourceText(builder)
        collapseContent(
            suffixedTextViewWrapper,
            if (status == FoldStatus.AUTO) {
                // Example: the first bind of an event finds nothing cached, so the text differs
                // and gets 14 lines. A rebind with the same text gets 1 line. Explicit statuses
                // use their own limit.
                if (StringUtil.isSameOrBothEmpty(oldContent, builder.toString())) 1 else 14
            } else status.limit
        )
        // 缓存当前文本
        cache.putContent(hotEvent?.cmsId.orEmpty(), builder.toString())
    }

    private fun collapseContent(textViewSuffixWrapper: TextViewSuffixWrapper, maxLines: Int) {
        expand = false
        textViewSuffixWrapper.setMaxLines(maxLines)
        textViewSuffixWrapper.setSuffix("...展开")
        // The span is added only when the wrapper yields display text.
        val text = textViewSuffixWrapper.getDisplayText()
        if (text != null) {
            textViewSuffixWrapper.addClickSpan(
                3,
                text.length,
                AttrRes2.attrGroup5,
                {
                    // Calls expandContent without checkLines, so a tap here expands however many
                    // lines are shown, then reports an em_expand click on the tapped view.
                    expandContent(textViewSuffixWrapper)
                    it.reportViewClick("em_expand")
                }
            )
        }
        textViewSuffixWrapper.setExpandable(false)
    }

    private fun expandContent(textViewSuffixWrapper: TextViewSuffixWrapper, checkLines: Boolean = false) {
        // 仅在多行时跳过
        if (checkLines && textViewSuffixWrapper.getLineCount() > 1) return
        // Lifting the line limit before taking the expanded text lets the whole timeline show.
        expand = true
        textViewSuffixWrapper.setMaxLines(Int.MAX_VALUE)
        textViewSuffixWrapper.applyState(
            expand = false,
            applyImmediately = true
        )
        // Sets the expanded text directly on the TextView.
        content.text = (textViewSuffixWrapper.getExpandedText())
        setMaxHeight(0)
    }
}
