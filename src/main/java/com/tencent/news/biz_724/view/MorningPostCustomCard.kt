/*
 * A FrameLayout card where the user picks interest tags from a flow layout and confirms them
 * through a FilterCard bridge. bindData stores the bridge and maps the raw tags to nickname style.
 * It converts them to items, pre-selecting some, and passes everything to a plain Mavericks view
 * model. render reads that state to set the confirm button, the title and the tag list. Each tag
 * toggle rescans the flow layout for selected items and pushes that list back into the view model,
 * so bindData must run before any click or report reads the bridge.
 */
package com.tencent.news.biz_724.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.airbnb.mvrx.withState
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.biz_724.api.interfaces.FilterCard
import com.tencent.news.biz_724.controller.toInterestOptionMap
import com.tencent.news.data.ItemClassifier
import com.tencent.news.data.isMarkedAsSelect
import com.tencent.news.data.setMarkAsSelect
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.nickNameStyle
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.view.tagflow.TagFlowLayout
import com.tencent.news.utils.view.scaleView
import com.tencent.news.utils.view.setWidthValue

/**
 * 用户喜好定制卡片
 */
class MorningPostCustomCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MavericksPlainView {

    private val viewModel: MorningPostCustomCardViewModel by plainViewModel()

    private val rootLayout by lazy {
        findViewById<View>(ResIds.rootLayout)
    }

    private val titleView by lazy {
        findViewById<TextView>(Biz724IdRes.title)
    }

    /**
     * Lazy, so one listener instance is shared with the factory registered in initViews; each
     * toggle recomputes the whole selection from the views instead of applying the single change.
     */
    private val onStatusChangeListener by lazy {
        object : SelectionListener {
            override fun onSelectedChanged(selected: Boolean) {
                val list = findFilterTagList()

                // 状态变化，更新一下按钮
                viewModel.setFilterTagList(list)
            }
        }
    }

    private lateinit var cardActionBridge: FilterCard
    private lateinit var confirmBtn: TextView
    private lateinit var tagListView: TagFlowLayout
    private lateinit var bgRightTopView: AsyncImageView
    private lateinit var bgLeftBottomView: AsyncImageView

    /**
     * Inflation comes first because initViews looks up children of the inflated layout, and
     * initListeners needs confirmBtn assigned by initViews.
     */
    init {
        inflate(context, Cell724Ids.cardLayout, this)

        initViews()
        initListeners()
    }

    private fun bindAutoReport() {
        reportView("em_interest_top_panel")
        confirmBtn.bindConfigReportData()
    }

    private fun View.bindConfigReportData() {
        // Params are computed at report time, so the exposure carries the selection current then;
        // with two selected tags, "tagids" is a list of their two ids, plus the interest option
        // entries.
        reportExposure("em_confirm") { b ->
            b.setDynamicParams {
                val filterTagList = withState(viewModel) { it.selected }
                mutableMapOf<String, Any>().apply {
                    put("tagids", filterTagList.map { it.tagId })
                    putAll(toInterestOptionMap(filterTagList))
                }
            }
        }
    }

    /**
     * Walks the flow layout's children in order and keeps only those whose view tag is an Item
     * marked selected with a TagInfoItem payload; other children are skipped, and an empty layout
     * gives an empty list.
     */
    private fun findFilterTagList(): List<TagInfoItem> {
        return mutableListOf<TagInfoItem>().apply {
            tagListView.children.forEach { view ->
                (view.tag as? Item)?.let { item ->
                    if (item.isMarkedAsSelect()) {
                        (item.tagInfoItem as? TagInfoItem)?.let { add(it) }
                    }
                }
            }
        }
    }

    private fun initBgViews() {
        bgRightTopView = findViewById(Biz724IdRes.bgRightTop)
        bgLeftBottomView = findViewById(Biz724IdRes.bgLeftBottom)
        SkinHelper.loadImageWithBitmap(
            bgRightTopView, BG_URL_RIGHT_TOP, BG_URL_NIGHT_RIGHT_TOP, null
        )
        SkinHelper.loadImageWithBitmap(
            bgLeftBottomView, BG_URL_LEFT_BOTTOM, BG_URL_NIGHT_LEFT_BOTTOM, null
        )
    }

    private fun initListeners() {
        // Passing null still makes the card clickable, so taps on its empty areas are consumed
        // here rather than reaching views behind it.
        setOnClickListener(null)
        confirmBtn.setOnClickListener {
            // Sends the view model's current selection; this reads the lateinit bridge, so it
            // fails if bindData has not run yet.
            cardActionBridge.setTags(withState(viewModel) { it.selected })
        }
    }

    private fun initViews() {
        confirmBtn = findViewById(ResIds.confirm)
        tagListView = findViewById(Biz724IdRes.tagList)
        tagListView.register(TagFlowViewFactory(onStatusChangeListener))
        tagListView.scaleView()
        initBgViews()
    }

    private fun trans(rawList: List<TagInfoItem>): List<TagInfoItem> {
        return rawList.map { it.nickNameStyle() }
    }

    fun bindData(list: List<TagInfoItem>, channelId: String, cardActionBridge: FilterCard) {
        this.cardActionBridge = cardActionBridge
        // An item starts selected only if a tag in getTags, but not in getCardTags, has a
        // non-empty tagId equal to the item id; with held tags {a, b} and card tags {b}, only item
        // a is pre-selected.
        viewModel.bindData(cardActionBridge.getCardType(), channelId, cardActionBridge.getTags(), ItemClassifier.convertTagInfoItems(trans(list)) { item ->
            val selectTag =
                cardActionBridge.getTags().minus(cardActionBridge.getCardTags()).firstOrNull {
                    !it.tagId.isNullOrEmpty() && it.tagId == item.id
                }

            if (selectTag != null) {
                item.setMarkAsSelect(true)
            }
        })

        // Report bindings are reattached on every bindData call, after the bridge and view model
        // are set.
        bindAutoReport()

        rootLayout.setWidthValue(ItemSizing.getContentWidth())
    }

    override fun render() {
        withState(viewModel) {
            // The button is enabled only when the state reports a change, and its label fills
            // themeRes with the selected count, e.g. 3 for three chosen tags.
            confirmBtn.isEnabled = it.isChanged
            confirmBtn.text = resources.getString(it.themeRes, it.selected.size)
            confirmBtn.visibility = VISIBLE

            titleView.text = it.channelTitle
            // The whole tag list is rebound from state on each render.
            tagListView.bindData(it.allTagList, it.channelId)
        }
    }

    /**
     * Each background has a day and a night address, passed together to SkinHelper for the current
     * theme.
     */
    companion object {
        // 背景图片url
        private const val BG_URL_RIGHT_TOP =
            "https://static.example/images/724/v1/bg_channel_724_dialog_rt.png"
        private const val BG_URL_NIGHT_RIGHT_TOP =
            "https://static.example/images/724/v1/night_bg_channel_724_dialog_rt.png"
        private const val BG_URL_LEFT_BOTTOM =
            "https://static.example/images/724/v1/bg_channel724_dialog_lb.png"
        private const val BG_URL_NIGHT_LEFT_BOTTOM =
            "https://static.example/images/724/v1/night_bg_channel724_dialog_lb.png"
    }
}
