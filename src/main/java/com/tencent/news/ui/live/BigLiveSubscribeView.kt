/*
 * Shows a Lottie reserve button for a live item whose live_status is 1, with a countdown text that
 * is refreshed every second until the start time. setData stores the item and decides visibility
 * from a remote switch, the live status and the remaining seconds. It then either shows the
 * subscribed frame, or resets to the unsubscribed frame and starts the timer. When the countdown
 * reaches zero, the timer asks the outer fetcher for the live state, cancels itself and fades the
 * view out. A click requires login, sends a subscribe or unsubscribe request, and then plays the
 * animation toward the matching frame through one of two update listeners.
 */
package com.tencent.news.ui.live

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.airbnb.lottie.TextDelegate
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.R
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView
import org.json.JSONArray
import org.json.JSONObject

class BigLiveSubscribeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 回调外层判断直播状态，若状态变成已经开播或结束，那么就隐藏自己
     */
    private var liveStateFetcher: (((Int) -> Unit, () -> Unit) -> Unit)? = null

    /**
     * 若当前直播状态是未开播，便进行倒计时，到时间便刷新界面
     */
    private var timerTaskId: String = ""
    private var timerTaskManager: TimerTaskManager = TimerTaskManager.getInstance()
    private lateinit var lottie: LifeCycleLottieAnimationView
    private var item: Item? = null
    private lateinit var updateTimeRunnable: Runnable
    private lateinit var textDelegate: TextDelegate
    private lateinit var switchToSubscribeStateListener: AnimatorUpdateListener
    private lateinit var switchToUnsubscribeStateListener: AnimatorUpdateListener
    /**
     * Ignores further clicks while a request is pending; it is cleared only inside the subscribe
     * callback.
     */
    private var isRequesting = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_list_live_subscribe, this, true)
        lottie =
            findViewById<View>(R.id.list_live_subscribe) as LifeCycleLottieAnimationView
        lottie.setAnimationFromUrl("https://news-bz-1258344701.shiply-cdn.qq.com/reshub/qqnews_ios/commonfile/20230519112501/qn_group_yuyue_time.lottie")
        // The countdown is written into the animation's text layer through this delegate, so it
        // must be attached before updateLottieText runs.
        textDelegate = TextDelegate(lottie)
        lottie.setTextDelegate(textDelegate)
        lottie.setOnClickListener {
            onSubButtonClick()
        }
        // In this exposure report, is_reserve is "0" when the item is subscribed and "1"
        // otherwise; the click report below uses the reverse mapping.
        lottie.reportExposureFull("em_live_reserve", false, true) {
            it.putParam("article_live_status", this.item?.roseLiveStatus)
            it.putParam("is_reserve", if (this.item?.isLiveSubscribed == true) "0" else "1")
        }
        // Runs on each timer tick. Once the start time is reached, it queries the state, stops the
        // timer and fades out; before that, it rewrites the countdown text.
        updateTimeRunnable = Runnable {
            if (getLiveStartCountSec() <= 0) {
                queryLiveState()
                timerTaskManager.cancel(timerTaskId)
                animGone()
            } else {
                updateLottieText()
            }
        }

        // Stops forward playback once progress reaches 0.6, which this view uses as the subscribed
        // frame.
        switchToSubscribeStateListener = AnimatorUpdateListener {
            if (lottie.progress >= 0.6f) {
                lottie.cancelAnimation()
                showSubscribedState()
            }
        }

        // Lets the animation run to its end, then jumps back to the unsubscribed frame at progress
        // 0.
        switchToUnsubscribeStateListener = AnimatorUpdateListener {
            if (it.animatedValue as Float >= 1f) {
                lottie.cancelAnimation()
                showUnSubscribeState()
            }
        }
    }

    /**
     * Only alpha changes here, from 1 to 0 over 200 ms; visibility is left as it was, so setData
     * restores alpha to 1.
     */
    private fun animGone() {
        val va = ValueAnimator.ofFloat(1f, 0f)
        va.interpolator = AccelerateInterpolator()
        va.duration = 200
        va.addUpdateListener {
            lottie.alpha = it.animatedValue as Float
        }
        va.start()
    }

    /**
     * Worked example: 3725 seconds gives 01:02:05. Hours are not capped here, but updateVisibility
     * hides the view above 99 hours, so the hours stay two digits.
     */
    private fun convertSecondsToTimeFormat(seconds: Long): String {
        val hours = getHour(seconds)
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d:%02d后开始", hours, minutes, remainingSeconds)
    }

    private fun getHour(seconds: Long): Long {
        return seconds / 3600
    }

    /**
     * start_time is treated as epoch seconds. A missing live_info gives 0, so the result is
     * floored to 0 and the view hides.
     */
    private fun getLiveStartCountSec(): Long {
        val future = item?.live_info?.start_time ?: 0L
        val now = System.currentTimeMillis() / 1000
        return (future - now).coerceAtLeast(0)
    }

    private fun isLiveNotStart(): Boolean = item?.live_info?.live_status == 1

    private fun onSubButtonClick() {
        LoginHelper.requireLoginStrict(context, {
            if (isRequesting) {
                return@requireLoginStrict
            }
            isRequesting = true
            // Requests the opposite of the current flag. The callback's Boolean becomes the item's
            // new subscribed state before the report and the animation use it.
            subscribe(item?.isLiveSubscribed != true) {
                isRequesting = false
                item?.setIsLiveSubscribed(it)
                ElementReporter.reportVirtualElement(
                    lottie,
                    "em_live_reserve",
                    MapBuilder().put("article_live_status", item?.roseLiveStatus)
                        .put("is_reserve", if (item?.isLiveSubscribed == true) "1" else "0")
                        .getParams()
                )
                if (it) {
                    switchToSubscribeState()
                } else {
                    switchToUnsubscribeState()
                }
            }
        }, true)
    }

    /**
     * The Int passed to the first callback is ignored and only triggers a visibility recheck; the
     * second callback does nothing.
     */
    private fun queryLiveState() {
        liveStateFetcher?.invoke({
            updateVisibility()
        }, {})
    }

    private fun showSubscribedState() {
        lottie.cancelAnimation()
        lottie.progress = 0.6f
    }

    private fun showUnSubscribeState() {
        lottie.cancelAnimation()
        // Progress 0 is the unsubscribed frame; the text is refreshed because the countdown may
        // have changed while the view sat on another frame.
        lottie.progress = 0f
        updateLottieText()
    }

    /**
     * Cancelling first keeps a single task ticking. The first tick runs at once, then every 1000
     * ms.
     */
    private fun startCountDown() {
        timerTaskManager.cancel(timerTaskId)
        timerTaskId = timerTaskManager.schedule(updateTimeRunnable, 0, 1000)
    }

    private fun subscribe(needSubscribe: Boolean, block: (Boolean) -> Unit) {
        val liveRoomApi = Services.get(LiveRoomApi::class.java)
        liveRoomApi?.fetchRoomInfo(context, JSONObject().apply {
            put("cmsid", item?.id ?: "")
            put("suid", SuidFetcher.getInstance().suid)
            // type "1" subscribes and "2" unsubscribes. The calendar block carries the title, the
            // start and end seconds and one reminder entry.
            put("type", if (needSubscribe) "1" else "2")
            put("calendar", JSONObject().apply {
                put("title", item?.title ?: "")
                put("startTimeInSeconds", item?.live_info?.start_time ?: 0L)
                put("endTimeInSeconds", item?.live_info?.end_time ?: 0L)
                put("reminders", JSONArray().apply {
                    put(5L)
                })
            })
        }, block)
    }

    private fun switchToSubscribeState() {
        // Starts from frame 0 and drops the opposite listener, so only one listener decides where
        // the animation stops.
        showUnSubscribeState()
        lottie.removeUpdateListener(switchToUnsubscribeStateListener)
        lottie.addAnimatorUpdateListener(switchToSubscribeStateListener)
        lottie.playAnimation()
    }

    /**
     * 从"已订阅"状态切换到"订阅"状态
     */
    private fun switchToUnsubscribeState() {
        // Starts from the 0.6 frame, so playback runs from there to the end before the listener
        // resets to 0.
        showSubscribedState()
        lottie.removeUpdateListener(switchToSubscribeStateListener)
        lottie.addAnimatorUpdateListener(switchToUnsubscribeStateListener)
        lottie.playAnimation()
    }

    private fun updateLottieText() {
        textDelegate.setText("time01", convertSecondsToTimeFormat(getLiveStartCountSec()))
    }

    private fun updateVisibility() {
        // The checks run in order and the first failing one hides the view. For example, 360000
        // seconds left gives getHour 100, which is over 99, so the view is hidden; 359999 seconds
        // gives 99 and the view stays visible.
        if (!RDConfig.getSwitch("feedListLiveVideoShowOrderButton", false, true)) {
            visibility = GONE
            LiveSubscribeLog.log("BigLiveSubscribeView | hide for switch feedListLiveVideoShowOrderButton is false")
        } else if (!isLiveNotStart()) {
            visibility = GONE
            LiveSubscribeLog.log("BigLiveSubscribeView | hide for live state is: ${item?.live_info?.live_status}.")
        } else if (getLiveStartCountSec() <= 0) {
            visibility = GONE
            LiveSubscribeLog.log("BigLiveSubscribeView | hide for live start time is over.")
        } else if (getHour(getLiveStartCountSec()) > 99) {
            visibility = GONE
            LiveSubscribeLog.log("BigLiveSubscribeView | hide for waiting time over 99 hours.")
        } else {
            visibility = VISIBLE
        }
    }

    /**
     * Resetting the timer and alpha first lets a recycled view drop the previous item's countdown
     * and fade.
     */
    fun setData(item: Item) {
        this.item = item
        timerTaskManager.cancel(timerTaskId)
        lottie.alpha = 1f
        updateLottieText()
        updateVisibility()
        if (!isLiveNotStart()) {
            return
        }
        // Subscribed items show the fixed 0.6 frame and get no countdown.
        if (item.isLiveSubscribed) {
            showSubscribedState()
        } else {
            showUnSubscribeState()
            startCountDown()
        }
    }

    /**
     * Detaching cancels the timer, so reattaching restarts it under the same conditions as
     * setData.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isLiveNotStart() && item?.isLiveSubscribed != true) {
            startCountDown()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerTaskManager.cancel(timerTaskId)
    }

    fun setLiveStateFetcher(liveStateFetcher: ((Int) -> Unit, () -> Unit) -> Unit) {
        this.liveStateFetcher = liveStateFetcher
    }
}
