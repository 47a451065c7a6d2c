/*
 * Shows a bar with an optional event tag and a flow of related tags, plus a button that switches
 * the tag flow between one line and originMaxLine lines. bindData is the entry point. It stores
 * the channel, tags and exposure item, resets the line limit and button text, binds both child
 * views, then posts a line count check. That check decides whether the button shows. Clicks toggle
 * status, change the line limit, and may send a beacon report. Theme mode drives the colours of
 * both child views and of the button.
 */
package com.tencent.news.tag.view.tagbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.dimenPixels
import com.tencent.news.framework.ExposureCheckerHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.topic.HotEventItemModelConverter
import com.tencent.news.news.list.ListResIds
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.view.eventtag.EventTagView
import com.tencent.news.tag.view.tagflow.TagFlowLayout
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.utils.view.TouchAreaUtils

/**
 * 主要包含下列功能点:
 * 1.Event Tag
 * 2.Tag Flow
 * 3.动态显示折叠按钮
 * 4.动态折叠控制点击
 * 5.折叠显示操作有上报
 */
open class TagBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * 当前子tag
     */
    private var _tags: List<TagInfoItem>? = null

    /**
     * 当前行数
     */
    private var originLineCount = 0

    /**
     * 是否有检查过按钮的visibility
     */
    private var hasChackBtnVisibility = false

    /**
     * Keeps the view returned by inflate; with attachToRoot true that is this layout itself.
     */
    private var root: View? = null

    private lateinit var unfoldBtn: TextView

    private lateinit var eventTagView: EventTagView
    private lateinit var tagFlowView: TagFlowLayout

    private var themeMode = 0
    /**
     * Read by both child views' bindData, so bindData must set it before binding them.
     */
    private var _channel: String? = ""
    /**
     * Source of the context info copied into every item built for the event tag and the tag flow;
     * it may be null.
     */
    private var exposureItem: Item? = null

    /**
     * 当前折叠状态
     */
    var status: Int = 0

    /**
     * 最大行数
     */
    var originMaxLine = 2

    /**
     * 是否支持折叠展开
     */
    var supportUnfold = true

    /**
     * Order matters here: views must be found before theme or listeners touch them, and the XML
     * attributes must be read before applyThemeModeInner so the themeMode and supportUnfold from
     * XML take effect.
     */
    init {
        SkinHelper.applySkinAttrs(this, attrs)
        root = LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        initView()
        readStyleParameters(context, attrs)
        applyThemeModeInner(themeMode)
        bindListener()
    }

    /**
     * 绑定事件tag
     */
    private fun bindEventTag(event: HotEvent?, hasEvent: Boolean) {
        // A null event hides the event tag. A non-null event is still converted and bound even
        // when hasEvent is false, and in that case the view is only hidden.
        if (event == null) {
            eventTagView.visibility = View.GONE
            return
        }

        val item = HotEventItemModelConverter.hotEventItem2Item(event, exposureItem)
        // 吧exposureItem的数据复制到item里
        ListContextInfoBinder.copyContextInfo(exposureItem, item, false)
        eventTagView.bindData(item, _channel)
        eventTagView.visibility = if (hasEvent) VISIBLE else GONE
    }

    /**
     * 相关子tag
     */
    private fun bindTagFlow(tagInfos: List<TagInfoItem>?) {
        // A null or empty list hides the flow, so hasContent then depends only on the event tag.
        if (tagInfos == null || tagInfos.isEmpty()) {
            tagFlowView.visibility = View.GONE
            return
        }

        // Each converted item is passed through bindParentItem before the flow gets it, so every
        // tag carries the exposure item's parent, context type, page type and context info.
        tagFlowView.bindData(
            ItemClassifier.convertTagInfoItems(tagInfos) { item: Item ->
                bindParentItem(
                    item
                )
            },
            _channel
        )
        tagFlowView.visibility = View.VISIBLE
    }

    private fun bindParentItem(item: Item) {
        ListContextInfoBinder.applyParentInfo(exposureItem, item)
        ListContextInfoBinder.setContextType2(exposureItem?.contextInfo?.contextType, item)
        ListContextInfoBinder.setPageTypeOf(exposureItem?.contextInfo?.pageType, item)
        //复制contextInfo
        ListContextInfoBinder.copyContextInfo(exposureItem, item, false)
    }

    fun applyThemeMode(themeMode: Int) {
        // Skips the work when the mode is unchanged. init calls applyThemeModeInner directly so
        // the starting mode is applied even though the field already holds it.
        if (this.themeMode == themeMode) {
            return
        }
        applyThemeModeInner(themeMode)
    }

    private fun applyThemeModeInner(themeMode: Int) {
        tagFlowView.applyThemeMode(themeMode)
        eventTagView.applyThemeMode(themeMode)
        setFoldBtnColor(themeMode)
        this.themeMode = themeMode
    }

    private fun checkLineCount() {
        if (!supportUnfold) {
            return
        }
        // Posted so lineCount is read after the flow has laid out the new tags. Without
        // supportUnfold the button keeps the visibility resetStatus gave it.
        tagFlowView.post { this.checklineCountImpl() }
    }

    /**
     * 获取FlowTagLayout行数
     */
    @VisibleForTesting
    fun checklineCountImpl() {
        // Reads the line count of the laid-out flow and uses it to decide whether the button
        // shows.
        originLineCount = tagFlowView.lineCount
        setUnfoldButtonStatus()
    }

    open fun getLayoutId(): Int = NewsListLayouts.tagBarView

    fun getEventTagView(): View = eventTagView

    /**
     * 是否设置了内容
     */
    fun hasContent(): Boolean = eventTagView.visibility == View.VISIBLE || tagFlowView.visibility == View.VISIBLE

    private fun initView() {
        eventTagView = findViewById(ResIds.eventTagViewId)
        tagFlowView = findViewById(ResIds.tagFlowViewId) as TagFlowLayout
        unfoldBtn = findViewById(NewsListResourceIds.tagBarUnfoldBtn)
    }

    private fun bindListener() {
        TouchAreaUtils.expandTouchAreaBy(unfoldBtn, dimenPixels(ResourceIds.touchAreaExpand))
        unfoldBtn.setOnClickListener {
            // Status 0 switches to a one-line limit with status 1. Any other status restores
            // originMaxLine with status 0. The report is sent after the switch.
            if (status == 0) {
                toUnfold()
            } else {
                toFold()
            }
            reportUnfoldBtnClick()
        }
    }

    /**
     * 设置展开收起按钮颜色
     */
    private fun setFoldBtnColor(themeMode: Int) {
        if (!supportUnfold) {
            return
        }

        // Modes 1 and 8 get their own colours; any other mode uses the default. Nothing is set
        // when unfolding is unsupported.
        val color = if (1 == themeMode) {
            ResColors.unfoldBtnColorMode1
        } else {
            if (8 == themeMode) {
                ResColors.unfoldBtnColorMode8
            } else {
                ResColors.unfoldBtnColorDefault
            }
        }

        SkinHelper.setTextColorRes(unfoldBtn, color)
    }


    /**
     * 上报展开按钮点击
     */
    private fun reportUnfoldBtnClick() {
        val tagInfo = _tags?.firstOrNull()
        // Reports only when the first tag's contextInfo has pageArticleType "123"; otherwise a
        // click sends nothing.
        if (tagInfo != null && tagInfo.contextInfo != null && tagInfo.contextInfo!!.pageArticleType == "123") {
            val tagId = tagInfo.contextInfo!!.pageArticleId
            // isContentFocus is "1" when the exposure checker counts a TagInfoItem built from this
            // id as exposed, else "0". The same id is also sent as newsId.
            val isContentFocus: String? = if (ExposureCheckerHolder.getChecker().isExposed(TagInfoItem(tagId))) "1" else "0"
            BeaconEventBuilder("tag_expand_click")
                .put2("tagId", tagId)
                .put2("isContentFocus", isContentFocus)
                .put2("newsId", tagId)
                .put2("chlid", _channel)
                .put2("articleType", tagInfo.contextInfo!!.pageArticleType)
                .report()
        }
    }

    private fun readStyleParameters(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        // The defaults below match the field defaults, and recycle runs in finally even if a read
        // throws.
        val typedArray = context.obtainStyledAttributes(attrs, ListResIds.tagBarViewStyleable)

        try {
            themeMode = typedArray.getInteger(ListResIds.tagBarViewThemeMode, 0)
            originMaxLine = typedArray.getInteger(ListResIds.tagBarViewMaxLine, 2)
            supportUnfold = typedArray.getBoolean(ListResIds.tagBarViewSupportUnfold, true)
            status = typedArray.getInteger(ListResIds.tagBarViewStatus, 0)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * 根据当前状态设置按钮展示
     */
    private fun setUnfoldButtonStatus() {
        // In status 0 the button shows only if the flow spans more than one line, e.g. 2 lines
        // gives visible and 1 line gives hidden. In status 1 it shows when the flow has fewer
        // children than tags, e.g. 3 children for 5 tags gives visible; null tags count as 0, so
        // it stays hidden.
        val visible = if (status == 0) {
            originLineCount > 1
        } else {
            tagFlowView.childCount < if (_tags == null) 0 else _tags!!.size
        }

        unfoldBtn.visibility = if (supportUnfold && visible) VISIBLE else GONE
        // Once set, resetStatus stops overriding the button's visibility on later binds.
        hasChackBtnVisibility = true
    }

    /**
     * 展开
     */
    private fun toFold() {
        tagFlowView.maxLines = originMaxLine
        status = 0
        setUnfoldBtnText()
    }

    /**
     * 收起
     */
    private fun toUnfold() {
        tagFlowView.maxLines = 1
        status = 1
        setUnfoldBtnText()
    }

    /**
     * 重置状态
     */
    private fun resetStatus() {
        // Before the first line check, visibility follows supportUnfold alone. After that, the
        // last computed visibility is kept until the posted check runs again.
        if (!hasChackBtnVisibility) {
            unfoldBtn.visibility = if (supportUnfold) VISIBLE else GONE
        }

        // Re-applies the limit for the current status so a reused view keeps its fold state across
        // binds.
        tagFlowView.maxLines = if (status == 0) {
            originMaxLine
        } else {
            1
        }
        setUnfoldBtnText()
    }

    /**
     * 设置展开/收起按钮文字
     */
    private fun setUnfoldBtnText() {
        // The button label is "收起" for status 0 and "展开" otherwise.
        unfoldBtn.text = if (status == 0) "收起" else "展开"
    }

    fun bindData(tags: List<TagInfoItem>?, event: HotEvent?, channel: String?, exposureItem: Item? = null, hasEvent: Boolean = true) {
        _channel = channel
        _tags = tags
        this.exposureItem = exposureItem
        // Runs before binding so the new tags are laid out under the right maxLines.
        resetStatus()
        bindTagFlow(tags)
        bindEventTag(event, hasEvent)
        checkLineCount()
    }
}
