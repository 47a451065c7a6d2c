/*
 * Keeps a floating date header in step with the first visible item of a list and ties it to the
 * page lifecycle. The scroll listener registered in init calls updateDate while the first child
 * still shows enough of itself, and hides bubbles otherwise. updateDate attaches dateView to the
 * supplied container and fakeDateView to a frame in the window decor view the first time it runs,
 * then gives both the same timestamp. onShow and onHide flip isShow, subscribe to or clear
 * IndexHolder events, and work with a delayed auto-show check that reads isShow when it runs.
 */
package com.tencent.news.biz.tag724.controller

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.OrientationHelper
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz.tag724.view.Tag724DateView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.getFirstChild
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.api.IndexHolder
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnchannel.api.isChannel724
import com.tencent.news.ui.view.RecyclerViewHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper

class Tag724DateLogic(
    private val channelModel: IChannelModel,
    private val showCondition: () -> Boolean,
    private val recyclerView: AbsPullRefreshRecyclerView,
    private val containerProvider: () -> ViewGroup?,
    private val useDefaultStyle: Boolean = true
) : PageLifecycle {

    /**
     * Set only by onShow and onHide; autoShowRunnable reads it through isShow() when it runs
     * later.
     */
    private var isShow = false

    private fun isShow() :Boolean = isShow

    val dateView: Tag724DateView by lazy { Tag724DateView(recyclerView.context) }

    /**
     * Second copy of the date view, placed in the decor view's date container rather than in the
     * list's container, and kept on the same timestamp as dateView.
     */
    private val fakeDateView: Tag724DateView by lazy { Tag724DateView(recyclerView.context) }

    private val subscription by lazy { SubscriptionHelper() }

    private val scrollListener: AbsPullRefreshRecyclerView.OnScrollPositionListener =
        object : AbsPullRefreshRecyclerView.OnScrollPositionListener {
            // Runs on every scroll; the update is posted instead of run inline.
            override fun onScroll(recyclerView: RecyclerViewEx?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (isNearBottom()) {
                    SchedulerDispatch.postNow {
                        updateDate(RecyclerViewHelper.getFirstVisibleItem(this@Tag724DateLogic.recyclerView))
                    }
                } else {
                    dateView.hideBubbles()
                }
            }

            private fun isNearBottom(): Boolean {
                // With no child laid out this returns true, so updateDate is still called;
                // getFirstVisibleItem may then give null, which makes updateDate fall back to the
                // current time.
                if (recyclerView.getFirstChild() == null) return true
                val last = recyclerView.getFirstChild()
                val helper = OrientationHelper.createVerticalHelper(recyclerView.layoutManager)
                val end = helper.getDecoratedEnd(last)
                val mh = helper.getDecoratedMeasurement(last)
                // The first child counts as near only while its bottom edge reaches half its own
                // height plus the date view's height; for a 200 px child and a 40 px date view,
                // the end must be at least 140.
                return end >= mh / 2 + ViewUtils.getMeasuredHeightSafe(dateView)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerViewEx?, newState: Int) {
            }
        }

    init {
        recyclerView.setOnScrollPositionListener(scrollListener)
    }

    override fun onShow() {
        super.onShow()
        // Visibility is recomputed on each show because showCondition may have changed while the
        // page was hidden.
        if (shouldHideDate()) {
            if (dateView.visibility != View.GONE) dateView.visibility = View.GONE
        } else {
            if (dateView.visibility != View.VISIBLE) dateView.visibility = View.VISIBLE
        }
        isShow = true
        subscription.subscribe(IndexHolder::class.java) {
            dateView.showFilterGuideTip(channelModel, it.index)
            dateView.checkRedDotShow(channelModel)
            fakeDateView.checkRedDotShow(channelModel)
        }
        // The auto-show check runs 2000 ms after showing, and the lambda lets it see whether the
        // page is still shown at that moment.
        SchedulerDispatch.postDelayed(autoShowRunnable, 2000)
    }

    /**
     * Declared as a property so the same instance is handed to both postDelayed and
     * postToEntryQueue.
     */
    private val autoShowRunnable = Runnable {
        dateView.checkFilterDialogAutoShow(channelModel) { isShow() }
    }

    override fun onHide() {
        super.onHide()
        isShow = false
        subscription.clearSubscription()
        dateView.hideBubbles()
        SchedulerDispatch.postToEntryQueue(autoShowRunnable)
        if (shouldHideDate()) {
            if (dateView.visibility != View.GONE) dateView.visibility = View.GONE
        }
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        // Views and the listener are detached only when this remote switch is on; its default is
        // true.
        if (RDConfig.getSwitch("is_enable_destroyed_724_view", true)) {
            ViewUtils.removeViewSafely(dateView)
            ViewUtils.removeViewSafely(fakeDateView)
            SchedulerDispatch.postToEntryQueue(autoShowRunnable)
            recyclerView.removeOnScrollPositionListener(scrollListener)
        }
        LogFacade.warnMessage(
            "Tag724DateLogic",
            "onPageDestroyView， container: ${containerProvider()}, is 724 channel =${channelModel.isChannel724()}"
        )
    }

    private fun isAttached(view: Tag724DateView) = view.parent != null

    @VisibleForTesting
    fun updateDate(item: Item?) {
        // With no item, the current time is turned into seconds and then a string: 12,345,678 ms
        // gives "12345".
        val time = if (item == null) (System.currentTimeMillis() / 1000).toString() else item.timestamp
        // Both views are added together, but only dateView's parent is checked, so repeated scroll
        // updates do not add them again.
        if (!isAttached(dateView)) {
            ViewUtils.addViewWithParams(
                containerProvider(),
                dateView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            ViewUtils.addViewWithParams(
                ViewUtils.getWindowDecorView(recyclerView.context)
                    ?.findViewById<FrameLayout>(Biz724IdRes.dateContainer),
                fakeDateView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // Runs once, just after attaching, so other Tag724DateView children that share this
            // container are set to GONE.
            showOnlyThisDate()
        }

        // Called on every update, which ties the date view to the list for element reporting.
        ElementReporter.setLogicParent(dateView, recyclerView)
        dateView.setDate(time, channelModel, useDefaultStyle)
        fakeDateView.setDate(time, channelModel, useDefaultStyle)
        if (shouldHideDate()) {
            if (dateView.visibility != View.GONE) dateView.visibility = View.GONE
        } else {
            if (dateView.visibility != View.VISIBLE) dateView.visibility = View.VISIBLE
        }
    }

    private fun shouldHideDate(): Boolean {
        // The date is hidden only when the channel is not a 724 channel and showCondition is also
        // false; either one being true keeps it visible.
        return !channelModel.isChannel724() && !showCondition()
    }

    /**
     * 只显示当前的date-view，隐藏非本身的date-view
     */
    private fun showOnlyThisDate() {
        val container = containerProvider() ?: return
        var dateViewCount = 0
        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i)
            val brotherDateView = view as? Tag724DateView
            // Only this instance's own dateView is made visible; children that are not
            // Tag724DateView get null from the safe cast and are left as they are.
            if (brotherDateView == this.dateView) {
                brotherDateView?.visibility = View.VISIBLE
            } else {
                brotherDateView?.visibility = View.GONE
            }
            dateViewCount++
        }
        LogFacade.warnMessage(
            "Tag724DateLogic",
            "showThisDateAndHideCloneBrother， container: ${containerProvider()}, dateView count= $dateViewCount, is 724 channel =${channelModel.isChannel724()}"
        )
    }

}
