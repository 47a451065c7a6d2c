/*
 * Fills the title, creator panel and intro label of the long video header on an event IP page.
 * bindIpInfo caches the provider's head item, and bind then prefers that item's title over the
 * item passed in. The intro label, a fixed text plus an icon, appears only when the head item has
 * a non-blank brief abstract. Tapping it opens the description page through the provider's
 * navigator, wrapped in click reporting.
 */
package com.tencent.news.tag.biz.eventip.cell

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportView
import com.tencent.news.autoreport.resetViewReport
import com.tencent.news.kkvideo.detail.longvideo.widget.CpPanel
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoContainer
import com.tencent.news.kkvideo.detail.longvideo.widget.TitleDescView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.tag.biz.eventip.api.EventIpPageProvider
import com.tencent.news.ui.view.iconfont.appendIconRes
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class EventIpIntroHolder(container: LongVideoContainer) {

    var ipInfo: EventIpPageProvider? = null

    var item: Item? = null

    lateinit var cpView: CpPanel

    var titleView: TitleDescView? = null

    init {
        titleView = container.titleView
        cpView = container.cpView
    }

    /**
     * A null provider leaves item null, so bind falls back to hi's title and takes the empty-intro
     * branch.
     */
    fun bindIpInfo(ip: EventIpPageProvider?) {
        ipInfo = ip
        item = ipInfo?.headItemInfo?.headItem
    }

    fun bind(hi: Item, data: String) {
        cpView.setData(hi, data)

        with(titleView?.titleView) {
            val descView: TextView? = titleView?.descView
            val title = item?.title ?: hi.title

            ViewUtils.setTextValue(this, title)

            val briefAbstract = item?.briefAbstract.orEmpty()
            // A missing or blank abstract goes to the else branch, which removes the report tag
            // and click listener so a reused view keeps neither from an earlier bind.
            val desc: CharSequence = if (briefAbstract.isNotBlank()) {
                val prefix = ""
                val label = if (prefix.isNotBlank()) "$prefix " else ""
                val text = appendIconRes(
                    SpannableStringBuilder(label + "简介"),
                    ResourceIdTable.introIcon
                )
                descView.reportView("em_video_intro")
                // The click passes the full abstract to the navigator, even though the view itself
                // shows only the short label.
                descView?.setOnClickListener { onDescClick(briefAbstract, it) }

                descView?.setIncludeFontPadding(true)

                text
            } else {
                descView.resetViewReport()
                descView?.setOnClickListener(null)

                ""
            }

            ViewUtils.setTextOrGone(descView, desc)
        }
    }

    companion object {
        private fun EventIpIntroHolder.onDescClick(briefAbstract: String, view: View) {
            // The before and after collector calls wrap the navigation so the click is reported
            // around the page change.
            EventCollector.getInstance().onViewClickedBefore(view)

            ipInfo?.pageNavigator?.showDescPage(briefAbstract)

            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
