/*
 * Shows a two-state reserve button that switches between the unsubscribed and subscribed child
 * views of its inflated layout and sends each change through VideoSubscribeManager. A click from a
 * signed-out user who is not yet subscribed starts login first and retries afterwards. Otherwise
 * the click flips isSubscribe at once, redraws the views and writes the bound VideoOrderInfo, then
 * reverts both if the request fails. On success it publishes SubscribeStateEvent on RxBus and, for
 * a new reservation, shows a toast or the push guide dialog. spId and articleType are read at
 * click time, so callers must set them before the user can click.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.biz.push.api.PushApi
import com.tencent.news.biz.push.api.PushGuideDialogApi
import com.tencent.news.extension.isNotTrue
import com.tencent.news.model.pojo.video.SubscribeStatus
import com.tencent.news.model.pojo.video.VideoOrderInfo
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.listitem.SubscribeStateEvent
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 视频预约按钮
 */
open class VideoSubscribeButton : FrameLayout {

    companion object {
        /**
         * Passed as the focus type to the push guide dialog unless a subclass overrides focusType.
         */
        const val FOCUS_TYPE = "video_order_post"

        /**
         * Reaches the user through orderSuccessTips, and only when notifications are enabled.
         */
        const val DEFAULT_ORDER_SUCCESS_TIPS = "预约成功，将在节目上线后提醒"
    }

    /**
     * Lazy, so the lookup runs after the constructor has inflated the layout; any layout returned
     * by getResLayoutId must contain both views.
     */
    private val stateUnSub by lazy { findViewById<ViewGroup>(ListResourceIds.unsubState) }
    private val stateSub by lazy { findViewById<ViewGroup>(ListResourceIds.subState) }

    /**
     * 当前用户是否预约的状态
     */
    private var isSubscribe = false

    /**
     * 预约Id
     */
    private var spId: String = ""

    /**
     * 文章类型
     */
    private var articleType: String = ""

    /**
     * 预约/取消预约请求仓库
     */
    private var subscribeRepo = VideoSubscribeManager()

    /**
     * 预约成功后是否使用默认Toast提示
     */
    var useDefaultShowTip = true

    /**
     * Null until setState is called; after that, every redraw rewrites its isOrder so the list
     * data follows the button.
     */
    private var videoOrderInfo: VideoOrderInfo? = null

    open val orderSuccessTips = DEFAULT_ORDER_SUCCESS_TIPS

    open val focusType: String = FOCUS_TYPE

    /**
     * 预约状态更新成功回调
     */
    open fun onSuccess() {
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // getResLayoutId is open and runs here, before any subclass field initialisers have run.
        LayoutInflater.from(context).inflate(getResLayoutId(), this, true)
        setOnClickListener { onClickInternal(it) }
    }

    private fun onClickInternal(it: View) {
        // The collector's before and after click callbacks wrap the state switch.
        EventCollector.getInstance().onViewClickedBefore(it)
        switchSubState()
        EventCollector.getInstance().onViewClicked(it)
    }

    /**
     * 改变按钮状态
     */
    private fun changeStatus() {
        changeVideoOrderInfo()
        // Only one state view is visible at a time; INVISIBLE keeps the hidden view's space, so
        // the button's size does not change.
        if (isSubscribe) {
            stateUnSub.visibility = View.INVISIBLE
            stateSub.visibility = View.VISIBLE
        } else {
            stateSub.visibility = View.INVISIBLE
            stateUnSub.visibility = View.VISIBLE
        }
    }

    private fun changeVideoOrderInfo() {
        // For example, isSubscribe true writes SubscribeStatus.Subscribed.status, the same value
        // setState compares against.
        val status = if (isSubscribe) SubscribeStatus.Subscribed else SubscribeStatus.Unsubscribed
        videoOrderInfo?.isOrder = status.status
    }

    /**
     * 处理切换预约状态
     */
    private fun switchSubState() {
        // Login is only required to subscribe; a signed-out user can still cancel an existing
        // reservation.
        if (!UserInfoManager.getUserInfo().isMainAvailable && !isSubscribe) {
            // 没有登录情况下，需要先登录
            val subscriber = object : AbsLoginSubscriber() {
                // Each callback re-runs switchSubState, which checks the login state again from
                // the start.
                override fun onLoginSuccess(loginFrom: String?) {
                    switchSubState()
                }

                override fun onLoginOut(loginFrom: String?) {
                    switchSubState()
                }
            }
            // The cast lets one object serve both as the login event subscription and as the
            // listener of the login request.
            @Suppress("UNCHECKED_CAST")
            val loginSubscriber = subscriber as rx.Subscriber<com.tencent.news.oauth.rx.event.LoginEvent>
            LoginHelper.subscribeLoginEvent(loginSubscriber)
            LoginHelper.startLoginRequest(LoginHelper.LoginRequest2(loginSubscriber).setLoginFromSource("reserve").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            VideoSubscribeLogger.log("video subscribe need login")
            return
        }

        // 已经在请求了，就不做处理
        if (subscribeRepo.updating) {
            VideoSubscribeLogger.log("video subscribe is requesting")
            return
        }

        // 请求前先切换状态，失败时再切换回来
        isSubscribe = !isSubscribe
        changeStatus()
        subscribeRepo.updateSubscribeState(
            subscribe = isSubscribe,
            cmsId = spId,
            articleType = articleType,
            suid = SuidFetcher.getInstance().suid,
            onFail = {
                VideoSubscribeLogger.log("video subscribe state update failed")
                isSubscribe = !isSubscribe
                changeStatus()
            },
            onSuccess = {

                RxBus.getDefault().publish(SubscribeStateEvent(spId, isSubscribe))
                // 预约成功后
                if (isSubscribe) {
                    // The lambdas read isSubscribe when they run, not when the request was sent.
                    // Only a new reservation gets a prompt: a toast when notifications are
                    // enabled, otherwise a try at the guide dialog.
                    if (isOpenPush()) {
                        // 如果有手机通知权限，默认toast提示
                        if (useDefaultShowTip) {
                            ToastHelper.getInstance().showWithDuration(orderSuccessTips, Toast.LENGTH_LONG)
                        }
                    } else {
                        //没有手机通知权限，弹出窗口，根据弹窗是否展示而定
                        val showFocusPushGuideDialog = Services.get(PushGuideDialogApi::class.java)?.tryShowFocusPushGuideDialog(null, focusType, this)
                        // The short toast is the fallback used when the dialog call does not
                        // report that it was shown.
                        if (showFocusPushGuideDialog.isNotTrue) {
                            if (useDefaultShowTip) {
                                ToastHelper.getInstance().showWithDuration("预约成功", Toast.LENGTH_LONG)
                            }
                        }
                    }
                }

                onSuccess()
            }
        )
    }

    /**
     * 改变是否预约
     */
    fun changeSwitch(isSubscribe: Boolean) {
        // Redraws only on a real change and, unlike a click, sends no request.
        if (this.isSubscribe != isSubscribe) {
            this.isSubscribe = isSubscribe
            changeStatus()
        }
    }

    /**
     * 按钮布局，子类可重写
     */
    open fun getResLayoutId(): Int {
        return NewsListResourceIds.videoSubscribeButtonLayout
    }

    /**
     * 预约id
     */
    open fun setSpId(spId: String) {
        this.spId = spId
    }

    open fun setArticleType(articleType: String) {
        this.articleType = articleType
    }

    open fun setState(videoOrderInfo: VideoOrderInfo) {
        // Any isOrder value other than Subscribed.status shows as unsubscribed.
        this.isSubscribe = videoOrderInfo.isOrder == SubscribeStatus.Subscribed.status
        this.videoOrderInfo = videoOrderInfo
        // changeStatus writes isOrder back, so it becomes exactly Subscribed or Unsubscribed
        // status.
        changeStatus()
    }

    open fun getState(): Boolean = isSubscribe

    fun getSpId() = spId

    /**
     * 手动修改isSubscribe这个变量，不刷新视图
     */
    fun setSubscribe(subscribe: Boolean) {
        // The views and videoOrderInfo stay as they were, and a later changeSwitch with the same
        // value does not redraw, because it compares against this field.
        isSubscribe = subscribe
    }

    fun isSubscribe(): Boolean = isSubscribe

    fun isOpenPush(): Boolean {
        // Falls back to true when no PushApi service is found, so the plain toast path is taken.
        return Services.get(PushApi::class.java)?.checkNotifyEnabled(ActivityMonitor.getCurrentAliveActivity(), true) ?: true
    }
}
