/*
 * A list cell for an Item that inflates its own layout and binds the title, the abstract with an
 * expand/collapse control, related hot event and tag chips, a time label and an action bar.
 * setItem stores the item, channel key and position and then runs the binders in a fixed order;
 * setDesc reads the title visibility that setTitle has just set. The expand state is written onto
 * the Item as the extra "desc724_is_expand" and read back on the next bind, so a recycled cell
 * shows the state the user left. Subclasses can change the layout, the line limits, when the
 * abstract is hidden and whether the font config applies.
 */
package com.tencent.news.biz.tag724.cell

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz.tag724.controller.Tag724RefreshAnimLogic
import com.tencent.news.biz.tag724.controller.Tag724ScrollHelper
import com.tencent.news.biz.tag724.view.EventTagFlowLayout
import com.tencent.news.biz.tag724.view.Tag724TimeView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.biz_724.cell.Cell724Host
import com.tencent.news.biz_724.cell.TagList724ActionBarHolder
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.topic.HotEventItemModelConverter
import com.tencent.news.newslist.adapter.ListItemViewUtils
import com.tencent.news.data.ItemClassifier
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.adaptView
import java.util.ArrayList

/**
 * 7x24 文字
 */
open class TagList724TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * These lazy lookups work only after initView has inflated the layout into this view, so none
     * of them may be touched earlier.
     */
    private val contentView: ViewGroup by lazy { findViewById(ResIds.contentView) }

    private val titleBehavior: TitleTextBehavior by lazy { TitleTextBehavior() }

    private val descBehavior: Tag724TextCell by lazy { Tag724TextCell(context) }

    private val actionBarContainer: ViewGroup by lazy {
        findViewById(ResIds.actionBarContainer)
    }

    private val titleText: TextView by lazy { findViewById(ResIds.titleText) }
    /**
     * This is nullable because a layout from an overridden getLayoutId may not contain it; setDesc
     * then does nothing.
     */
    val descText: EmojiCustomEllipsizeTextView? by lazy { findViewById(ResIds.descText) }

    private val bottomLabelLineArea: View by lazy { findViewById(Biz724IdRes.bottomLabelLineArea) }

    private val timeView: Tag724TimeView by lazy { findViewById(Biz724IdRes.timeView) }

    private val eventTagBar: EventTagFlowLayout? by lazy { findViewById(Biz724IdRes.eventTagBar) }

    /**
     * Click and write-back callbacks read this field when they fire, so they act on whichever item
     * is bound at that time.
     */
    var itemData: Item? = null

    var position: Int = 0

    var channelKey: String? = null

    var actonBarViewHolder: TagList724ActionBarHolder? = null

    var itemOperatorHandler: ListItemHost? = null

    /**
     * The bridge returns itemOperatorHandler when it is called, not when it is built, so a handler
     * assigned after construction still reaches the action bar.
     */
    var actionBridge: Cell724Host = object : Cell724Host {
        override fun getCellItem(): ListItemHost? {
            return itemOperatorHandler
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so actionBridge is
     * already set when initActionBar passes it. Because this runs inside the constructor, an
     * overriding getLayoutId or initView runs before any subclass fields are initialized.
     */
    init {
        initView()
    }

    open fun getLayoutId(): Int {
        return Cell724Ids.layout
    }

    open fun initView() {
        // With attachToRoot set to true, the inflated views become children of this FrameLayout,
        // and the lazy lookups above find them there.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        initActionBar()
        ListItemViewUtils.applyTextStyle(titleText)
        ListItemViewUtils.applyTextStyle(descText)
        findViewById<View>(ResIds.contentView).adaptView()
    }

    private fun initActionBar() {
        actonBarViewHolder = TagList724ActionBarHolder(
            ActionBarParams(context, actionBridge),
            actionBarContainer
        )
    }

    /**
     * The method returns at once if no item is bound. The callback marks the current itemData as
     * read, not the itemTmp snapshot.
     */
    open fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        val itemTmp = itemData ?: return
        ListItemUtils.applyAlterToAudioEvent(event, itemTmp) {
            NewsReadStore.markItemRead(itemData)
        }
    }

    /**
     * The order matters: setDesc picks its line limit from the title visibility that setTitle
     * sets.
     */
    open fun setItem(itemData: Item?, channelKey: String?, position: Int) {
        this.itemData = itemData
        this.channelKey = channelKey
        this.position = position

        setTitle()

        setDesc()

        val hotEvent = this.itemData?.let { ItemClassifier.getFirstRelateHotEvent(it) }
        bindEventAndTag(hotEvent, this.itemData?.let { ItemClassifier.getRelateTagInfos(it) })

        setTime()

        setActionBar()

        showUpdate()
    }

    private fun setTitle() {
        if (ItemClassifier.isTlForbidTitle(itemData)) {
            // The takeIf guards skip setting visibility when it already has the target value,
            // which avoids a needless change on rebinding.
            titleText.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
        } else {
            titleText.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
            if (enableFontSize7x24Config()) {
                ViewUtils.setTextSizePx(titleText, getDimenPixels(ResourceIds.titleTextSize724))
            }
            titleBehavior.bindTitleView(titleText, channelKey, itemData)
        }
    }

    private fun setDesc() {
        if (descText != null) {
            descText?.apply {
                // The abstract is capped at 5 lines under a visible title and at 6 lines when the
                // title is hidden.
                setMaxShowLine(
                    if (titleText.visibility == View.VISIBLE) {
                        attainDescMaxLine()
                    } else {
                        attainNoTitleDescMaxLine()
                    }
                )
            }

            if (needHideAbstract(itemData)) {
                descText?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
            } else {
                descText?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
                if (enableFontSize7x24Config()) {
                    SkinHelper.setTextColorRes(descText, AttrRes2.attrGroup4Sub9)
                }
                descBehavior.bindTitleView(descText, channelKey, itemData)
                // The expand control is set up only when the abstract is shown.
                setExpand()
            }
        }
    }

    private fun bindEventAndTag(hotEvent: HotEvent?, tagItemList: List<TagInfoItem>?) {
        // With no item bound, the method returns and the bar keeps its previous content and
        // visibility.
        val parentItem = itemData ?: return
        val list = ArrayList<Item>()
        hotEvent?.let { list.add(HotEventItemModelConverter.hotEventItem2Item(it, parentItem)) }
        // 标签最多显示 2 个
        val tagItems = ItemClassifier.convertTagInfoItems(tagItemList) { this.bindParentItem(parentItem) }
            .takeIf { !it.isNullOrEmpty() }
        // The chip list puts the hot event first and then at most two tags. For example, one event
        // and three tags give the event plus the first two tags, three chips in all.
        tagItems?.let {
            val tmpList = it.toList()
            if (tmpList.size > 2) {
                list.addAll(tmpList.subList(0, 2))
            } else {
                list.addAll(tmpList)
            }
        }
        // If there is neither an event nor a tag, the bar is hidden instead of bound.
        if (list.isNotEmpty()) {
            eventTagBar?.bindData(list, channelKey)
            eventTagBar?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
        } else {
            eventTagBar?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
        }
    }

    private fun bindParentItem(parentItem: Item) {
        // This passes the bound item and parentItem to ListContextInfoBinder in four steps: parent
        // info, context type, page type, and then a context-info copy with the flag set to false.
        ListContextInfoBinder.applyParentInfo(this.itemData, parentItem)
        ListContextInfoBinder.setContextType2(
            this.itemData?.contextInfo?.contextType, parentItem
        )
        ListContextInfoBinder.setPageType2(itemData?.contextInfo?.pageType, parentItem)
        ListContextInfoBinder.copyContextInfo(itemData, parentItem, false)
    }

    private fun setTime() {
        timeView.setData(itemData, channelKey)
    }

    private fun setActionBar() {
        actonBarViewHolder?.bindItem(itemData, StringUtil.emptyIfNull(channelKey), position)
    }

    private fun showUpdate() {
        // For a flagged item, the background is set to attrGroup3 at once and faded later. The
        // delay is 1500 minus the time since the last refresh animation; for example, a refresh
        // 400 ms ago gives a wait of 1100 ms.
        if (Tag724ScrollHelper.shouldAnimateItem(itemData)) {
            contentView.setBackgroundColor(SkinHelper.getContextColor(context, AttrRes2.attrGroup3))
            val delta = System.currentTimeMillis() - Tag724RefreshAnimLogic.lastAnimTime
            // The item is captured at bind time, so the end callback removes that item from the
            // animated set even if the cell has been rebound since.
            val animItem = itemData
            SchedulerDispatch.postDelayed(
                {

                    // This is a 500 ms ARGB blend from attrGroup3 to attrGroup13, eased by a cubic
                    // Bézier curve with control points (0.333, 0) and (0.1, 1).
                    ValueAnimator.ofObject(
                        ArgbEvaluator(),
                        SkinHelper.getContextColor(context, AttrRes2.attrGroup3),
                        SkinHelper.getContextColor(context, AttrRes2.attrGroup13)
                    ).setDuration(500).let {
                        it.addUpdateListener { valueAnimator ->
                            contentView.setBackgroundColor(
                                valueAnimator.animatedValue as Int
                            )
                        }
                        it.addListener(object : AnimatorCallbackListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                Tag724ScrollHelper.removeAnimItem(animItem)
                                // At the end, the background is set again from the skin attribute
                                // rather than left as a fixed colour, so it follows later skin
                                // changes.
                                SkinHelper.setViewBackgroundRes(contentView, AttrRes2.attrGroup13)
                            }
                        })
                        it.interpolator =
                            PathInterpolatorCompat.create(0.333f, 0.0f, 0.1f, 1.0f)
                        it.start()
                    }
                },
                1500 - delta
            )
        }
    }

    open fun attainDescMaxLine(): Int {
        return 5
    }

    open fun attainNoTitleDescMaxLine(): Int {
        return 6
    }

    open fun needHideAbstract(itemData: Item?): Boolean {
        // The abstract is hidden when it is null or empty, or when the item is a video type.
        return TextUtils.isEmpty(itemData?.abstract) || ListItemUtils.isVideoTypeItem(itemData)
    }

    open fun enableFontSize7x24Config(): Boolean = isFontSize7x24Enabled()

    private fun setExpand() {
        descText?.apply {
            setShrinkNeedLastAtLine(true)
            // The expand and collapse labels end in an icon-font glyph resolved from a string
            // resource. Both are sized by expandBtnSize.
            val expandBtnStr = IconFontManager.resolveText(
                resources.getString(ResourceIdTable.expandIcon)
            )
            val shrinkBtnStr = IconFontManager.resolveText(
                resources.getString(ResourceIdTable.shrinkIcon)
            )
            setCustomExpandBtnStr(
                " 展开$expandBtnStr",
                DimenUtils.getDimenPixels(ResourceIds.expandBtnSize)
            )
            setmCustomShrinkBtnStr(
                " 收起 $shrinkBtnStr",
                DimenUtils.getDimenPixels(ResourceIds.expandBtnSize)
            )
            this.setEnableIconFont(true, expandBtnStr, shrinkBtnStr)
            setClickListener(this)
            // The posted block runs after the code below, so its isClickable assignment replaces
            // the one made during restore.
            post {
                // 点击事件放到post里面执行
                isClickable = this.isCanExpand
                reportExposure(this)
            }
            // Each bind first resets the view to the default state. A stored flag v then calls
            // setIsExpand with !v and sets clickability to v.
            setIsExpand(false)
            // 恢复条目上缓存的展开状态
            (itemData?.getExtraData("desc724_is_expand") as? Boolean)?.let {
                setIsExpand(!it)
                isClickable = it
            }
        }
    }

    private fun reportExposure(expandTextView: EmojiCustomEllipsizeTextView) {
        // The exposure for "em_expand" is registered only when the text can expand, keyed by the
        // article's unique id.
        if (expandTextView.isCanExpand) {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(expandTextView, "em_expand")
                .setUniqueId(itemData?.articleUniqueId)
                .setEnableExposure(true) // 是否支持曝光功能。
                .setClickReportAll(false)
                .report()
        }
    }

    private fun setClickListener(expandTextView: EmojiCustomEllipsizeTextView) {
        // The ellipsize button reports before it toggles, so is_expand carries the value
        // isCanExpand had before the click. The button then passes isCanExpand to setIsExpand,
        // redraws, and stores the inverse of the new isCanExpand on the item.
        expandTextView.setEllipsizeClickListener({ _, _ ->
            reportClick("expand", expandTextView.isCanExpand)
            expandTextView.setIsExpand(expandTextView.isCanExpand)
            expandTextView.isClickable = !expandTextView.isCanExpand
            expandTextView.refreshExpand()
            itemData?.putExtraData("desc724_is_expand", !expandTextView.isCanExpand)
        },
            true
        )
        // A tap on the body always expands and turns off further body clicks. Unlike the button,
        // it reports after refreshing, and it stores the state on the item the same way.
        expandTextView.setOnClickListener {
            expandTextView.setIsExpand(true)
            expandTextView.isClickable = false
            expandTextView.refreshExpand()
            reportClick("abstract", expandTextView.isCanExpand)
            itemData?.putExtraData("desc724_is_expand", !expandTextView.isCanExpand)
        }
    }

    private fun reportClick(type: String, isExpand: Boolean) {
        // The click is reported as a virtual "em_expand" element on contentView, with is_expand
        // set to "1" or "0" and clck_type set to "expand" or "abstract".
        ElementReporter.reportVirtualElement(
            contentView,
            "em_expand",
            MapBuilder()
                .put("is_expand", if (isExpand) "1" else "0")
                .put("clck_type", type)
                .getParams()
        )
    }

    private fun setBottomLabelAreaMarginTop(@DimenRes dimenResId: Int) {
        // This sets the top margin of the bottom label area from the given dimension resource.
        ViewUtils.setTopMarginFromDimen(bottomLabelLineArea, dimenResId)
    }
}
