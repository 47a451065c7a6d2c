/*
 * A FrameLayout card that inflates its own layout when built and, given a module item, shows the
 * module title, a background image with day and night variants, and the day and weekday from the
 * item's timestamp. It also shows the title and optional picture of the first article in the
 * module's item list. setData is the only public entry point: it checks the item, registers
 * exposure reporting and a click route, and then binds each child view. The child views are looked
 * up lazily, so they resolve only after the init block has inflated the layout.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.ui.component.LayoutIds
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.utils.text.StringUtil

class Tag724MorningPostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val bgImg by lazy { findViewById<AsyncImageView>(ResIds.bgImg) }
    private val moduleTitle by lazy { findViewById<TextView>(ResIds.moduleTitle) }
    private val day by lazy { findViewById<TextView>(ResIds.day) }
    private val week by lazy { findViewById<TextView>(Biz724IdRes.week) }

    private val img by lazy { findViewById<AsyncImageView>(ResIds.img) }
    private val imgBehavior by lazy { PictureTitleBehavior() }

    private val title by lazy { findViewById<TextView>(ResIds.title) }
    private val titleBehavior by lazy { TitleTextBehavior() }

    private val articleExposure by lazy {
        ListExposureReporter()
    }

    init {
        // Inflation runs in init, before any lazy findViewById is read, and attaches to this view
        // so the lookups search its children.
        Cell724Ids.tag724MorningPostView.inflateFromGroup(this, true)
    }

    private fun setArticleImg(item: Item, channel: String?) {
        // With no image URL the picture is hidden, so an image bound earlier to this view does not
        // stay visible.
        if (imgBehavior.getImageUrl(item).isNullOrEmpty()) {
            if (img != null && img.visibility != GONE) {
                img.visibility = GONE
            }
            return
        }
        if (img != null && img.visibility != VISIBLE) {
            img.visibility = VISIBLE
        }
        imgBehavior.loadItemImage(img, item, channel)
    }

    private fun setBg(item: Item) {
        SkinHelper.loadImageWithDefault(bgImg, NewsModuleConfig.getModuleBgImage(item), NewsModuleConfig.getModuleBgImageNight(item), LayoutIds.placeholderBg)
    }

    private fun setDate(item: Item) {
        // The timestamp string is converted once, and both the day number and the weekday name are
        // derived from that value.
        val timestamp = item.timestamp.toLongOrZero()
        day.text = StringUtil.getDay(timestamp).toString()
        week.text = StringUtil.getWeekdayName(timestamp)
    }

    private fun setReportAndRoute(item: Item, channel: String?) {
        articleExposure.reportExposure(this, item)
        // Each call replaces the previous listener, so a click opens the URL of the parent module
        // item, not the first article.
        setOnClickListener {
            RouterFacade.requestFromString(context, item.getUrl()).navigate()
        }
    }

    fun setData(item: Item?, channel: String?) {
        // An item with no module list returns early and leaves any earlier binding and listener in
        // place.
        if (item == null || item.getModuleItemList().isNullOrEmpty()) {
            return
        }
        // Only the first module entry is shown; it supplies the article title and picture.
        val articleItem = item.getModuleItemList()?.getOrNull(0) ?: return
        setReportAndRoute(item, channel)

        moduleTitle.text = item.getTitle()

        setBg(item)
        setDate(item)

        titleBehavior.bindTitleView(title, channel, articleItem)
        setArticleImg(articleItem, channel)
    }
}
