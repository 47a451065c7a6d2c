/*
 * Lays out an item's node sections as tappable single-line text views in up to two rows. setData
 * must run first: it clears both rows, stores the style, item and channel, and lets the style bind
 * the item. initSections then decides how many titles fit in each row from their display widths,
 * truncates each title to suit, and adds the views. The NodeStyle supplies padding, background,
 * compactness and whether a second row is used. With fewer than two sections the whole view is
 * hidden.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class NodeContentsView : FrameLayout {
    private lateinit var specialSectionLineFirst: ViewGroup
    private lateinit var specialSectionLineSecond: ViewGroup

    /**
     * These fields are set by setData and read by getTextView and the click handler, so neither
     * may run before setData or the lateinit access throws.
     */
    lateinit var mStyle: NodeStyle
    lateinit var mChannel: String
    lateinit var mItem: Item
    lateinit var mNodeContents: List<ItemHelper.NodeContents>

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(NewsListResourceIds.node_contents_view, this, true)
        specialSectionLineFirst = findViewById(ListResourceIds.contentsLineFirst)
        specialSectionLineSecond = findViewById(ListResourceIds.contentsLineSecond)
    }

    fun setData(item: Item, channel: String, style: NodeStyle) {
        // Rows are emptied and hidden first so that a repeated call does not keep section views
        // from the previous item.
        specialSectionLineFirst.removeAllViews()
        specialSectionLineSecond.removeAllViews()
        ViewUtils.setVisibilityValue(specialSectionLineFirst, View.GONE)
        ViewUtils.setVisibilityValue(specialSectionLineSecond, View.GONE)
        mStyle = style
        mItem = item
        mChannel = channel
        mNodeContents = mItem.nodeContents
        mStyle.bindItem(mItem)
        initSections()
    }
    private fun initSections() {
        val firstLineSize = getFirstLineSize(mNodeContents)
        // A single section, or none, is never shown: the else branch sets the whole view to GONE.
        if (firstLineSize > 1) {
            ViewUtils.setVisibilityValue(this, View.VISIBLE)
            ViewUtils.setVisibleOrGone(specialSectionLineFirst, true)
            for (k in 0 until firstLineSize) {
                val tv = getTextView(mNodeContents[k].title)
                // Titles are cut harder when three share a row, with a limit of 9 for two per row
                // and 5 for three, taken from getMaxLength.
                ViewUtils.setTextValue(tv, StringUtil.truncateByBytes(mNodeContents[k].title, getMaxLength(firstLineSize == 2)))
                specialSectionLineFirst.addView(tv)
                // Only sections after the first in a row get a left gap, so the row starts flush.
                if (k != 0) ViewUtils.setLeftMarginFromDimen(tv, ResourceIds.resId096)
            }
            if (mStyle.hasSecondLine()) {
                // Counting resumes at index firstLineSize; for example, seven sections with a
                // first row of 3 leave 4, and only the next three of those are checked.
                val secondLineSize = getSecondLineSize(mNodeContents, firstLineSize)
                if (secondLineSize > 1) ViewUtils.setVisibleOrGone(specialSectionLineSecond, true)

                for (k in firstLineSize until firstLineSize + secondLineSize) {
                    val tv = getTextView(mNodeContents[k].title)
                    ViewUtils.setTextValue(tv, StringUtil.truncateByBytes(mNodeContents[k].title, getMaxLength(secondLineSize == 2)))
                    specialSectionLineSecond.addView(tv)
                    if (k != firstLineSize) ViewUtils.setLeftMarginFromDimen(tv, ResourceIds.resId096)
                }
            }
        } else {
            ViewUtils.setVisibilityValue(this, View.GONE)
        }
    }

    // A line holds three sections, or two when a title is too wide
    private fun getFirstLineSize(nodeContents: List<ItemHelper.NodeContents>): Int {
        if (nodeContents.size < TRIPPLE) {
            return CollectionUtils.sizeOrZero(nodeContents)
        }
        // Compact styles check only the first two titles for width, but still return TRIPPLE when
        // neither is wide. In a non-compact style, titles with widths 4, 14 and 6 give DOUBLE,
        // because 14 is over the threshold.
        val size = if (mStyle.isCompact()) DOUBLE else TRIPPLE
        for (i in 0 until size) {
            if (StringUtil.getDisplayWidth(nodeContents[i].title) > LENGTH_THRESHOLD)
                return DOUBLE
        }
        return TRIPPLE
    }

    private fun getSecondLineSize(nodeContents: List<ItemHelper.NodeContents>, startIndex: Int): Int {
        // With fewer than three sections left, the remainder is returned as is and can be 0 or 1;
        // for example, 5 sections after a first row of 3 give 2.
        if (CollectionUtils.sizeOrZero(nodeContents) - startIndex < TRIPPLE) {
            return CollectionUtils.sizeOrZero(nodeContents) - startIndex
        }
        var i = startIndex
        val size = startIndex + TRIPPLE
        // Only the next three titles, the ones the line would show, are checked.
        while (i < size) {
            if (StringUtil.getDisplayWidth(nodeContents[i].title) > LENGTH_THRESHOLD) {
                return DOUBLE
            }
            i++
        }
        return TRIPPLE
    }

    /**
     * Builds one section view: single line, the style's padding on the left, the style's
     * background and a themed text colour. The listener captures the untruncated title, so a tap
     * opens mItem at that section even when the shown text was cut, and the EventCollector calls
     * wrap the open for click reporting.
     */
    fun getTextView(content: String?) : TextView? {
        val tv = TextView(context)
        // Weight 1 lets the section views in a row share the spare width equally on top of the
        // base width.
        val layoutParams = LinearLayout.LayoutParams(DimenUtils.getDimenPixelSize(ResourceIds.resId001), ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
        tv.setSingleLine()
        ViewUtils.setPaddingRect(tv, mStyle.getPadding(), DimenUtils.getDimenPixelSize(ResourceIds.resId120),
            DimenUtils.getDimenPixelSize(ResourceIds.resId001), DimenUtils.getDimenPixelSize(ResourceIds.resId120))
        SkinHelper.setViewBackgroundRes(tv, mStyle.getTextColor())
        tv.includeFontPadding = false
        ViewUtils.setTextSizePx(tv, DimenUtils.getDimenPixelSize(ResourceIds.resId162))
        SkinHelper.setTextColorRes(tv, AttrRes2.attrGroup4Sub6)
        tv.layoutParams = layoutParams
        tv.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            ItemOpener.openItemWithSection(mItem, context, mChannel, content)
            EventCollector.getInstance().onViewClicked(view)
        }
        return tv
    }

    private fun getMaxLength(isLineContainsTwo: Boolean): Int {
        return if (isLineContainsTwo) SECTION_MAX_LENGTH_TWO else SECTION_MAX_LENGTH_THREE
    }

    interface NodeStyle {
        fun getTextColor() : Int
        fun getPadding(): Int
        fun isCompact(): Boolean
        fun hasSecondLine(): Boolean
        fun bindItem(item: Item)
    }

    companion object {
        /**
         * A title whose display width is above this forces its row down to two sections.
         */
        private const val LENGTH_THRESHOLD = 12
        const val NEED_JUMP_TO_SECTION = "need_jump_to_section"
        const val SPECIAL_SECTION = "special_section"
        private const val SECTION_MAX_LENGTH_TWO = 9
        private const val SECTION_MAX_LENGTH_THREE = 5
        private const val TRIPPLE = 3
        private const val DOUBLE = 2
        private const val FIRST_LINE_MAX_SIZE_SINGLE = 2
        private const val FIRST_LINE_MAX_SIZE_DOUBLE = 3
    }
}
