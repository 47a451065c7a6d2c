/*
 * Fills a card header from an Item's first cell content: an avatar icon with day and night
 * variants, a name, and an optional title, then registers a one-time exposure report. setData must
 * run first because it stores the item and content that updateTitle and report read. The click
 * action, title source and report parameters all change with picShowType, and 604 is handled
 * separately throughout. As a write-back listener, it refreshes the title some time after an event
 * arrives.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.resetTextStyle
import com.tencent.news.extension.setTextBold
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.list.framework.logic.WriteBackEventListener
import com.tencent.news.model.pojo.CellContentItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.title
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.listitem.ListItemHelper

/**
 * 展示头像、名称和标题的卡片头部
 */
class FocusNormalTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), WriteBackEventListener {

    private val avatar: AsyncImageView by lazy { findViewById(ResIds.avatar) }
    private val desc: TextView by lazy { findViewById(ResIds.desc) }
    private val title: TextView by lazy { findViewById(ResIds.title) }
    /**
     * Both fields stay null until setData succeeds; updateTitle and report quietly do nothing
     * while either is missing.
     */
    private var item: Item? = null
    private var content: CellContentItem? = null

    init {
        inflate(context, NewsListResourceIds.news_list_focus_normal_title, this)
    }

    private fun report() {
        // Requires both fields from setData, so calling this before data is bound reports nothing.
        val item = item ?: return
        val content = content ?: return

        // 单点上报曝光
        this.reportExposureOnce("em_item_article", true) {
            // When picShowType is 604, the report carries no article_type.
            if (item.picShowType != 604) {
                it.putParam("article_type", content.articletype)
            }
            // A hot event supplies the id. Otherwise the tag info's id is used, together with its
            // auto-report data.
            if (item.hotEvent != null) {
                it.putParam("article_id", item.hotEvent?.reportEventId)
            } else {
                val tagIdValue = item.getTagInfoItem()?.getTagId()
                // This leaves only the lambda, so article_type may already be set while article_id
                // is omitted.
                if (tagIdValue.isNullOrBlank()) return@reportExposureOnce
                it.putParam("article_id", item.getTagInfoItem()?.getTagId())
                it.putParams(item.getTagInfoItem()?.getAutoReportData())
            }
        }
        // Runs right after registering, so exposure is checked without waiting for a later pass.
        ElementReporter.traverseExposure()
    }

    fun setData(item: Item?, channelId: String?) {
        // Hidden first, so every early return below leaves the header gone: a null item, or an
        // item with no cell content.
        visibility = View.GONE
        item ?: return
        this.item = item
        val content = item.cellContent?.firstOrNull() ?: return
        this.content = content
        visibility = View.VISIBLE
        SkinHelper.loadImageWithDefault(avatar, content.cellIcon, content.cellIconNight, 0)
        desc.text = content.cellName
        updateTitle()
        SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup4Sub16)
        // When picShowType is 604, the listener and clickability are cleared so a listener from an
        // earlier setData call does not remain.
        if (item.picShowType != 604) {
            setOnClickListener {
                RouterFacade.requestFromUrlChannel(context, content.scheme, channelId).start()
            }
        } else {
            setOnClickListener(null)
            isClickable = false
        }
        report()
    }

    private fun updateTitle() {
        // Starts hidden, so the returns for types 180, 205 and 391, or for missing data, leave no
        // stale title showing.
        title.visibility = View.GONE
        val item = item ?: return
        val content = content ?: return
        if (item.picShowType == 180) {
            return
        }
        if (item.picShowType == 205) {
            return
        }
        if (item.picShowType == 391) {
            return
        }
        // For 604 the text comes from the QA info. Every other type uses the cell title.
        title.text = when (item.picShowType) {
            604 -> {
                item.getQAInfo()?.title
            }

            else -> {
                content.cellTitle
            }
        }
        if (item.picShowType == 180) {
            SkinHelper.setTextAppearanceRes(title, ListItemHelper.getInstance().titleTextSize.toInt())
            val hadRead = NewsReadStore.isItemRead(item)
            SkinHelper.setTextColorRes(title, if (hadRead) AttrRes2.attrGroup4Sub10 else AttrRes2.attrGroup4Sub6)
            title.setTextBold(false)
        } else {
            SkinHelper.setTextAppearanceRes(title, getDimenPixels(ResourceIds.font30_pixel))
            SkinHelper.setTextColorRes(title, AttrRes2.attrGroup4Sub6)
            title.resetTextStyle()
        }
        // Shown only when the chosen text is non-blank. A null QA info or an empty cell title
        // keeps it hidden.
        title.visibility = if (title.text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        if (event != null) {
            // Only events with code 1 refresh the title, and the refresh runs 500 ms later on the
            // task dispatcher.
            if (event.code != 1) return
            // 延迟0.5s刷新标题
            TaskBridge.getDispatcher().postDelayed({ updateTitle() }, 500)
        }
    }

    companion object {
        private const val TAG = "FocusNormalTitle"
    }
}
