/*
 * Binds the header of a hot-spot topic cell: a module bar title, an event title and an arrow. The
 * text color, the click routing and the exposure reporting depend on the item's module type and
 * article type. Each view is looked up once per holder and reused on every bind. onBindContent
 * casts the list holder and passes it to onBindData. In each branch, onBindData resets the color,
 * listener, arrow visibility and report, so a reused holder does not keep the previous item's
 * setup.
 */
package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.autoreport.resetViewReport
import com.tencent.news.data.ItemClassifier
import com.tencent.news.hot.HotViewIds
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.report.auto.SimpleExposureReporter
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.jvm.internal.Intrinsics

class HotTrackEventHeaderViewHolder(
    view: View
) : BaseNewsViewHolder<NewsListItem>(view) {

    /**
     * Each lookup runs on first access and is then cached for the holder's lifetime.
     */
    private val moduleTitleTv: Lazy<TextView?> = lazy {
        view.findViewById<TextView>(ResIds.id_module_title_tv)
    }

    private val eventTitleWrapper: Lazy<View> = lazy {
        view.findViewById<View>(HotViewIds.id_event_title_wrapper)
    }

    private val eventTitleTv: Lazy<TextView?> = lazy {
        view.findViewById<TextView>(ResIds.id_tv_event_title)
    }

    private val eventTitleArrow: Lazy<View?> = lazy {
        view.findViewById<View>(ResIds.id_event_title_arrow)
    }

    companion object {
        @JvmStatic
        private fun onEventTitleClicked(holder: HotTrackEventHeaderViewHolder, item: Item, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)

            RouterFacade.requestForItemChannel(holder.context, item, holder.dataKey).start()

            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun onBindContent(listItemHolder: ListItemHolder?) {
        // Expects the list holder to be a HotSpotTopicCell; any other type fails the cast.
        onBindData(listItemHolder as HotSpotTopicCell)
    }

    fun getModuleTitleTv(): TextView? {
        return moduleTitleTv.value
    }

    fun getEventTitleWrapper(): View {
        return eventTitleWrapper.value
    }

    fun getEventTitleTv(): TextView? {
        return eventTitleTv.value
    }

    fun getEventTitleArrow(): View? {
        return eventTitleArrow.value
    }

    open fun onBindData(topicCell: HotSpotTopicCell?) {
        // With no cell or item, it returns before touching any view, so the views keep whatever
        // the last bind set.
        val item: Item = topicCell?.item ?: return

        ViewUtils.setTextOrGone(getModuleTitleTv(), item.getNewsModule()?.moduleBarTitle)
        // Module type "1" gets its own text color and an insert-bar exposure report
        if (Intrinsics.areEqual("1", item.getNewsModule()?.moduleType)) {
            SkinHelper.setTextColorRes(getModuleTitleTv(), AttrRes2.attrGroup4Sub10)
            getModuleTitleTv().reportExposureFull("em_insert_bar", false, true) { p -> p.putParam("bar_name", "hot_update_refresh_null") }
        } else {
            SkinHelper.setTextColorRes(getModuleTitleTv(), AttrRes2.attrGroup5)
            // Clears the insert-bar report that a type "1" item may have attached earlier to this
            // reused view.
            getModuleTitleTv().resetViewReport()
        }

        ViewUtils.setTextOrGone(getEventTitleTv(), item.getNewsModule()?.title)
        // Only type 116 articles get a clickable event title with an arrow and list exposure;
        // others get the "em_mod_article" reporter.
        if (ItemClassifier.isArticleType116(item)) {
            getEventTitleWrapper().setOnClickListener { view: View ->
                onEventTitleClicked(this, item, view)
            }
            getEventTitleArrow()?.run { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            ListExposureReporter().reportExposure(getEventTitleWrapper(), item)
        } else {
            // Removing the listener stops a reused holder from routing to an earlier item captured
            // by its click lambda.
            getEventTitleWrapper().setOnClickListener(null)
            getEventTitleArrow()?.run { if (visibility != View.GONE) visibility = View.GONE }
            SimpleExposureReporter("em_mod_article").reportExposure(getEventTitleWrapper(), item)
        }
    }

    /**
     * The whole cell is not clickable; only the event title wrapper handles taps.
     */
    override fun allowClick(): Boolean {
        return false
    }
}
