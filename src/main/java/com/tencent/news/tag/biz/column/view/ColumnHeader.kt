/*
 * Builds the header of a column page. It inflates its own layout, then fills icon, title, optional
 * label, planned document count and total read count from a ColumnHeaderWidget passed to
 * onInjectStructWidget. Page code can hang extra views in a bottom container through the
 * addExpandView methods. Scroll progress arrives in onScrollPercentChange, which forwards it to
 * one registered listener and keeps the last percent for getCollapsePercent.
 * setColumnHeaderTitleAction is called apart from data binding and switches the title row and the
 * detail container's top margin.
 */
package com.tencent.news.tag.biz.column.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.tencent.news.core.page.model.ColumnHeaderWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.visibleHeight
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageCallbacks
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.column.helper.buildColumnPriceText
import com.tencent.news.tag.module.TagMiscIds
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagStringIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.utils.SLog
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleAllViews

/**
 * Serves as its own page container view, since view returns this; getHeaderBg returns null, so the
 * background image is reachable only through getHeaderImageView.
 */
class ColumnHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PageContainer, PageCallbacks {

    /**
     * Set from outside; inside this class it is read only by hasNoStatus.
     */
    var item: Item? = null

    /**
     * The day and night background addresses are passed as a pair to SkinHelper in setData,
     * together with TagMiscIds.columnHeaderBgDefault as the default image.
     */
    private var CP_COLUMN_BG_DAY = "https://res.example/commonfile/cp_column_bg_day.png"

    private var CP_COLUMN_BG_NIGHT = "https://res.example/commonfile/cp_column_bg_night.png"

    /**
     * Each lookup runs on first access, so none of these may be read before init has inflated the
     * layout.
     */
    private val imageView by lazy { findViewById<AsyncImageView>(TagViewIds.columnHeaderImage) }
    private val columnDetailHeaderIcon by lazy { findViewById<RoundedAsyncImageView>(ResIds.headerIcon) }
    private val columnDetailHeaderIconLabel by lazy { findViewById<TextView>(TagViewIds.columnDetailHeaderIconLabel) }
    private val columnDetailHeaderTitle by lazy { findViewById<TextView>(TagViewIds.columnDetailHeaderTitle) }
    private val columnHeaderNum: TextView by lazy { findViewById(TagViewIds.columnHeaderNum) }
    private val columnHeaderReadNum: TextView by lazy { findViewById(TagViewIds.columnHeaderReadNum) }
    private val columnHeaderTitleContent: TextView by lazy { findViewById(TagViewIds.columnHeaderTitleContent) }
    /**
     * Nullable, so the expand calls below do nothing when the layout has no such container.
     */
    private val headerBottomExpendView: ViewGroup? by lazy { findViewById(ResIds.headerBottomExpandView) }
    private val columnDetailContainer: ViewGroup by lazy { findViewById(TagViewIds.columnDetailContainer) }

    init {
        LayoutInflater.from(context).inflate(TagLayoutIds.columnHeader, this)
        // Must follow the inflate call, because it reads two lazy views that resolve through
        // findViewById.
        adaptDensityNoScale()
    }

    private fun adaptDensityNoScale() {
        listOf(
            columnHeaderNum,
            columnHeaderReadNum
        ).scaleAllViews()
    }

    private fun setData(data: ColumnHeaderWidget?) {
        // When the widget, its data or tagInfo is null, the method returns before touching any
        // view, and earlier content stays on screen.
        val tagInfo = data?.data?.tagInfo ?: return
        SkinHelper.loadImageWithDefault(imageView, CP_COLUMN_BG_DAY, CP_COLUMN_BG_NIGHT, TagMiscIds.columnHeaderBgDefault)
        columnDetailHeaderIcon.setUrl(tagInfo.resDto.iconUrl, ImageType.SMALL_IMAGE, null)

        // isSelected 为 1 时显示图标标签
        if (tagInfo.columnDto?.isSelected == 1) {
            ViewUtils.setVisibleOrGone(columnDetailHeaderIconLabel, true)
            // The label shows intensifyDto.intensifyType from the same tagInfo.
            columnDetailHeaderIconLabel?.text = tagInfo.intensifyDto.intensifyType
        } else {
            ViewUtils.setVisibleOrGone(columnDetailHeaderIconLabel, false)
        }

        columnDetailHeaderTitle?.text = tagInfo.baseDto.tagName
        // Two variants of the same text are built, differing only in the last flag (true, then
        // false), and both are handed to SkinHelper. A missing columnDto or planedDocsCount shows
        // "0".
        SkinHelper.setTextBuilder(
            columnHeaderNum,
            buildColumnPriceText(
                context.resources.getString(TagStringIds.columnDocsCountPrefix),
                tagInfo.columnDto?.planedDocsCount?.toString() ?: "0",
                context.resources.getString(TagStringIds.columnDocsCountSuffix),
                true
            ),
            buildColumnPriceText(
                context.resources.getString(TagStringIds.columnDocsCountPrefix),
                tagInfo.columnDto?.planedDocsCount?.toString() ?: "0",
                context.resources.getString(TagStringIds.columnDocsCountSuffix),
                false
            )
        )

        // The first text argument is left at its default here. A null readCountAll becomes "0"
        // before StringUtil.formatWithUnit runs.
        SkinHelper.setTextBuilder(
            columnHeaderReadNum,
            buildColumnPriceText(
                line2Text = StringUtil.formatWithUnit(data.data?.readCountAll?.toString() ?: "0"),
                line3Text = context.resources.getString(TagStringIds.columnReadCountSuffix),
                isWithOriginPrice = true
            ),
            buildColumnPriceText(
                line2Text = StringUtil.formatWithUnit(data.data?.readCountAll?.toString() ?: "0"),
                line3Text = context.resources.getString(TagStringIds.columnReadCountSuffix),
                isWithOriginPrice = false
            )
        )
    }

    override fun adaptView() {
    }

    override fun addExpandView(view: View, layoutParams: ViewGroup.LayoutParams) {
        headerBottomExpendView?.addView(view, layoutParams)
    }

    override fun addExpandViewAndClearOthers(view: View, layoutParams: ViewGroup.LayoutParams) {
        // Clearing first leaves the new view as the only child of the expand container.
        headerBottomExpendView?.removeAllViews()
        headerBottomExpendView?.addView(view, layoutParams)
    }

    override fun addPercentListener(listener: (Int, Float) -> Unit) {
        // Only one listener is kept, so a later call replaces the earlier one.
        this.listener = listener
    }

    override fun getCollapsePercent(): Float {
        return collapsePercent
    }

    override val hangingHeight: Int
        get() = headerBottomExpendView.visibleHeight

    override val hangingView: View?
        get() = headerBottomExpendView

    override fun getHeaderBg(): AsyncImageView? {
        return null
    }

    fun getHeaderImageView(): AsyncImageView? {
        return imageView
    }

    override val transmitLifecycleObservers: List<Any?>?
        get() = null

    override val view: View
        get() = this

    override val viewFrom: String?
        get() = "column_header"

    override fun hasNoStatus(): Boolean {
        // Passes item as it is, including null when no item has been set.
        return ColumnSourceFilter.isFromColumnSource(item)
    }

    override fun onInjectStructWidget(structWidget: StructWidget) {
        // A widget of any other type casts to null, and setData then returns without binding.
        setData(structWidget as? ColumnHeaderWidget)
    }

    private var listener:((scroll: Int, percent: Float) -> Unit) ? = null
    private var collapsePercent: Float = 0F
    override fun onScrollPercentChange(scroll: Int, percent: Float) {
        SLog.i("ColumnHeader#onScrollPercentChange", " collapseScroll: $scroll ;; collapsePercent: $percent ")
        // The listener runs before collapsePercent is updated, so a listener that calls
        // getCollapsePercent still sees the previous percent.
        listener?.invoke(scroll, percent)
        collapsePercent = percent
    }

    override fun resetView(p0: Int) {
    }

    fun setColumnHeaderTitleAction(hasColumnTag: Boolean) {
        ViewUtils.setVisibleOrGone(columnHeaderTitleContent, hasColumnTag)
        // With a title row the container uses the with-title top margin; otherwise it uses the
        // no-title margin.
        val oriMargin = if (hasColumnTag) {
            getDimenPixels(ResourceIds.columnDetailTopMarginWithTitle)
        } else {
            getDimenPixels(ResourceIds.columnDetailTopMarginNoTitle)
        }
        // updateLayoutParams casts to MarginLayoutParams, so the container's parent must supply
        // margin layout params.
        columnDetailContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = oriMargin }
    }
}
