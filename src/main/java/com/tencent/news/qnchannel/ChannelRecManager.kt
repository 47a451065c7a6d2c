/*
 * Shows a recommended-channel tip when the user comes back from a detail page to the news top
 * channel. init registers an activity-resume callback and a navigation listener, and a
 * PlaceholderHolder event on RxBus removes both. Each resume runs tryShow, whose checks read the
 * remote switch, the ChannelManager recommendation, the user's channel list and a per-action flag
 * in SharedPreferences. When all checks pass, a ChannelRecTipView is added over the content view
 * and hidden after a configured delay, or earlier when navigation leaves the news top channel.
 */
package com.tencent.news.qnchannel

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.activitymonitor.ActivityLifecycleForwarder
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.channelbar.ChannelBarLifecycle
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnchannel.api.ChannelManager
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.rx.event.ParamsEvent
import com.tencent.news.rx.event.TitleEvent
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.ui.NewsDetailProvider
import com.tencent.news.ui.PlaceholderHolder
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

/**
 * 1. 新闻频道，外链详情页显示推荐频道 tip
 */
@Service(service = ChannelBarLifecycle::class, singleton = true)
class ChannelRecManager : ChannelBarLifecycle {

    override fun init() {
        AppUtil.getApplication().registerActivityLifecycleCallbacks(activityCallback)
        RxBus.getInstance().toObservable(PlaceholderHolder::class.java)
            .subscribe { unregister() }
        Services.get(NavigationApi::class.java, "_default_impl_", null)?.addListener(submenuCallback)
    }

    /**
     * Only hides the view; tipView keeps pointing at it until the next showRecTip removes and
     * replaces it.
     */
    override fun release() {
        tipView?.hide()
    }

    /**
     * The first failing check returns false, and true means showAndAutoHide was reached.
     * currentActivity still holds the previously resumed activity at this point.
     */
    private fun tryShow(activity: Activity): Boolean {
        // 总开关
        if (!RDConfig.getLegacySwitch("channel_rec_switch", false)) return false
        // 是否外链页
        val detailProvider = currentActivity as? NewsDetailProvider ?: return false
        // 是否是新闻tab
        val host = activity as? MainActivityHost ?: return false
        if (!isNewsTopChannel(host.currentNewsChannel)) return false
        // 获取推荐数据
        val action = getRecAction() ?: return false
        // 是否还没有被添加
        if (!isNotInUserChannels(action)) return false
        // 是否已经弹过了
        if (hasShown(action.actionId)) return false
        // 是否是合适的分类
        if (!matchesCategory(detailProvider.simpleNewsDetail, action)) return false
        // 弹
        showAndAutoHide(host, action)
        return true
    }

    /**
     * 展示并定时取消
     */
    private fun showAndAutoHide(host: MainActivityHost, action: ChannelRecAction) {
        showRecTip(host, action)
        val delta = getShowDuration()
        // The delayed hide only applies to the tip shown here, so an earlier timer leaves a later
        // tip alone.
        val shown = tipView
        AppUtil.postToMainThreadDelayed({ if (tipView === shown) release() }, delta.toLong())
    }

    private fun showRecTip(host: MainActivityHost, action: ChannelRecAction) {
        // If the content view or a ChannelBar is missing, nothing is removed or added and any
        // earlier tip stays. Otherwise the previous tip is removed first, so at most one is
        // attached.
        val parent = ViewUtils.getActivityContentView(host as Context) ?: return
        val bar = host.channelBar as? ChannelBar ?: return
        tipView?.let { ViewUtils.removeViewSafely(it) }
        tipView = ChannelRecTipView(host as Context).apply {
            setData(bar, action)
            tipView = this
            ViewUtils.addViewSafely(parent, this)
        }
    }

    private var tipView: ChannelRecTipView? = null

    /**
     * 注销相关监听
     */
    private fun unregister() {
        AppUtil.getApplication().unregisterActivityLifecycleCallbacks(activityCallback)
        Services.get(NavigationApi::class.java, "_default_impl_", null)?.removeListener(submenuCallback)
    }

    private var currentActivity: Activity? = null

    private val activityCallback = object : ActivityLifecycleForwarder() {
        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            // tryShow has to run before currentActivity is updated, so that it sees the activity
            // resumed before this one, such as a detail page just left for the main activity.
            tryShow(activity)
            currentActivity = activity
        }
    }

    /**
     * onChannelSelected hides the tip when the news top channel is selected, and onChannelChanged
     * hides it when a change lands on any other channel.
     */
    private var submenuCallback: NavigationApi.ChannelListener = object : NavigationApi.ChannelListener {
        override fun onChannelSelected(name: String?) {
            if (isNewsTopChannel(name)) {
                release()
            }
        }

        /**
         * 切换 tab，取消
         */
        override fun onChannelChanged(name: String?) {
            if (!isNewsTopChannel(name)) {
                release()
            }
        }
    }

    private fun isNewsTopChannel(channel: String?): Boolean =
        "news_news_top" == channel

    /**
     * 把服务提供的数据解析出来
     */
    private fun getRecAction(): ChannelRecAction? {
        // Only the first recommendAction entry counts, and it must be a ChannelInfo with a
        // non-empty action_id.
        val data = Services.get(ChannelManager::class.java, "_default_impl_", null)?.data
        val info = CollectionUtils.getOrNull(data?.recommendAction, 0) as? ChannelInfo
        val actionId = info?.action_id
        if (actionId.isNullOrEmpty()) return null

        // 只考虑第一个推荐动作
        return CollectionUtils.getOrNull(info?.actions, 0)?.run {
            // This return exits getRecAction, so a missing city order yields no action. For
            // example, action replace, order 3, channelKey x and replaced_id y give
            // ChannelRecAction(id, x, 3, y), and any other action value gives null.
            val pos = city?.order ?: return null
            when (action) {
                "add" -> ChannelRecAction(actionId, channelKey, pos)
                "replace" -> ChannelRecAction(actionId, channelKey, pos, replaced_id)
                else -> null
            }
        }
    }

    /**
     * 该推荐动作的频道是否还不在频道列表里面（有可能是已经消费了）
     */
    private fun isNotInUserChannels(action: ChannelRecAction): Boolean {
        // Replace actions skip the membership check, and a missing channel list also passes. Only
        // an add whose channel is already listed fails, and it gets logged.
        if (action.hasReplacedChannel()) return true

        val list = getUserChannels() ?: return true
        val notContains = !list.contains(action.recChannel)
        if (!notContains) {
            RecLogger.log("配置无效，待添加的 %s 已经在频道列表里了", action.recChannel)
        }
        return notContains
    }

    private fun getShowDuration(): Int {
        // Milliseconds before the auto-hide; an absent config falls back to 3000.
        return RDConfig.getData("channel_rec_show_max_time")?.getIntValue() ?: 3000
    }

    /**
     * 分类是否合适
     */
    private fun matchesCategory(detail: SimpleNewsDetail?, action: ChannelRecAction): Boolean {
        // A null detail, category or cate1_id ends in the trailing ?: false, so missing category
        // data never matches.
        return detail?.category_unified?.cate1_id?.let { detailCateId ->
            if (detailCateId.isEmpty()) {
                // 没有一级分类，推荐动作也不给推不限分类
                return false
            }

            // The recommended channel's extraInfo cate1_id holds comma-separated ids, and the
            // detail's id must equal one of them, e.g. 5 against 3,5. An unknown channel fails.
            val info = ChannelDataHelper.findChannelInfo(action.recChannel) ?: return false
            StringUtil.equalsAnyInSplit(detailCateId, info.extraInfo?.get("cate1_id"), ",")
        } ?: false
    }

    companion object {
        /**
         * Each action id gets its own boolean key, hasShown followed by the id, in the ChannelRec
         * file, so a new id starts as not shown.
         */
        private const val HAS_SHOWN_PREFIX = "hasShown"

        /**
         * 是否已经显示过这条推荐动作
         */
        @JvmStatic
        fun hasShown(actionId: String) =
            preferences.getBoolean(HAS_SHOWN_PREFIX + actionId, false)

        /**
         * 标记这条推荐动作已经显示过
         */
        @JvmStatic
        fun markShown(actionId: String) {
            preferences.edit().putBoolean(HAS_SHOWN_PREFIX + actionId, true).apply()
        }

        private val preferences: SharedPreferences
            get() = AppUtil.getSharedPreferences("ChannelRec", Context.MODE_PRIVATE)

        /**
         * 发送添加或替换推荐频道的事件
         */
        fun reportRecEvent(action: ChannelRecAction) {
            // A replace posts a TitleEvent pairing the replaced and recommended channels. An add
            // posts a ParamsEvent with the channel and its position. Both are tagged channelRec.
            if (action.hasReplacedChannel()) {
                RxBus.getInstance().post(
                    TitleEvent(action.replacedChannel, action.recChannel, "channelRec")
                )
            } else {
                RxBus.getInstance().post(ParamsEvent(action.recChannel, action.recPos, true, "channelRec"))
            }
        }

        /**
         * 把索引修正到频道列表范围内
         */
        fun clampIndex(index: Int): Int {
            // The upper bound is the list size, so an index may point just past the end. For
            // example, with 5 channels 8 becomes 5 and -2 becomes 0, and with no list every index
            // becomes 0.
            val size = getUserChannels()?.size ?: 0
            return kotlin.math.min(kotlin.math.max(0, index), size)
        }

        /**
         * 当前频道列表
         */
        private fun getUserChannels(): List<String>? =
            Services.get(ChannelManager::class.java, "_default_impl_", null)?.data?.userChannels
    }
}
