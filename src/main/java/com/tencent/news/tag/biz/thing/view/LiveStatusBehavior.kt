/*
 * Drives a live-event header: it shows a status badge, a start time and the host nickname, plus a
 * reservation button whose state comes from a server query. bindItem stores the item and clears
 * the cached reservation flag, then updateStatus lays out the views from the status value;
 * onStatusChange reruns that layout with AutoPlayRoseLiveInfo. Only status 1 shows the reservation
 * panel, which queries the current reservation; a click, after login if needed, runs
 * subscribeAction to reserve or cancel through LiveRoomApi and then re-queries. Until bindItem has
 * run, updateStatus and updateSubscribeState return at once.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.constants.UrlConstants
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.live.manager.AutoPlayStatusListener
import com.tencent.news.live.subscribe.LiveSubscribedStatusRet
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.AutoPlayRoseLiveInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.LoginStatus
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.listitem.common.LiveStatusView
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.dateformat.TimeFormatUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.RequestBody
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * 直播状态行为

已经预约
    订阅按钮
    订阅verbs 已预约
    订阅icon 移除

未预约
    订阅button
    订阅verbs 预约观看
    订阅icon 显示
 *
 */
class LiveStatusBehavior(
    private var rootView: View,
    private var statusView: LiveStatusView,
    private var timeView: TextView,
    private var nickView: TextView,
    private var liveInfoView: View
) : AutoPlayStatusListener {

    /**
     * Set only by bindItem; updateSubscribeState compares it by identity to drop replies for an
     * item that has since been replaced.
     */
    private var currentItem: Item? = null
    private val subscribeView: View = findChildView(TagViewIds.liveSubscribeButton, rootView)
    private val subscribeLabel: TextView = findChildView(TagViewIds.liveSubscribeLabel, rootView)

    private val reserveView: TextView = findChildView(TagViewIds.liveSubscribeIcon, rootView)

    /**
     * Rebuilt on each updateStatus call so it captures that call's item and start time; it does
     * nothing before the first call.
     */
    private var subscribeAction: () -> Unit = {}

    /**
     * Null means the reservation state is not known yet; bindItem resets it, and a successful
     * status query sets it to true or false.
     */
    private var subscribed: Boolean? = null

    init {
        // The parameter is computed when the report fires, so it reflects the flag at that moment:
        // 0 when reserved, 1 when not reserved or still unknown.
        subscribeView.reportExposureOnce("em_live_reserve", true) { builder ->
            builder.setDynamicParams {
                mapOf("is_reserve" to if (subscribed == true) 0 else 1)
            }
        }

        subscribeView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)

            // Without live auth the user is asked to log in first, and the same action runs only
            // on login success.
            if (LoginStatus.isLiveAuthAvailable()) {
                subscribeAction.invoke()
            } else {
                LoginHelper.loginWithHint(
                    1048593,
                    "thingHeaderLiveSub",
                    object : AbsLoginSubscriber() {
                        override fun onLoginSuccess(loginInfo: String?) {
                            subscribeAction.invoke()
                        }
                    }
                )
            }
            // Paired with onViewClickedBefore so the click is reported on both the direct and the
            // login path.
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun onStatusChange(info: AutoPlayRoseLiveInfo) {
        updateStatus(info)
    }

    /**
     * Re-queries only the reservation state; the status badge and texts stay as they are.
     */
    fun refresh(){
        updateSubscribeState()
    }

    private fun subscribeLive(
        context: Context,
        startTime: Long?,
        endTime: Long?,
        cmsId: String?,
        title: String?,
        isReserve: Boolean
    ) {
        // The call is skipped when no LiveRoomApi service is registered, and then no callback and
        // no re-query happen.
        Services.get(LiveRoomApi::class.java)?.fetchRoomInfo(
            context,
            JSONObject().apply {
                put("cmsid", cmsId)
                put("suid", SuidFetcher.getInstance().suid ?: "")
                // "1" reserves and "2" cancels; callers pass isReserve as subscribed != true, so a
                // click toggles the current state.
                put("type", if (isReserve) "1" else "2")
                put("calendar", JSONObject().apply {
                    put("title", title)
                    // Null times are sent as 0; the callers in this class always pass 0 as the end
                    // time.
                    put("startTimeInSeconds", startTime ?: 0L)
                    put("endTimeInSeconds", endTime ?: 0L)
                    put("reminders", JSONArray().apply { put(5L) })
                })
            }
        ) { success ->
            if (success.isTrue) {
                LogUtils.logInfo(logTag, "sub success $cmsId")
            } else {
                LogUtils.logInfo(logTag, "sub fail $cmsId")
            }

            // Runs after both success and failure, so the button shows the state the server
            // reports rather than the one requested.
            updateSubscribeState()
        }
    }

    private var logTag = "LiveStatusBehavior"

    fun bindItem(item: Item) {
        currentItem = item
        subscribed = null
        updateStatus()
    }

    private fun updateSubscribeState() {
        // Both a bound item and a non-null id are needed; otherwise the button keeps its previous
        // look.
        val item = currentItem ?: return
        val id = item.id ?: return

        requestSubscribeStatus(id) { status ->
            if (currentItem !== item) return@requestSubscribeStatus
            subscribed = status
            // A null or false status both take the not-reserved branch, which shows the icon at
            // full opacity.
            if(subscribed == true){
                if (reserveView.visibility != View.GONE) {
                    reserveView.visibility = View.GONE
                }
                reserveView.alpha = 0.5F
                subscribeLabel.text = "已预约"
                subscribeLabel.alpha = 0.5F
            }else{
                if (reserveView.visibility != View.VISIBLE) {
                    reserveView.visibility = View.VISIBLE
                }
                reserveView.alpha = 1F
                subscribeLabel.text = "预约观看"
                subscribeLabel.alpha = 1F
            }
        }
    }


    /**
     * Called only for status 1; it replaces the live info area with the reservation button and
     * starts a status query.
     */
    private fun showSubscribeView() {
        // 设置订阅面板的背景
        rootView.setBackgroundResource(AttrRes2.subscribePanelBackground)

        if (liveInfoView.visibility != View.GONE) {
            liveInfoView.visibility = View.GONE
        }

        updateSubscribeState()

        if (subscribeView.visibility != View.VISIBLE) {
            subscribeView.visibility = View.VISIBLE
        }
    }

    private fun updateStatus( info: AutoPlayRoseLiveInfo? =null) {
        val item = currentItem ?: return

        if (statusView.visibility != View.VISIBLE) {
            statusView.visibility = View.VISIBLE
        }

        // Fresh info takes priority; otherwise the item's status string is parsed, and a string
        // that fails to parse counts as 0.
        var mappedStatus = info?.mappedStatus()
            ?: StringUtil.parseIntOrZero(item.roseLiveStatus)
        // 超出范围的状态按 3 处理
        if (mappedStatus > 3) {
            // For example, a status of 5 is shown as 3, so the badge only receives values up to 3.
            mappedStatus = 3
        }


        statusView.showStatus(mappedStatus)

        val startTime = info?.startTime ?: item.live_info?.start_time
        // Server time is used when it is positive; otherwise the local clock in seconds, so both
        // values are in seconds.
        val now = info?.serverTime?.takeIf { it > 0 } ?: (System.currentTimeMillis() / 1000)

        val hostNick = ItemHelper.Helper.getGuestInfo(item).nick


        when (mappedStatus) {
            // 状态 1 展示预约入口和开播时间，其余状态展示主播与时间信息
            1 -> {
                showSubscribeView()
                val startTimeText = formatStartTime(startTime, now)
                if (startTimeText.isNotBlank()) {
                    if (timeView.visibility != View.VISIBLE) {
                        timeView.visibility = View.VISIBLE
                    }
                    timeView.text = startTimeText
                } else {
                    if (timeView.visibility != View.GONE) {
                        timeView.visibility = View.GONE
                    }
                }
                nickView.setTextOrHide(hostNick)
            }

            else -> {
                // Statuses 0, 2 and 3 all reach this branch; the nick line combines host and
                // elapsed time, or holds just the elapsed time when there is no nick.
                val timeAgo = formatTimeAgo(startTime, now)

                nickView.setTextOrHide(
                    if (!hostNick.isNullOrBlank()) {
                        "$hostNick  $timeAgo"
                    } else {
                        timeAgo
                    }
                )
                if (timeView.visibility != View.GONE) {
                    timeView.visibility = View.GONE
                }
                // Clears the panel background that showSubscribeView sets, so switching away from
                // status 1 drops it.
                rootView.background = null

                if (liveInfoView.visibility != View.VISIBLE) {
                    liveInfoView.visibility = View.VISIBLE
                }
                if (subscribeView.visibility != View.GONE) {
                    subscribeView.visibility = View.GONE
                }
            }
        }

        subscribeAction = {
            if(subscribed == null){
                // When the state is unknown it is fetched first, so the toggle knows whether to
                // reserve or cancel.
                requestSubscribeStatus(item.id){ status ->
                    subscribed = status

                    subscribeLive(
                        subscribeView.context,
                        startTime, 0,
                        item.id,
                        item.title,
                        subscribed != true
                    )
                }
            }else{
                subscribeLive(
                    subscribeView.context,
                    startTime, 0,
                    item.id,
                    item.title,
                    subscribed != true
                )
            }
        }
    }

    private fun formatStartTime(startTime: Long?, now: Long): String {
        if (startTime == null || startTime <= 0) {
            return ""
        }

        // Input is in seconds, so both values are converted to milliseconds for Date.
        val startDate = Date(TimeUnit.SECONDS.toMillis(startTime))
        val currentDate = Date(TimeUnit.SECONDS.toMillis(now))

        // 使用 Calendar 获取日期的年份和日份
        val nowCalendar = Calendar.getInstance().apply { time = currentDate }
        val startCalendar = Calendar.getInstance().apply { time = startDate }

        val nowDay = nowCalendar[Calendar.DAY_OF_YEAR]
        val startDay = startCalendar[Calendar.DAY_OF_YEAR]
        val nowYear = nowCalendar[Calendar.YEAR]
        val startYear = startCalendar[Calendar.YEAR]

        // For example, in the same year with start day 120 and today 119, the difference is 1 and
        // the text is "明天" plus the time; a difference of 0 gives "今天"; any other difference,
        // including a past day, gives the month-day form.
        return if (startYear != nowYear) {
            // A different year always uses the full date, even when the start is only one day away
            // across New Year.
            fullDateFormat.format(startDate)
        } else {
            when (startDay - nowDay) {
                0 -> "今天 ${timeFormat.format(startDate)}"
                1 -> "明天 ${timeFormat.format(startDate)}"
                else -> monthDayFormat.format(startDate)
            }
        }
    }

    private fun formatTimeAgo(timestamp: Long?, now: Long): String {
        if (timestamp == null || timestamp <= 0) {
            return ""
        }

        // 换算为本地时钟下的开始时间（秒）
        val timeAgoTimestamp = (System.currentTimeMillis() - (TimeUnit.SECONDS.toMillis(now) - TimeUnit.SECONDS.toMillis(timestamp))) / 1000
        return TimeFormatUtil.formatFocusTimeLine(timeAgoTimestamp)
    }


    private fun requestSubscribeStatus(cmsId: String?,callback: (Boolean) -> Unit) {

        // Without live auth it reports not reserved at once and sends no request.
        if(!LoginStatus.isLiveAuthAvailable()){
            callback.invoke(false)
            return
        }

        val request = TNRequest.PostRequest<LiveSubscribedStatusRet>(
            UrlConstants.readHostUrl + "v1/live/order/info"
        )
            .setBody(
                RequestBody.create(
                    MediaType.parse("application/json"),
                    JSONObject().apply {
                        put("cmsid", cmsId)
                        put("suid", SuidFetcher.getInstance().suid)
                    }.toString()
                )
            )
            .jsonParser { parseSubscribeStatus(it) }
            .responseOnMain(true)
            .response(object : ResponseCallback<LiveSubscribedStatusRet> {
                override fun onSuccess(
                    request: TNRequest<LiveSubscribedStatusRet>?,
                    result: CommandResult<LiveSubscribedStatusRet>?
                ) {
                    val ret = result?.data ?: run {
                        callback.invoke(false)
                        return
                    }
                    // Any non-zero code counts as not reserved, and only a status of 1 counts as
                    // reserved.
                    if (ret.code != 0) {
                        callback.invoke(false)
                    } else {
                        callback.invoke(ret.data?.status == 1)
                    }
                }

                // The callback is not invoked here, so callers receive no result on error or
                // cancel.
                override fun onError(
                    request: TNRequest<LiveSubscribedStatusRet>?,
                    result: CommandResult<LiveSubscribedStatusRet>?
                ) { }

                override fun onCanceled(
                    request: TNRequest<LiveSubscribedStatusRet>?,
                    result: CommandResult<LiveSubscribedStatusRet>?
                ) { }
            })

        request.submit()
    }

    /**
     * Returns the Gson result for the raw response body; the response callback treats a null
     * result as not reserved.
     */
    private fun parseSubscribeStatus(json: String): LiveSubscribedStatusRet? {
        return GsonProvider.getGsonInstance().fromJson(json, LiveSubscribedStatusRet::class.java)
    }
}
