/*
 * Binds a live-room reservation card: portrait, start-time notice, title and a subscribe button
 * whose look follows the stored subscription state. bind stores the live info and channel and
 * registers an RxBus listener, so a subscription result repaints only the card whose cmsId
 * matches; onDetach drops that listener. Clicking the subscribe area asks the LiveRelateJumper
 * service to flip the state, going through login first when live auth is unavailable. Companion
 * helpers hold the click logic and reach the holder's private state.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.news.core.extension.isFalse
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.live.LiveRelateJumper
import com.tencent.news.live.util.LiveSubUtil
import com.tencent.news.model.pojo.RelateLiveInfo
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.LoginStatus
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.portrait.api.info.PortraitInfo2
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.Subscriber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 功能描述: 直播预约卡片
 */
open class RelateLiveViewHolder {

    companion object {
        /**
         * 打开直播间
         */
        private fun openLiveRoom(holder: RelateLiveViewHolder, view: View) {
            // The before and after collector calls bracket the room launch so the click is
            // reported around it.
            EventCollector.getInstance().onViewClickedBefore(view)
            val liveRoomService = Services.get(LiveRoomApi::class.java)
            // Requires bind to have run first, since cmsId and channel are forced non-null;
            // nothing opens if the service is unavailable.
            liveRoomService?.toRoseRoom(
                holder.rootView.context,
                holder.relateLiveInfo?.roomId,
                holder.relateLiveInfo?.cmsId!!,
                holder.channel!!,
                ""
            )
            EventCollector.getInstance().onViewClicked(view)
        }

        /**
         * 获取当前绑定的直播数据
         */
        private fun getLiveInfo(holder: RelateLiveViewHolder) = holder.relateLiveInfo


        private fun applySubscribeState(holder: RelateLiveViewHolder, isSubscribed: Boolean) {
            holder.updateSubscribeState(isSubscribed)
        }

        /**
         * 点击预约处理逻辑
         */
        private fun onSubscribeClick(holder: RelateLiveViewHolder, info: RelateLiveInfo, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // The subscribe flag negates the state read at click time, so a click toggles: an
            // unsubscribed card requests subscribing.
            if (LoginStatus.isLiveAuthAvailable()) {
                val service = Services.get(LiveRelateJumper::class.java)
                service?.jumpToLive(holder.rootView.context, info, !LiveSubUtil.isSubscribed(info.cmsId))
            } else {
                // Without live auth the same jump is deferred to LiveSubLoginCallback, which fires
                // it only after login succeeds.
                LoginHelper.loginWithHint(
                    1048593,
                    "liveSub",
                    LiveSubLoginCallback(
                        holder.rootView.context,
                        info,
                        !LiveSubUtil.isSubscribed(info.cmsId)
                    ) as Subscriber<LoginEvent>
                )
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    lateinit var rootView: View
    private var relateLiveInfo: RelateLiveInfo? = null

    private var portraitView: PortraitView? = null
    var noticeView: TextView? = null
    var titleView: TextView? = null
    var subscribeContainer: View? = null
    var subscribeText: TextView? = null
    var subscribeIcon: IconFontView? = null
    var jumpView: View? = null
    private var channel: String? = null

    /**
     * 预约状态变更监听
     */
    private var liveSubscriber: Subscriber<LiveRelateJumper.LiveRelateResult>? = null

    constructor(view: View) {
        rootView = view
        findViews()
        portraitView = rootView.findViewById(DetailViewIds.relateLivePortrait)
        // The listener reads relateLiveInfo and channel when clicked, so it works only once bind
        // has filled them.
        jumpView?.setOnClickListener { view -> openLiveRoom(this, view) }
    }

    // 初始化控件
    open fun findViews() {
        portraitView = rootView.findViewById(DetailViewIds.relateLivePortrait)
        noticeView = rootView.findViewById(DetailViewIds.relateLiveNotice)
        titleView = rootView.findViewById(DetailViewIds.relateLiveTitle)
        subscribeContainer = rootView.findViewById(DetailViewIds.relateLiveSubscribeContainer)
        subscribeText = rootView.findViewById(DetailViewIds.relateLiveSubscribeText)
        subscribeIcon = rootView.findViewById(DetailViewIds.relateLiveSubscribeIcon)
        jumpView = rootView.findViewById(DetailViewIds.relateLiveJump)
    }

    // 绑定数据到控件中
    open fun bind(info: RelateLiveInfo, channel: String) {
        subscribeLiveEvents()
        relateLiveInfo = info
        this.channel = channel
        portraitView?.let {
            it.setPortraitImageHolder(com.tencent.news.res.R.drawable.icon_live_room)
            it.setData(PortraitInfo2.PortraitInfoBuilder.create()
                .setTitle(info.headerUrl)
                .setPortraitSize(PortraitSize.SMALL1)
                .build())
        }
        // startTime must be non-null here; it is treated as seconds.
        setNoticeText(formatStartTime(info.startTime!!))
        ViewUtils.setTextValue(titleView, info.roomTitle)
        // 预约状态
        updateSubscribeState(LiveSubUtil.isSubscribed(info.cmsId))
        // The listener captures this call's info, so rebinding replaces it with the new card's
        // data.
        subscribeContainer?.setOnClickListener { view ->
            onSubscribeClick(
                this,
                info,
                view
            )
        }
    }




    /**
     * Multiplies seconds by 1000 for Date, e.g. startTime 90 gives 90000 ms, then formats in the
     * device's default time zone.
     */
    private fun formatStartTime(startTime: Long): String {
        val display = SimpleDateFormat("M月d日 HH:mm", Locale.CHINA)
        return display.format(Date(startTime * 1000))
    }

    /**
     * The unsubscribed look is set inline with text 预约, a visible icon and its own colors; the
     * subscribed look goes through the overridable showSubscribed.
     */
    private fun updateSubscribeState(isSubscribed: Boolean) {
        if (isSubscribed) {
            showSubscribed()
        } else {
            subscribeText?.text = "预约"
            subscribeIcon?.visibility = View.VISIBLE
            SkinHelper.setTextColorRes(subscribeText, AttrRes2.liveSubscribeTextColor)
            SkinHelper.setViewBackgroundRes(subscribeContainer, AttrRes2.liveSubscribeBgColor)
        }
    }

    /**
     * Hides the icon and switches text and skin colors to the reserved state; subclasses may
     * override to restyle it.
     */
    open fun showSubscribed() {
        subscribeText?.text = "已预约"
        subscribeIcon?.visibility = View.GONE
        SkinHelper.setTextColorRes(subscribeText, AttrRes2.liveSubscribedTextColor)
        SkinHelper.setViewBackgroundRes(subscribeContainer, AttrRes2.liveSubscribedBgColor)
    }

    private fun subscribeLiveEvents() {
        // Keeps at most one subscriber: none creates and subscribes one, an active one returns
        // early, and a non-null unsubscribed one is subscribed again.
        if (liveSubscriber == null) {
            liveSubscriber = object : Subscriber<LiveRelateJumper.LiveRelateResult>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                }

                override fun onNext(result: LiveRelateJumper.LiveRelateResult?) {
                    handleResult(result)
                }

                private fun handleResult(result: LiveRelateJumper.LiveRelateResult?) {
                    // Null results and blank texts are ignored before any comparison.
                    if (result == null) return
                    val text = result.text
                    if (text.isNullOrBlank()) return
                    val info = getLiveInfo(this@RelateLiveViewHolder)
                    // 只更新当前直播的预约状态
                    if (!text.equals(info?.cmsId, ignoreCase = false)) return

                    applySubscribeState(this@RelateLiveViewHolder, result.subscribed)

                }
            }
        } else if (liveSubscriber!!.isUnsubscribed.isFalse()) {
            return
        }
        RxBus.getDefault().toObservable(LiveRelateJumper.LiveRelateResult::class.java)
            .subscribe(liveSubscriber!!)
    }

    private fun unsubscribeLive() {
        // Unsubscribes only an active subscriber, then clears the field so the next bind creates a
        // new one.
        if (liveSubscriber?.isUnsubscribed.isFalse()) {
            liveSubscriber?.unsubscribe()
        }
        liveSubscriber = null

    }

    //设置“直播预告”右一行文案
    open fun setNoticeText(s: String) {
        // Wraps the formatted time as 直播预告 · <time>开播; subclasses may change the line.
        ViewUtils.setTextValue(noticeView, "直播预告 · ${s}开播")
    }

    /**
     * Should be called when the card leaves the screen; otherwise the RxBus listener stays
     * registered and keeps updating this holder.
     */
    fun onDetach() {
        unsubscribeLive()
    }

    /**
     * Login callback carrying the context, info and subscribe flag captured at click time.
     */
    class LiveSubLoginCallback(
        var context: Context,
        var liveInfo: RelateLiveInfo,
        var subscribe: Boolean
    ) : AbsLoginSubscriber() {

        /**
         * Repeats the jump the click requested, with the captured subscribe flag, once login
         * succeeds.
         */
        override fun onLoginSuccess(wxCode: String?) {
            val service = Services.get(LiveRelateJumper::class.java)
            service?.jumpToLive(context, liveInfo, subscribe)
        }
    }
}
