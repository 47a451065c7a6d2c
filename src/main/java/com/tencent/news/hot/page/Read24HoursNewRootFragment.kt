/*
 * Hosts the 24-hours reading page, reached by path or alias 525, as a paged component fragment
 * whose data holder is a Read24HoursPageDataHolder and whose view pager is clipped to rounded
 * corners. Tab selection goes to the title bar, and clicks jump the pager without animation only
 * when the index changes. Timed events are sent when the page info is set and when the view is
 * created; both measure from a start time held by the page data holder. Showing or hiding the page
 * shows or hides the adapter's current child fragment and sends a show or click report through the
 * read24HourReport service.
 */
package com.tencent.news.hot.page

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.detail.report.DetailReporterApi
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.loader.Read24HoursPageDataHolder
import com.tencent.news.hot.view.Read24HoursTitleBar
import com.tencent.news.list.framework.hideFragmentIfShowing
import com.tencent.news.list.framework.showFragmentIfHidden
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.getLong159
import com.tencent.news.qnrouter.ShellRouter
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.page.component.IComponentActivity
import com.tencent.news.widget.nb.view.SingleSideOutlineProvider
import com.tencent.news.widget.nb.view.SingleSideRoundedCorners

@LandingPage(path= ["/newslist/24hours/detail"], candidateType = 2, alias = ["525"], aliasWrapper = [Read24HoursRouteAlias::class], extraRegister = [ShellRouter::class])
class Read24HoursNewRootFragment: GlobalPageComponentFragment() {

    override fun getLayoutResID(): Int {
        return HotLayoutIds.read24HoursRootLayout
    }

    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder {
        return Read24HoursPageDataHolder()
    }

    override fun onChannelPageSelected(position: Int, channelModel: IChannelModel?) {
        super.onChannelPageSelected(position, channelModel)
        (titleBar as? Read24HoursTitleBar)?.onTabSelect(channelModel)
    }

    override fun setPageInfo() {
        super.setPageInfo()
        // This uses a different event id from the one in onViewCreated, so each hook reports its
        // own elapsed time.
        reportDuration("dm_525_clck_pgin_time")
    }

    override fun onInitView() {
        super.onInitView()
        showInRoundPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ReportEvent2.ReportEventBuilder()
            .setSource(null)
            .setId("dm_525_oldpgin")
            .putParam("pg_chl_id", channelId)
            .report()
        reportDuration("dm_525_clck_oldpgin_time")
    }

    override fun onChannelClicked(mCurrentPageIndex: Int) {
        // The guard skips redundant setCurrentItem calls, and passing false jumps without a scroll
        // animation.
        if (this.mCurrentPageIndex != mCurrentPageIndex) {
            this.mCurrentPageIndex = mCurrentPageIndex
            viewPager.setCurrentItem(mCurrentPageIndex, false)
        }
    }

    override fun onStart() {
        super.onStart()
        val activity = activity
        if (activity is IComponentActivity) {
            activity.setLightMode(false)
        }
    }

    /**
     * This is left empty, so status bar scrolling changes nothing on this page.
     */
    override fun onStatusBarScroll(dy: Int, alpha: Int, height: Float) = Unit

    override fun onShow() {
        super.onShow()
        mAdapter.currentFragment?.let { showFragmentIfHidden(it) }
        context?.let {
            Services.get(DetailReporterApi::class.java, "read24HourReport")?.reportShow(it, item)
        }
    }

    override fun onHide() {
        super.onHide()
        mAdapter.currentFragment?.let { hideFragmentIfShowing(it) }
        context?.let {
            Services.get(DetailReporterApi::class.java, "read24HourReport")?.reportClick(
                it,
                item,
                channelId,
                schemeFrom,
                operationPageType
            )
        }
    }

    fun reportDuration(eventId: String) {
        // The start time comes from getLong159 on the data holder, and a missing holder or value
        // becomes 0. Any start that is not positive skips the report. For example, a start of 1000
        // with a current time of 4000 reports a time_long of 3000.
        val startTime = pageDataHolder?.let {
            it.getLong159()
        }.toLongOrZero()
        if (startTime <= 0L) return
        ReportEvent2.ReportEventBuilder()
            .setSource(null)
            .setId(eventId)
            .putParam("time_long", System.currentTimeMillis() - startTime)
            .putParam("pg_chl_id", channelId)
            .report()
    }

    fun showInRoundPage() {
        val radius = ResourceIds.roundPageRadius.getDimenFloat()
        // All four corners use the same radius. The outline rectangle is taken from the pager's
        // measured size each time that lambda runs.
        viewPager.outlineProvider = SingleSideOutlineProvider(
            { SingleSideRoundedCorners.calculateCornerMask(radius, radius, radius, radius) },
            { radius },
            { radius },
            { radius },
            { radius }) {
            Rect().also {
                it.set(0, 0, viewPager.measuredWidth, viewPager.measuredHeight)
            }
        }
        // Without this the outline is not used to clip, so pager content would draw past the
        // rounded corners.
        viewPager.clipToOutline = true
    }

}
