/*
 * Drives a floating pendant view and its bottom-sheet dialog from a string flower state held in
 * flowerState. Construction preloads four Lottie animations, subscribes to login events, creates
 * the float view and runs a first sync. For logged-in users the state comes from
 * FlowerStateFetcher, after first reporting any locally stored completion through
 * FinishTaskReport; for logged-out users it is derived from the local completion check.
 * handleRedFlowerState is the only writer of flowerState: it updates the view and either attaches
 * RedFlowerPendantManager, which calls back through the RedFlowerListener methods, or stops it.
 */
package com.tencent.news.biz.morningpost.view.pendant

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.airbnb.lottie.ext.loader.UrlAnimationLoader
import com.tencent.news.arch.mvi.presentation.findViewModelScope
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz.morningpost.view.pendant.fetcher.FinishTaskReport
import com.tencent.news.biz.morningpost.view.pendant.fetcher.FlowerNumData
import com.tencent.news.biz.morningpost.view.pendant.fetcher.FlowerNumFetcher
import com.tencent.news.biz.morningpost.view.pendant.fetcher.FlowerStateFetcher
import com.tencent.news.biz.morningpost.view.pendant.fetcher.GetFlowerReport
import com.tencent.news.biz_724.BizStrings
import com.tencent.news.core.tads.model.AdWxMiniProgram
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.log.LogFacade
import com.tencent.news.login.LoginGuard
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.tad.business.ui.controller.WxMiniProgramChecker
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlinx.coroutines.launch
import rx.Subscriber

/**
 * The context must resolve a view-model scope through findViewModelScope, otherwise every network
 * sync and claim below silently does nothing, because each launch is reached through a safe call.
 */
class RedFlowerFloatViewController(private val context: Context) : RedFlowerListener {

    private var pendantView: RedFlowerPendantFloatView? = null
    private val subscriptionHelper = SubscriptionHelper()
    /**
     * Stays null until the first sync sets it; null or any value other than "1", "2" or "3" leaves
     * buildFragmentConfig on its default labels and actions.
     */
    private var flowerState: String? = null
    /**
     * Starts at zero counts so the sheet can render before any fetch; it becomes null if a fetch
     * returns no data, and the number strings then fall back to empty.
     */
    private var flowerNumData: FlowerNumData? = FlowerNumData(0, 0)

    /**
     * The view is created before the first sync because the logged-out path calls
     * handleRedFlowerState synchronously, and with pendantView still null the view updates would
     * be skipped.
     */
    init {
        initLottieAnimations()
        registerLoginListener()
        initPendantView()
        createSyncState()
    }

    /**
     * Public hook to redraw the countdown text and progress from the manager; it does nothing
     * unless the state is "1".
     */
    fun refreshLottieState() {
        syncLottieWithAudio()
    }

    /**
     * Requests each of the four configured animation URLs up front, using the application context
     * rather than the controller's context.
     */
    private fun initLottieAnimations() {
        UrlAnimationLoader.preloadAnimation(
            AppUtil.getGlobalApplication(),
            RedFlowerConfigHelper.flowerLottieUrl
        )
        UrlAnimationLoader.preloadAnimation(
            AppUtil.getGlobalApplication(),
            RedFlowerConfigHelper.processLottieUrl
        )
        UrlAnimationLoader.preloadAnimation(
            AppUtil.getGlobalApplication(),
            RedFlowerConfigHelper.textLottieUrl
        )
        UrlAnimationLoader.preloadAnimation(
            AppUtil.getGlobalApplication(),
            RedFlowerConfigHelper.bubbleLottieUrl
        )
    }

    /**
     * Builds a snapshot of the sheet from the current state. Example: state "2" with an account
     * number string "12" gives the default jump text plus "12" and a button that claims through
     * onPendantClick; state "1" while the countdown runs gives a disabled button with no action,
     * while state "1" with no countdown keeps the default label and refresh action.
     */
    fun buildFragmentConfig(): RedFlowerFragmentConfig {
        var btnStr = context.getString(BizStrings.BTN_STR_DEFAULT)
        var jumpStr = context.getString(BizStrings.JUMP_STR_DEFAULT)
        var btnEnable = true
        var btnClick: (() -> Unit)? = { notifyFlowerRefresh() }
        val jumpClick: () -> Unit = { jumpToRewardPage() }
        var accountFlowerNum = ""
        var activityFlowerNum = ""
        // Flower counts are only shown when the QQ or WeChat cookie is valid; otherwise both
        // suffixes stay empty.
        if (UserInfoManager.isQqOrWxCookieValid()) {
            activityFlowerNum = flowerNumData?.getActivityFlowerNumStr() ?: ""
            flowerNumData?.getAccountFlowerNumStrr()?.let {
                accountFlowerNum = it
            }
        }

        when (flowerState) {
            "1" -> {
                if (RedFlowerPendantManager.isRunning()) {
                    btnStr = context.getString(BizStrings.BTN_STR_UNCLAIMED)
                    btnEnable = false
                    btnClick = null
                }
            }
            "2" -> {
                jumpStr += accountFlowerNum
                btnClick = { onPendantClick() }
                btnStr = context.getString(BizStrings.BTN_STR_RECEIVED)
            }
            "3" -> {
                jumpStr += accountFlowerNum
                btnEnable = false
                btnClick = null
                btnStr = context.getString(BizStrings.BTN_STR_OTHER)
            }
        }
        return RedFlowerFragmentConfig(
            title = RedFlowerConfigHelper.sheetTitle,
            titleTips = RedFlowerConfigHelper.sheetSubtitle,
            content = RedFlowerConfigHelper.sheetContent + activityFlowerNum,
            sheetTopBgDayUrl = RedFlowerConfigHelper.sheetTopBgDayUrl,
            sheetTopBgNightUrl = RedFlowerConfigHelper.sheetTopBgNightUrl,
            sheetTopRightIconDayUrl = RedFlowerConfigHelper.sheetTopRightIconDayUrl,
            sheetTopRightIconNightUrl = RedFlowerConfigHelper.sheetTopRightIconNightUrl,
            btnIsLight = btnEnable,
            btnStr = btnStr,
            jumpStr = jumpStr,
            redState = flowerState,
            isCountingDown = RedFlowerPendantManager.isRunning(),
            btnAction = btnClick,
            jumpAction = jumpClick
        )
    }

    /**
     * Only login events with eventType 0 trigger a resync, after which the countdown text and
     * progress are redrawn; the redraw is skipped when a stored completion is reported instead,
     * since that path ignores handleAfterAction.
     */
    private fun registerLoginListener() {
        subscriptionHelper.subscribe(LoginEvent::class.java) {
            if (it.eventType == 0) {
                syncState(handleAfterAction = { syncLottieWithAudio() })
            }
        }
    }

    /**
     * The click opens the sheet between the EventCollector before and after calls so the click is
     * recorded around it.
     */
    private fun initPendantView() {
        pendantView = RedFlowerPendantFloatView.createShowFloatView(context) { v ->
            EventCollector.getInstance().onViewClickedBefore(v);

            showRedFlowerDialog()

            EventCollector.getInstance().onViewClicked(v);
        }
    }


    /**
     * On the logged-out path state "1" also starts the countdown if audio is already playing,
     * because no remote callback will do it.
     */
    private fun createSyncState() {
        syncState(
            handleAfterAction = { syncAudioPlayState(it) },
            onNotLoggedIn = {
                if (isCompleted()) {
                    handleRedFlowerState("2")
                } else {
                    handleRedFlowerState("1")
                    syncAudioPlayState("1")
                }
            }
        )
    }

    /**
     * When logged in with a stored completion, the completion is reported instead of fetching, and
     * handleAfterAction is not called. Otherwise the state is fetched, applied, passed to
     * handleAfterAction, and only then are the flower counts refreshed. A failed fetch yields a
     * null state, which stops the manager.
     */
    fun syncState(
        handleAfterAction: ((String?) -> Unit)? = null,
        onNotLoggedIn: (() -> Unit)? = null
    ) {
        if (UserInfoManager.isQqOrWxCookieValid()) {
            if (isCompleted()) {
                syncLocalToRemote()
            } else {
                context.findViewModelScope()?.launch {
                    val rsp = FlowerStateFetcher.checkRedFlowerState()
                    val state = rsp?.data?.user_state
                    handleRedFlowerState(state)
                    handleAfterAction?.invoke(state)
                    flowerNumData = FlowerNumFetcher.fetchFlowerNum().data
                }
            }
        } else {
            onNotLoggedIn?.invoke()
        }
    }

    /**
     * The local completion is cleared right after the report whatever its result. Code "0"
     * re-reads the remote state, "500" shows a toast and returns to "1" so the countdown can run
     * again, and any other code also returns to "1".
     */
    private fun syncLocalToRemote() {
        context.findViewModelScope()?.launch {
            val resp = FinishTaskReport.finishTask()
            clearCompletedTime()

            when (resp.code) {
                "0" -> {
                    val rsp = FlowerStateFetcher.checkRedFlowerState()
                    val state = rsp?.data?.user_state
                    handleRedFlowerState(state)
                }
                "500" -> {
                    ToastHelper2.getInstance().showWithDuration("任务未完成，请先收听音频", 0)
                    handleRedFlowerState("1")
                }
                else -> {
                    handleRedFlowerState("1")
                }
            }
        }
    }


    override fun onStateChanged(state: String) {
        handleRedFlowerState(state)
    }

    /**
     * Receives the remaining seconds from the manager and shows them as clock text on the pendant
     * animation.
     */
    override fun onCountdown(seconds: Int) {
        pendantView?.setLottieText(StringUtil.formatSecondsToClock(seconds))
    }

    override fun onProgress(progress: Float) {
        pendantView?.setLottieProgress(progress)
    }

    /**
     * On completion a logged-in user reports at once; a logged-out user gets the local mark and
     * state "2", and syncState or a later claim reports it after login.
     */
    override fun onFinished() {
        if (UserInfoManager.isQqOrWxCookieValid()) {
            syncLocalToRemote()
        } else {
            // Not logged in: keep the completion locally until it can be reported
            markCompleted()
            handleRedFlowerState("2")
        }
    }

    /**
     * For a logged-out user the claim waits for login and passes true so the stored completion is
     * reported before claiming.
     */
    fun onPendantClick() {
        if (UserInfoManager.isQqOrWxCookieValid()) {
            getFlower()
        } else {
            ensureLogin { getFlower(true) }
        }
    }

    /**
     * Code "0" shows the success dialog, moves to "3" and refreshes the counts; "5004" shows a
     * toast and also moves to "3"; any other code leaves the state unchanged.
     */
    fun getFlower(isNeedSyncState: Boolean = false) {
        context.findViewModelScope()?.launch {
            if (isNeedSyncState) {
                FinishTaskReport.finishTask()
                clearCompletedTime()
            }
            val resp = GetFlowerReport.receiveFlower()
            when (resp.code) {
                "0" -> {
                    showReceiveFlowerDialog()
                    handleRedFlowerState("3")
                    flowerNumData = FlowerNumFetcher.fetchFlowerNum().data
                }
                "5004" -> {
                    ToastHelper2.getInstance().showWithDuration("该账号已领取过小红花", 0)
                    handleRedFlowerState("3")
                }
            }
        }
    }

    fun handleRedFlowerState(state: String?) {
        flowerState = state
        LogFacade.warnMessage("xyzRedFlower", "method: handleRedFlowerState  $state")
        // "1" resets the view and registers the manager with the play list and this controller
        // with the manager, so audio playback drives the countdown; "2" and "3" set their view
        // state and stop the manager, and every other value, null included, only stops it.
        when (state) {
            "1" -> {
                pendantView?.reset()
                PlayListManager.getInstance().addListener(RedFlowerPendantManager)
                RedFlowerPendantManager.addListener(this)
            }

            "2" -> {
                pendantView?.done()
                RedFlowerPendantManager.stop()
            }
            "3" -> {
                pendantView?.got()
                RedFlowerPendantManager.stop()
            }
            else -> {
                RedFlowerPendantManager.stop()
            }
        }
    }

    /**
     * Despite its name, the parameter is a flower state. The countdown is started only for state
     * "1" while audio is playing and the manager is idle, by feeding it the current player state
     * instead of waiting for the next change.
     */
    fun syncAudioPlayState(handleAfterAction: String?) {
        if (handleAfterAction == "1" && PlayListManager.getInstance()
                .isAudioPlaying
        ) {
            if (!RedFlowerPendantManager.isRunning())
                RedFlowerPendantManager.onAudioListPlayerStateChange(
                    PlayListManager.getInstance().state
                )
        }
    }


    fun syncLottieWithAudio() {
        if (flowerState != "1") return
        // Values are pushed only while a countdown is active, so an idle manager leaves the view
        // as reset.
        if (RedFlowerPendantManager.isCountdownActive()) {
            onCountdown(RedFlowerPendantManager.getRemainingSeconds())
            onProgress(RedFlowerPendantManager.getProgress())
        }
    }

    /**
     * With login type 1 the configured mini program is opened through the WxMiniProgramChecker
     * service, and nothing happens if that service is absent. Otherwise useOuterBrowser equal to 1
     * sends the URL to an external ACTION_VIEW activity, and any other value opens it through the
     * in-app router.
     */
    fun jumpToRewardPage() {
        if (UserInfoManager.isLoginTypeAvailable(1)) {
            val adWxMiniProgram = AdWxMiniProgram().apply {
                userName = RedFlowerConfigHelper.gongyiMiniUserName
                path = RedFlowerConfigHelper.gongyiMiniPath
            }
            Services.get(WxMiniProgramChecker::class.java, "_default_impl_", null)
                ?.shouldOpenMiniProgram(adWxMiniProgram, 0)
        } else {
            if (RedFlowerConfigHelper.useOuterBrowser == 1) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(RedFlowerConfigHelper.gongyiUrl)
                )
                context.startActivity(intent)
            } else {
                RouterFacade.requestFromString(
                    context,
                    RedFlowerConfigHelper.gongyiUrl
                )
                    .open()
            }
        }
    }


    fun showRedFlowerDialog() {
        // The config is built at click time, so the sheet reflects the state and counts as they
        // are when opened.
        val redFlowerDialog = RedFlowerDialogFragment(buildFragmentConfig())
        redFlowerDialog.showDialog(
            context,
            PopDialogItem.Builder(context).build(),
            PopupManager(context)
        )
    }

    private fun showReceiveFlowerDialog() {
        val dialog = ReceiveFlowerDialog(
            ReceiveFlowerDialogConfig(
                title = context.getString(BizStrings.DIALOG_TITLE),
                tips = context.getString(BizStrings.DIALOG_TIPS),
                btnStr = if (UserInfoManager.isLoginTypeAvailable(1)) {
                    "去往腾讯公益小程序使用小红花"
                } else {
                    context.getString(BizStrings.DIALOG_BTN_STR)
                },
                clickAction = { jumpToRewardPage() }
            ))
        dialog.showDialog(
            context,
            PopDialogItem.Builder(context).build(),
            PopupManager(context)
        )
    }

    /**
     * Returns whether the user was already logged in. Only when not logged in does it start a
     * login request, signing out the main account first, with a guide text chosen by whether a
     * phone login exists; onLoginSuccess runs only after a successful login.
     */
    fun ensureLogin(onLoginSuccess: LoginGuard.SuccessListener): Boolean {
        val isQqOrWxCookieValid = UserInfoManager.isQqOrWxCookieValid()
        if (!isQqOrWxCookieValid) {
            LoginHelper
                .startLoginRequest(
                    LoginHelper.LoginRequest2(LoginSuccessSubscriber(onLoginSuccess) as Subscriber<LoginEvent>)
                        .setContext(context)
                        .setSupportType(17)
                        .setLogoutMainAccountBeforeLogin(true)
                        .putExtras(Bundle().apply {
                            putBoolean("login_ignore_bind_qq_wx", true)
                            putString(
                                "login_guide_word",
                                if (UserInfoManager.isPhoneLoggedIn()) {
                                    context.getString(BizStrings.LOGIN_GUIDE_PHONE)
                                } else {
                                    context.getString(BizStrings.LOGIN_GUIDE_DEFAULT)
                                }
                            )

                        })
                )
        }
        return isQqOrWxCookieValid

    }


    /**
     * Adapts a LoginGuard.SuccessListener to the login subscriber, ignoring the login string and
     * tolerating a null listener.
     */
    private class LoginSuccessSubscriber(private val successListener: LoginGuard.SuccessListener?) :
        AbsLoginSubscriber() {
        override fun onLoginSuccess(str: String) {
            successListener?.onSuccess()
        }
    }

    fun notifyFlowerRefresh() {
        // Publishes a new MorningPostPendantBase instance on the default RxBus; this is the sheet
        // button's default action.
        RxBus.getDefault().publish(MorningPostPendantBase())
    }

    /**
     * Detaches rather than registers: it removes this controller from the manager and any previous
     * pendant from the window decor view. It stops the manager only when it is still a play-list
     * listener, not counting down, and the pendant is not showable. Finally it drops the login
     * subscription.
     */
    fun registerListeners() {
        RedFlowerPendantManager.removeListener(this)
        RedFlowerPendantFloatView.removePrePendantView(ViewUtils.getWindowDecorView(context))

        if (PlayListManager.getInstance().hasListener(RedFlowerPendantManager) &&
            !RedFlowerPendantManager.isCountdownActive() &&
            !isPendantShowable()
        ) {
            RedFlowerPendantManager.stop()
        }
        subscriptionHelper.clearSubscription()
    }

    fun reportViewExposure(attachTo: View) {
        // Makes the given view the logical parent of the pendant for element reporting.
        ElementReporter.setLogicParent(pendantView, attachTo)
    }

}
