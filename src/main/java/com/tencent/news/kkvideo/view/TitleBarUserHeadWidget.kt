/*
 * Shows the user's avatar in the video page title bar and sends a tap either to a user page or to
 * a login request, depending on login state. At construction it subscribes to login events,
 * renders the current state, records a daily visit and reports exposure of the avatar. Later login
 * events re-render the view, so the two state methods may run many times. In the logged-out state
 * a red dot is toggled by RedDotLimitStrategy, which keeps a count and a last-visit time in
 * default shared preferences under keys built from one base key.
 */
package com.tencent.news.kkvideo.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz.video.VideoDrawableIds
import com.tencent.news.biz.video.VideoViewIds
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.detail.titlebar.TitleBarWidget
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.kk.TitleBarWidgetConfig
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.text.DateUtils2
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 视频播放页标题栏-我的窗口
 */
class TitleBarUserHeadWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TitleBarWidget {

    private val rootView = inflateFromGroup(VideoDrawableIds.drawableId36, this, true)
    private val userHeadView by lazy { rootView.findViewById<AsyncImageView>(VideoViewIds.viewId84) }
    private val redDotView by lazy { rootView.findViewById<View>(VideoViewIds.viewId16) }

    /**
     * 频道id
     */
    private var channelId: String = ""

    private val redDotStrategyKey: String = "landing_video_title_bar_exp_style_visit"
    /**
     * The limit comes from remote config and defaults to 5 when unset.
     */
    private val redDotStrategy by lazy { RedDotLimitStrategy(RDConfig.getInt("videodetail_bottom_avar_redpoint_limit", 5)) }

    private val loginSubscription: SubscriptionHelper by lazy {
        SubscriptionHelper()
    }

    /**
     * Subscribing first catches login changes after construction; record runs after the logged-out
     * render, so a count just reset to 0 can be raised again on the same visit.
     */
    init {
        registerEvents()

        if (UserInfoManager.isLoggedIn()) {
            onUserInfoAvailable()
        } else {
            onUserInfoUnavailable()
        }

        redDotStrategy.record(redDotStrategyKey)

        userHeadView.reportExposureFull("em_usercenter_entry", true, true)
    }

    /**
     * 已登录
     */
    private fun onUserInfoAvailable() {
        userHeadView.setUrl(UserInfoManager.getHeadUrl(), ImageType.SMALL_IMAGE, ResIdsPrimary.defaultAvatar)
        // Each state method replaces the click listener, so whichever ran last decides where a tap
        // goes.
        userHeadView.setOnClickListener {
            RouterFacade.requestFromUrlChannel(it.context, "qqnews://article_9527?nm=NEWSJUMP_91047", channelId).start()
        }
    }

    /**
     * 未登录
     */
    private fun onUserInfoUnavailable() {
        userHeadView.setUrl("", ImageType.SMALL_IMAGE, ResIdsPrimary.defaultAvatar)
        userHeadView.setOnClickListener {
            // A tap hides the red dot at once, before the login request starts.
            redDotView?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
            val loginRequest = LoginHelper.LoginRequest2(null)
            loginRequest.setContext(context)
            loginRequest.setSupportType(1048593)
            loginRequest.putExtras(Bundle().also { bundle ->
                bundle.putString("login_guide_word", RemoteValues.getLandingVideoTitleBarLoginGuideWord())
                bundle.putString("login_from", "usercenter_entry")
            })

            LoginHelper.startLoginRequest(loginRequest)
        }

        // 计数未达上限时隐藏红点，否则展示红点并重新计数
        if (redDotStrategy.isExceeded(redDotStrategyKey)) {
            redDotView?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
        } else {
            // With limit 5, stored counts 0 to 4 keep the dot hidden, while a count of 5 or more,
            // or -1 when nothing was recorded yet, shows it.
            redDotView?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
            // Resetting to 0 starts a new cycle, so the dot shows again only after the count
            // climbs back to the limit.
            redDotStrategy.clear(redDotStrategyKey)
        }
    }

    private fun registerEvents() {
        // Only event types 0 and 4 change the view; any other type is ignored.
        loginSubscription.subscribe(LoginEvent::class.java) { loginEvent ->
            when (loginEvent.eventType) {
                0 -> {
                    onUserInfoAvailable()
                }
                4 -> {
                    onUserInfoUnavailable()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // registerEvents runs only in init, so once cleared here the widget gets no further login
        // events even if it is attached again.
        loginSubscription.clearSubscription()
    }

    override fun onPageDestroy() {
        loginSubscription.clearSubscription()
    }

    override fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    override fun setData(data: TitleBarWidgetConfig, clickPosition: Int) = super.setData(data, clickPosition)

    override fun onPageShow() = Unit

    /**
     * Counts at most one visit per day for a key and compares that count against limit.
     */
    class RedDotLimitStrategy(var limit: Int) : SpUtils.DisplayCounterStore {

        /**
         * 每天首次访问时计数加一
         */
        override fun record(key: String): Boolean {
            val sp = SpUtils.defaultPreferences()

            val lastTime = sp.getLong(timeKey(key), 0)
            var currentTime = System.currentTimeMillis()
            // If the stored time is zero days away, today's visit is already counted, so nothing
            // is written and false is returned.
            if (DateUtils2.daysBetween(lastTime, currentTime) == 0) {
                return false
            }

            // -1 marks a key never written, so the first recorded visit stores 1.
            val count = sp.getInt(countKey(key), -1)
            sp.edit().putInt(countKey(key), if (count < 0) 1 else count + 1).putLong(timeKey(key), currentTime).apply()
            return true
        }

        override fun clear(key: String): Boolean {
            SpUtils.defaultPreferences().edit().putInt(countKey(key), 0).apply()
            return true
        }

        override fun isExceeded(key: String): Boolean {
            val count = SpUtils.defaultPreferences().getInt(countKey(key), -1)
            // True only for counts from 0 up to limit - 1; -1 for an unwritten key and any count
            // at or above limit give false.
            return count in 0 until limit
        }

        fun countKey(key: String) = "${key}_count"

        fun timeKey(key: String) = "${key}_time"
    }
}
