/*
 * Shows a subscribe bar at the bottom of a hot-spot list cell, inflated from a ViewStub the first
 * time an item carries the show-subscribe signal and hidden for items without it. The views are
 * kept in fields, so later binds reuse them. From construction on, hot-spot list write-back events
 * refresh the subscribe button and, when selected, schedule a runnable that hides the bar after a
 * remotely configured number of seconds.
 */
package com.tencent.news.ui.listitem.behavior

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.news.CommonResIds
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.hot.service.HotSpotWriteBackUtil
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.read24hours.view.HotspotSubscribeView
import com.tencent.news.ui.read24hours.view.SubscribeViewConfig
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.adaptView
import java.util.concurrent.TimeUnit

class HotSpotModuleBottomSubBehavior(private var stub: ViewStub?) {

    /**
     * All three views stay null until the first bind whose item has the signal, so every use goes
     * through safe calls.
     */
    private var bottomBarView: View? = null
    private var subscribeView: HotspotSubscribeView? = null
    private var titleView: TextView? = null


    /**
     * Built once and handed to the subscribe view on every bind; colours and text size come from
     * shared resource ids.
     */
    private val subscribeConfig: SubscribeViewConfig by lazy {
        object : SubscribeViewConfig {

            override val padding: IntArray
                get() = intArrayOf(0)

            override val channelId: String
                get() = "hot_spot_module_bottom_bar"

            override val subscribedBackground: Int
                get() = ResColors.subscribeBgColor

            override val subscribedColor: Int
                get() = ResColors.subscribedTextColor

            override val unsubscribedBackground: Int
                get() = ResColors.subscribeBgColor

            override val unsubscribedColor: Int
                get() = ResColors.unsubscribedTextColor

            override val textSize: Int
                get() = ResourceIds.subscribeTextSize
        }
    }

    /**
     * A remote experiment value in seconds with a default of 2; converted to milliseconds when
     * posted, so 2 gives a 2000 ms delay.
     */
    private val hideDelay: Long by lazy {
        RemoteValues.getExpInt("subscribe_hotspot_cell_bottom_bar_hide_time", 2).toLongOrZero()
    }

    /**
     * Used when the remote config or its JSON object is null.
     */
    private val bottomBarTitle: String by lazy {
        RDConfig.getData("hot_spot_module_bottom_subscribe_config")?.getJSONObjectValue()?.optString("title")
            ?: "一键订阅，实时获取最新热点"
    }

    private val subscription by lazy {
        SubscriptionHelper()
    }

    /**
     * A single cached instance, so the same runnable object is posted each time; before inflation
     * the null view makes it do nothing.
     */
    private val delayHideRunnable: Runnable by lazy {
        Runnable {
            bottomBarView.let {
                if (it?.visibility != View.GONE) {
                    it?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Registered as soon as the behavior is created, before any view exists; until then the
     * refresh below has no view to update.
     */
    init {
        subscription.subscribe(ListWriteBackEvent::class.java) { event ->
            if (!HotSpotWriteBackUtil.isHotSpotWriteBack(event)) {
                return@subscribe
            }
            // A pending hide is dropped first, so the bar shows the updated state; the delayed
            // post below hides it later.
            SchedulerDispatch.postToEntryQueue(delayHideRunnable)
            subscribeView?.updateState()


            // Only a selecting event schedules the hide again; after a deselecting event no hide
            // is pending.
            if (event.isSelected) {
                // hide the bar again after the configured delay
                SchedulerDispatch.postDelayed(
                    delayHideRunnable,
                    TimeUnit.SECONDS.toMillis(hideDelay)
                )
            }

        }
    }

    /**
     * Inflates only when the bar is still null, because a ViewStub can be inflated once; the
     * exposure report is attached at that point only.
     */
    fun checkAddBottomSubBar(article: Item) {
        if (article.hasSigValue("hot_spot_module_item_show_subscribe")) {
            if (bottomBarView == null) {
                bottomBarView = stub?.inflate()
                titleView = bottomBarView?.findViewById(CommonResIds.hotspot_bottom_subscribe_sub_title)
                subscribeView = bottomBarView?.findViewById(CommonResIds.hotspot_bottom_subscribe_view)
                bottomBarView?.let {
                    it.reportExposureOnce("em_insert_bar", true) {
                        it.putParam("bar_name", "subscribe_hot_select")
                    }
                }
            }
            // Title and config are applied on every bind, not only after inflation.
            ViewUtils.setTextValue(titleView, bottomBarTitle)
            subscribeView?.applyConfig(subscribeConfig)
            if (bottomBarView?.visibility != View.VISIBLE) {
                bottomBarView?.visibility = View.VISIBLE
            }
            bottomBarView.adaptView()
        } else {
            // Items without the signal never inflate the bar; an already inflated bar is just
            // hidden.
            bottomBarView?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        }
    }
}
