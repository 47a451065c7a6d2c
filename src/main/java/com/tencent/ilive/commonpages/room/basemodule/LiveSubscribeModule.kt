/*
 * Drives a live room's subscribe button and share panel, keeping the shown subscribe status in
 * step with the server and with bus events. The status comes from three places. One is the
 * order-info POST in refreshSubscribeStatus, run on each show and after login. Another is
 * write-back events with code 66 that match this room's cmsid. The last is login events of type 4,
 * which set it to false. Subscribe requests go through subscribeWhenLoggedIn, which holds one back
 * while the user is a guest and replays it in onLoginSuccess. onCreate registers the bus
 * subscriptions and login observer, and onDestroy releases them.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.view.View
import android.view.ViewStub
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.falco.base.libapi.login.ButtonBinder
import com.tencent.falco.base.libapi.login.LoginService
import com.tencent.falco.base.libapi.login.NoLoginObserver
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.livesubscribecomponent_interface.LiveSubscribeComponent
import com.tencent.ilive.sharecomponent_interface.ShareComponent
import com.tencent.news.constants.UrlConstants
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.live.liveevent.LiveEventPayload
import com.tencent.news.model.GsonProvider
import com.tencent.news.oauth.LoginStatus
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.text.StringUtil
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.RequestBody
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * 直播间预约组件与分享组件处理模块
 */
class LiveSubscribeModule : BaseShareModule(), ButtonBinder {
    private var subscribeComponent: LiveSubscribeComponent? = null
    private var shareComponent: ShareComponent? = null
    private var loginService: LoginService? = null
    /**
     * These three bus subscriptions are opened in onCreate and unsubscribed in onDestroy.
     */
    private var subscribeLoginEvent: rx.Subscription? = null
    private var subscribeLiveEvent: rx.Subscription? = null
    private var subscribeListWriteBack: rx.Subscription? = null
    /**
     * Holds at most one deferred subscribe request. A newer guest request replaces it, and
     * onLoginSuccess runs it once and clears it.
     */
    private var pendingLoginAction: Runnable? = null

    override fun onCreate(root: Context?) {
        super.onCreate(root)
        loginService = getServiceProvider().getService(LoginService::class.java)
        // The root view must contain this stub, since casting a missing view to the non-null
        // ViewStub throws.
        val subscribeStub = getRootView().findViewById<View>(com.tencent.news.res.R.id.sub_ViewStub) as ViewStub
        initSubscribeComponent(subscribeStub)

        // The share component is bound to a new ViewStub built from the context rather than one
        // taken from the layout.
        val shareStub = ViewStub(root)
        shareComponent = getComponentBuilder()
            .with(ShareComponent::class.java)
            .bind(shareStub)
            .build()
        // The share component asks this module for the share info of each channel it offers.
        shareComponent?.setShareChannelCallback { channelType ->
            getShareInfoForChannel(channelType)
        }

        // 收到指定类型的登录事件时重置预约展示状态
        subscribeLoginEvent = RxBus.getDefault()
            .toObservable(LoginEvent::class.java)
            .subscribe { event ->
                if (event.eventType == 4) {
                    // The type-4 check is the only filter, and all other login event types are
                    // ignored.
                    subscribeComponent?.setCommentEnabled(false)
                }
            }

        // 预约详情页等入口触发的预约事件，在登录前提下同步到组件
        subscribeLiveEvent = RxBus.getDefault()
            .toObservable(LiveEventPayload::class.java)
            .subscribe { event ->
                subscribeWhenLoggedIn(event.getPayload()) { subscribeStatus ->
                    ListWriteBackEvent.create(66)
                        .putBoolean(event?.getPayload()?.optString("cmsid") ?: "", subscribeStatus)
                        .post()
                }
            }

        // 预约状态回写时同步到组件
        subscribeListWriteBack = RxBus.getDefault()
            .toObservable(ListWriteBackEvent::class.java)
            .subscribe { event ->
                if (event == null || event.code != 66) {
                    return@subscribe
                }
                // Events posted by the live-event handler above also arrive here. They only update
                // the button when their key equals this room's cmsid.
                val cmsid = guestUseCase?.getNewsRoomInfo()?.let(NewsRoomInfoHelper::getCmsid)
                if (!StringUtil.isEqualNonEmpty(cmsid, event.key)) {
                    return@subscribe
                }
                subscribeComponent?.setCommentEnabled(event.isSelected)
            }

        // This pairs with removeLoginObserver in onDestroy, so onLoginSuccess only fires while the
        // module is alive.
        loginService?.addLoginObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscribeLoginEvent?.unsubscribe()
        subscribeLiveEvent?.unsubscribe()
        subscribeListWriteBack?.unsubscribe()
        loginService?.removeLoginObserver(this)
    }

    override fun onLoginSuccess() {
        // 登录完成后有待执行的预约操作则补发，否则刷新预约状态
        if (pendingLoginAction != null) {
            // Once the deferred request runs, no status refresh is made on this login.
            pendingLoginAction?.run()
            pendingLoginAction = null
        } else {
            refreshSubscribeStatus()
        }
    }

    override fun onShow(show: Boolean) {
        super.onShow(show)
        // Room info is pushed before the refresh, whatever the value of show, so the button
        // reflects the current room.
        subscribeComponent?.setNewsRoomInfo(guestUseCase?.getNewsRoomInfo())
        refreshSubscribeStatus()
    }

    private fun refreshSubscribeStatus() {
        // Without live auth, no request is sent and the button shows not subscribed.
        if (!LoginStatus.isLiveAuthAvailable()) {
            // 登录态不可用时直接展示未预约状态
            subscribeComponent?.setCommentEnabled(false)
            return
        }
        val req = TNRequest.PostRequest<LiveSubscribedStatusRet>(UrlConstants.readHostUrl + "v1/live/order/info")
        val mediaType = MediaType.parse("application/json")
        val logbody = JSONObject()
        val cmsid = guestUseCase?.getNewsRoomInfo()?.let(NewsRoomInfoHelper::getCmsid)
        logbody.put("cmsid", cmsid)
        logbody.put("suid", SuidFetcher.getInstance().suid)
        val body = RequestBody.create(mediaType, logbody.toString())
        req.setBody(body)
            .jsonParser { jsonString -> parseSubscribedStatus(jsonString) }
            .responseOnMain(true)
            .response(object : ResponseCallback<LiveSubscribedStatusRet> {
                override fun onSuccess(request: TNRequest<LiveSubscribedStatusRet>?, cmdResult: CommandResult<LiveSubscribedStatusRet>?) {
                    val result = cmdResult?.data
                    // A missing result has a null code, which also counts as non-zero here. After
                    // this check, result is known to be non-null.
                    if (result?.code != 0) {
                        subscribeComponent?.setCommentEnabled(false)
                        return
                    }
                    val subscribed = subscribeComponent
                    val status = result.data?.status
                    // Only status 1 counts as subscribed. For example, code 0 with status 2 or
                    // with no status gives false.
                    subscribed?.setCommentEnabled(status != null && status == 1)
                }

                // Cancel and error leave the shown status as it was.
                override fun onCanceled(request: TNRequest<LiveSubscribedStatusRet>?, result: CommandResult<LiveSubscribedStatusRet>?) {
                }

                override fun onError(request: TNRequest<LiveSubscribedStatusRet>?, result: CommandResult<LiveSubscribedStatusRet>?) {
                }
            }).submit()
    }

    /**
     * 初始化预约组件并设置其回调
     */
    private fun initSubscribeComponent(subscribeStub: ViewStub) {
        subscribeComponent = getComponentBuilder()
            .with(LiveSubscribeComponent::class.java)
            .bind(subscribeStub)
            .build()
        subscribeComponent?.setNewsReporter(getServiceProvider().getService(ProxyHost::class.java)?.getNavigator())

        // This lambda reads shareComponent when it fires, so calls made before onCreate builds the
        // share component do nothing.
        subscribeComponent?.setVisibleCountCallback { visible ->
            shareComponent?.showShareTip(context, visible)
        }

        // Builds the subscribe request for the button. Type is "1" when subscribed is true and "2"
        // otherwise, and the calendar block goes along with it.
        subscribeComponent?.setLoginGuard { subscribed, callback ->
            val reqJson = JSONObject()
            val cmsid = guestUseCase.getNewsRoomInfo()?.let(NewsRoomInfoHelper::getCmsid)
            reqJson.put("cmsid", cmsid)
            val suid = loginService?.getBusinessUid() ?: ""
            reqJson.put("suid", suid)
            reqJson.put("type", if (subscribed) "1" else "2")

            // 预约日历信息
            val calendarInfo = JSONObject().apply {
                put("title", guestUseCase.getNewsRoomInfo()?.let(NewsRoomInfoHelper::getRoomTitle))
                // Missing start or end times are sent as 0.
                put("startTimeInSeconds", guestUseCase.getNewsRoomInfo()?.let(NewsRoomInfoHelper::getStartTime) ?: 0L)
                put("endTimeInSeconds", guestUseCase.getNewsRoomInfo()?.let(NewsRoomInfoHelper::getEndTime) ?: 0L)
                val reminders = JSONArray()
                reminders.put(5L)
                put("reminders", reminders)
            }

            reqJson.put("calendar", calendarInfo)
            subscribeWhenLoggedIn(reqJson, callback)
        }
    }

    private fun parseSubscribedStatus(jsonString: String): LiveSubscribedStatusRet? {
        return GsonProvider.getGsonInstance().fromJson(jsonString, LiveSubscribedStatusRet::class.java)
    }

    /**
     * 预约请求统一入口：未登录时缓存待执行动作，登录成功后自动补发
     */
    private fun subscribeWhenLoggedIn(reqJson: JSONObject, callback: (Boolean) -> Unit) {
        // This is true when loginService is null or the user is a guest, so both cases defer the
        // request.
        if (loginService?.isGuest != false) {
            loginService?.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST)
            pendingLoginAction = Runnable {
                // The action runs after login, so it overwrites the suid put in before login with
                // the one read at run time.
                reqJson.put("suid", SuidFetcher.getInstance().suid)
                requestSubscribe(reqJson, callback)
            }
        } else {
            // A logged-in request drops any earlier deferred one, so a later login will not replay
            // it.
            pendingLoginAction = null
            requestSubscribe(reqJson, callback)
        }
    }

    private fun requestSubscribe(reqJson: JSONObject, callback: (Boolean) -> Unit) {
        // If the service is missing, nothing is sent and callback is never called.
        Services.get(LiveRoomApi::class.java)?.fetchRoomInfo(context, reqJson, callback)
    }
}
