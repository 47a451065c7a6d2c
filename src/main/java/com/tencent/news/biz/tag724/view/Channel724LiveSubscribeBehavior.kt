/*
 * Keeps a live reservation button in step with an Item's live status and the user's reservation
 * state. bindItem stores the item, builds the click action and derives a status. updateLiveStatus
 * shows the button only for status 1, first from the item's local flags, then from a server query
 * through refreshSubscribeState. Clicks go through reportEvent, which gates on live login and then
 * toggles the reservation through LiveRoomApi and queries again. item, liveStatus and subscribed
 * are shared by all these paths, and nothing but the exposure report acts before bindItem has
 * stored a non-null item.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.constants.UrlConstants
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.isTrue
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.live.subscribe.LiveSubscribedStatusRet
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.mapToLiveStatus
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.LoginStatus
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.view.scaleMarginsByPower
import com.tencent.news.utils.view.scaleTextSize
import com.tencent.news.utils.view.setSizeFromDimen
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.RequestBody
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONArray
import org.json.JSONObject
import rx.Subscriber

/**
 * Keeps the live reservation button of a 7x24 channel item in sync with the live and subscription state.
 */
class Channel724LiveSubscribeBehavior(view: View) : (String, Int) -> Unit {

    /**
     * Stays null until bindItem gets a non-null item; updateLiveStatus, refreshSubscribeState and
     * invoke return early while it is null.
     */
    private var item: Item? = null
    /**
     * updateLiveStatus stores the raw value it receives, while invoke stores the mapped value, so
     * this can hold numbers above 3.
     */
    private var liveStatus: Int = 0
    /**
     * null means no server answer has arrived yet; true or false comes from fetchSubscribedStatus.
     */
    private var subscribed: Boolean? = null

    private val reserveButton = findChildView<View>(ResIds.reserveButtonId, view)
    private val reserveText = findChildView<TextView>(ResIds.reserveTextId, view)
    private val hintView = findChildView<TextView>(ResIds.hintViewId, view)

    /**
     * Empty until bindItem, so a click before binding does nothing; each bind replaces it with a
     * closure over that item and its start time.
     */
    private var subscribeAction: () -> Unit = {}

    init {
        // The parameter is computed when the report fires: 0 when subscribed is true, otherwise 1,
        // including while it is still null.
        reserveButton.reportExposureOnce("em_live_reserve", true) {
            it.setDynamicParams {
                mapOf(
                    "is_reserve" to if (subscribed == true) 0 else 1
                )
            }
        }
    }

    fun bindItem(item: Item?) {
        // A null item is ignored and the previous binding stays in place.
        if (item == null) {
            return
        }
        this.item = item
        // Falls back from live_info to the room info start time, then to 0.
        val startTime = item.live_info?.start_time ?: item.newsLiveInfo?.roomInfo?.start_time ?: 0L
        subscribeAction = {
            if (subscribed == null) {
                fetchSubscribedStatus(item.id) {
                    subscribed = it
                    doSubscribeLive(
                        reserveButton.context,
                        startTime,
                        0L,
                        item.id,
                        item.title,
                        subscribed?.not() ?: true
                    )
                }
            } else {
                doSubscribeLive(
                    reserveButton.context,
                    startTime,
                    0L,
                    item.id,
                    item.title,
                    subscribed?.not() ?: true
                )
            }
        }

        // The click passes through reportEvent so that login gating and click reporting wrap the
        // action.
        reserveButton.setOnClickListener { view ->
            reportEvent(view)
        }

        // Status comes from the item's own fields; a status other than 1 hides the button.
        updateLiveStatus(resolveLiveStatus(item))

        reserveButton.setSizeFromDimen(ResourceIds.reserveButtonWidth, ResourceIds.reserveButtonHeight, false)
        reserveButton.scaleMarginsByPower()
        hintView.scaleTextSize(mark = false)
        hintView.scaleMarginsByPower()
        reserveText.scaleTextSize()
    }

    /**
     * For rose live items a non-numeric roseLiveStatus becomes 0, and a null or empty one falls
     * back to live_info; items of any other kind get 0.
     */
    private fun resolveLiveStatus(item: Item) = when {
        item.isRoseLive -> if (!item.roseLiveStatus.isNullOrEmpty()) {
            item.roseLiveStatus.toIntOrNull() ?: 0
        } else {
            item.live_info?.live_status ?: 0
        }
        ItemClassifier.isArticleType575(item) -> item.newsLiveInfo?.roomInfo?.liveStatus?.mapToLiveStatus() ?: 0
        else -> 0
    }

    /**
     * For example, a raw value of 5 is stored as 5, clamped to 3, and the button is hidden.
     */
    fun updateLiveStatus(liveStatus: Int) {
        val item = item ?: return
        this.liveStatus = liveStatus

        // Statuses above 3 are treated as 3; the button is only shown for status 1
        val status = if (liveStatus > 3) {
            3
        } else {
            liveStatus
        }

        when(status) {
            1 -> {
                reserveButton.isVisible = true
            }
            else -> {
                reserveButton.isVisible = false
            }
        }
        if (status != 1) {
            return
        }

        // Show the reserved state if the item is already subscribed
        val isSubscribed =
            item.live_info?.isSubscribe == true || NewsRoomInfoHelper.isOrdered(item.newsLiveInfo)
        // The local flags give an immediate label, and refreshSubscribeState later overwrites it
        // with the server's answer.
        if (isSubscribed) {
            showReserved()
        } else {
            showWatchHint()
        }
        refreshSubscribeState()
    }

    private fun refreshSubscribeState() {
        val item = this.item ?: return
        // Items without an id are never queried.
        val id = item.id ?: return
        fetchSubscribedStatus(id) {
            // Drops answers that arrive after the view has been rebound to a different item.
            if (id == this.item?.id) {
                subscribed = it
                if (it) {
                    showReserved()
                } else {
                    showWatchHint()
                }
                // The answer is written back to the item, so a later updateLiveStatus starts from
                // it without waiting.
                this.item?.live_info?.setIsSubscribe(it)
                NewsRoomInfoHelper.setOrdered(this.item?.newsLiveInfo, it)
                // Any answer makes the button visible, whatever liveStatus holds at that moment.
                if (reserveButton.isVisible.not()) {
                    reserveButton.isVisible = true
                }
            }
        }
    }

    /**
     * Called with an item id and its new live state.
     */
    override fun invoke(id: String, state: Int) {
        val item = this.item
        // Updates for other item ids are ignored.
        if (item == null || item.id != id) {
            return
        }
        // Once the stored status is 3 or above, pushed states no longer change it.
        if (liveStatus >= 3) {
            return
        }

        liveStatus = state.mapToLiveStatus()

        updateViewState()
    }

    fun updateViewState() {
        // Status 1 triggers a server refresh, which reveals the button when the answer arrives;
        // any other status hides the button at once.
        when(liveStatus) {
            1 -> {
                refreshSubscribeState()
            }
            else -> {
                reserveButton.isVisible = false
            }
        }
    }

    private fun doSubscribeLive(context: Context, startTimeSec: Long?, endTimeInSeconds: Long?, cmsId: String?, title: String?, toSubscribe: Boolean) {
        val liveRoomApi = Services.get(
            LiveRoomApi::class.java
        )
        liveRoomApi?.apply {
            // The payload carries the cms id, the suid (an empty string when it is missing) and an
            // action type, "1" to reserve and "2" to cancel.
            val bookJson = JSONObject()
            bookJson.put("cmsid", cmsId)
            bookJson.put("suid", SuidFetcher.getInstance().suid ?: "")
            bookJson.put("type", if (toSubscribe) "1" else "2")

            val calendar = JSONObject()
            calendar.put("title", title)
            calendar.put("startTimeInSeconds", startTimeSec ?: 0L)
            calendar.put("endTimeInSeconds", endTimeInSeconds ?: 0L)

            val reminds = JSONArray()
            // A single reminder value of 5 is sent with the calendar entry.
            reminds.put(5L)

            calendar.put("reminders", reminds)

            bookJson.put("calendar", calendar)
            // The state is queried again on both success and failure, so the label follows the
            // server rather than the requested action.
            fetchRoomInfo(context, bookJson) { isSuccess: Boolean ->
                if (isSuccess.isTrue) {
                    LogUtils.logInfo("Channel724LiveSubscribeBehavior", "sub success $cmsId")
                } else {
                    LogUtils.logInfo("Channel724LiveSubscribeBehavior", "sub fail $cmsId")
                }
                refreshSubscribeState()
            }
        }
    }

    private fun fetchSubscribedStatus(id: String, cb: (Boolean)->Unit) {
        // Without live auth the state is reported as not subscribed and no request is sent.
        if (!LoginStatus.isLiveAuthAvailable()) {
           cb(false)
            return
        }
        // The cms id and suid are posted as JSON, the reply is parsed with Gson, and the callback
        // runs on the main thread.
        TNRequest.PostRequest<LiveSubscribedStatusRet>(UrlConstants.readHostUrl + "v1/live/order/info")
            .setBody(
                RequestBody.create(
                    MediaType.parse("application/json"),
                    JSONObject().run {
                        put("cmsid", id)
                        put("suid", SuidFetcher.getInstance().suid)
                        toString()
                    }
                )
            )
            .jsonParser { response ->
                GsonProvider.getGsonInstance().fromJson(response, LiveSubscribedStatusRet::class.java)
            }
            .responseOnMain(true)
            .response(SubscribeQueryCallback(cb))
            .submit()
    }

    private fun showReserved() {
        // Reserved look: the reserved label, no hint and the selected background.
        reserveText.text = "已预约"
        hintView.isVisible = false
        reserveButton.setBackgroundResource(ResIdsPrimary.toggableSelectedTextBackground)
    }

    private fun showWatchHint() {
        // Default look: the reserve-to-watch label, the hint shown and the default background.
        reserveText.text = "预约观看"
        hintView.isVisible = true
        reserveButton.setBackgroundResource(ResIdsPrimary.toggableDefaultTextBackground)
    }

    private class SubscribeQueryCallback(
        private val callback: (Boolean) -> Unit
    ) : ResponseCallback<LiveSubscribedStatusRet> {
        /**
         * A missing body or a nonzero code counts as not subscribed; otherwise only data status 1
         * means subscribed.
         */
        override fun onSuccess(request: TNRequest<LiveSubscribedStatusRet>?, result: CommandResult<LiveSubscribedStatusRet>?) {
            val ret = result?.data
            if (ret == null) {
                callback(false)
                return
            }
            if (ret.code != 0) {
                callback(false)
                return
            }

            callback(ret.data?.status == 1)
        }

        override fun onError(request: TNRequest<LiveSubscribedStatusRet>?, result: CommandResult<LiveSubscribedStatusRet>?) {
            // Errors report not subscribed, so the button shows the watch hint.
            callback(false)
        }

        /**
         * A cancelled request calls nothing back, so the view keeps its current state.
         */
        override fun onCanceled(request: TNRequest<LiveSubscribedStatusRet>?, result: CommandResult<LiveSubscribedStatusRet>?) {
        }

    }


    private fun reportEvent(view: View) {
        // The collector's before and after calls bracket the action, so the click is reported
        // around whatever the action does.
        EventCollector.getInstance().onViewClickedBefore(view)
        if (LoginStatus.isLiveAuthAvailable()) {
            subscribeAction()
        } else {
            // Without live auth the user is asked to log in, and the action runs only after a
            // successful login.
            val subscriber = object : AbsLoginSubscriber() {
                override fun onLoginSuccess(uin: String?) {
                    subscribeAction()
                }
            }
            LoginHelper.loginWithHint(1048593, "724ChannelLiveSub", subscriber as Subscriber<LoginEvent>)
        }
        EventCollector.getInstance().onViewClicked(view)
    }
}
