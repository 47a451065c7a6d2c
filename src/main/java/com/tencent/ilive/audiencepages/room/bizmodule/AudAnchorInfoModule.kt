/*
 * Drives the audience-side anchor info bar of a live room: when shown, it loads the anchor profile
 * and follow state through use cases, fills the component and handles follow-button clicks. The
 * follow flag `followed` can change from several places: room-bus FollowEvents, RxBus focus
 * changes, and login or list write-back events that re-query UserFollowService. Most of these
 * paths go through applyFollowState. onCreate must run before onShow, because it binds the use
 * cases and creates anchorInfoComponent. onDestroy cancels the use cases, the three RxBus
 * subscriptions and the pending follow nudge.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import android.util.Log
import android.view.View
import com.tencent.falco.base.libapi.datareport.DataReporter
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.falco.base.libapi.login.LoginService
import com.tencent.falco.base.libapi.login.LoginState
import com.tencent.falco.base.libapi.toast.ToastService
import com.tencent.falco.utils.HandlerUtils
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.AnchorInfoBaseModule
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.ilive.pages.room.RoomStatusUtils
import com.tencent.ilive.pages.room.datamodel.UserIdInfo
import com.tencent.ilive.pages.room.events.AudLoadUiEvent
import com.tencent.ilive.pages.room.events.ClickUserHeadEvent
import com.tencent.ilive.pages.room.events.FollowEvent
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.AnchorInfoCallback
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.AudAnchorInfoWindowedComponent
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.BaseAnchorInfoComponent
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardClickFrom
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo
import com.tencent.ilivesdk.domain.factory.LiveCaseType
import com.tencent.ilivesdk.domain.factory.UseCase
import com.tencent.ilivesdk.domain.factory.UseCaseCallback
import com.tencent.ilivesdk.domain.usecase.RequestFollowUseCase
import com.tencent.ilivesdk.minicardservice_interface.MiniCardFollowCallback2
import com.tencent.ilivesdk.minicardservice_interface.model.MiniCardFollowResult
import com.tencent.ilivesdk.roomservice_interface.model.AnchorInfoModel
import com.tencent.ilivesdk.userfollowservice_interface.UserFollowService
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.topic.topic.controller.ChangeFocusEvent
import java.util.concurrent.TimeUnit
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

open class AudAnchorInfoModule : AnchorInfoBaseModule(), HandlerUtils.HandlerTarget {

    /**
     * Posted 30 seconds after each show to animate the follow button; it is created once in init
     * so the same instance can later be removed from HandlerUtils.
     */
    lateinit var attractionRunnable: Runnable
    /**
     * Set only after anchor info loads in onShow; while null, refreshFollowState returns early and
     * head clicks publish nothing.
     */
    var anchorInfo: UserIdInfo? = null
    /**
     * Follow state currently shown on the button; showFollowAttraction reads it, and it is passed
     * as the input of the follow request.
     */
    var followed: Boolean = false
    var anchorInfoCase: UseCase<AnchorInfoModel, Any>? = null
    var followStateCase: UseCase<Boolean, Any>? = null
    var requestFollowCase: UseCase<RequestFollowUseCase.Result, Any>? = null
    var userFollowService: UserFollowService? = null
    var toastService: ToastService? = null
    var focusSubscription: Subscription? = null
    var oauthSubscription: Subscription? = null
    var writeBackSubscription: Subscription? = null
    /**
     * Blocks overlapping follow requests; it is cleared when the request callback runs, whatever
     * the result.
     */
    var followRequesting = false

    init {
        attractionRunnable = Runnable { showFollowAttraction() }
    }

    /**
     * Skipped when the viewer already follows, so only non-followers see the nudge.
     */
    private fun showFollowAttraction() {
        if (followed) {
            return
        }
        anchorInfoComponent?.shinyFollowButtonAttraction()
    }

    override fun onRegisterEvents() {
        super.onRegisterEvents()
        getEventBus().subscribe(FollowEvent::class.java) { event ->
            onFollowEvent(event)
        }
        // Handlers run on the main thread because they update component views; each Subscription
        // is kept so onDestroy can unsubscribe it.
        focusSubscription = RxBus.getDefault().toObservable(ChangeFocusEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                onChangeFocusEvent(event)
            }

        oauthSubscription = RxBus.getDefault().toObservable(LoginEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                onLoginEvent(event)
            }

        writeBackSubscription = RxBus.getDefault().toObservable(ListWriteBackEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                onListWriteBackEvent(event)
            }
    }

    private fun onFollowEvent(event: FollowEvent) {
        // Only events for the current anchor's uid apply; while anchorInfo is null no event
        // matches.
        if (event.uid == anchorInfo?.uid) {
            applyFollowState(event.followed)
        }
    }

    private fun onChangeFocusEvent(event: ChangeFocusEvent) {
        val obj = event.extra
        // Matches on businessUid rather than uid; a focus status of 0 is applied as followed, and
        // any other value as not followed.
        if (obj is GuestInfo) {
            val anchorSuid = obj.suid
            if (anchorSuid == anchorInfo?.businessUid) {
                val followEvent = ChangeFocusEvent.getFocusStatus(event) == 0
                applyFollowState(followEvent)
            }
        }
    }

    private fun onLoginEvent(event: LoginEvent) {
        // Only event types 0 and 4 trigger a fresh follow-state query; other types are ignored.
        when (event.eventType) {
            0,
            4 -> {
                refreshFollowState()
            }
        }
    }

    private fun onListWriteBackEvent(event: ListWriteBackEvent) {
        // Only write-back code 3 triggers a fresh follow-state query.
        if (event.getCode() == 3) {
            refreshFollowState()
        }
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // The use cases and the component must exist before the component setters below run and
        // before onShow loads data.
        bindUseCases()
        initComponent()
        toastService = serviceHost().getService(ToastService::class.java)
        userFollowService = getRoomEngine().getService(UserFollowService::class.java)

        // The info area stays disabled until fillAnchorUi receives a valid model.
        anchorInfoComponent?.setAnchorInfoEnable(false)
        anchorInfoComponent?.setFollowVisible(true)
        anchorInfoComponent?.setNewsReporter(serviceHost().getService(ProxyHost::class.java)?.navigator)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the use cases and removing attractionRunnable keeps late callbacks and the
        // delayed nudge from touching the component after destroy.
        anchorInfoCase?.cancel()
        followStateCase?.cancel()
        requestFollowCase?.cancel()

        focusSubscription?.unsubscribe()
        oauthSubscription?.unsubscribe()
        writeBackSubscription?.unsubscribe()
        HandlerUtils.removeCallbacks(this, attractionRunnable)
    }

    open fun bindUseCases() {
        // The safe casts leave a field null if the factory returns another type; every later call
        // on these fields goes through ?. and is then skipped.
        anchorInfoCase = getUseCaseFactory()?.getUseCase(LiveCaseType.GET_ANCHOR_INFO) as? UseCase<AnchorInfoModel, Any>
        followStateCase = getUseCaseFactory()?.getUseCase(LiveCaseType.GET_FOLLOW_STATE) as? UseCase<Boolean, Any>
        requestFollowCase = getUseCaseFactory()?.getUseCase(LiveCaseType.REQUEST_FOLLOW) as? UseCase<RequestFollowUseCase.Result, Any>
    }

    override fun onShow(show: Boolean) {
        super.onShow(show)
        // In a subscribed room with invalid anchor data the bar stays disabled, and neither anchor
        // info nor follow state is loaded.
        if (RoomStatusUtils.isRoomSubscribed(getRoomDataStore()) && RoomStatusUtils.isAnchorInvalid(getRoomDataStore())) {
            Log.i("AudienceTime", "anchorinfo not show, rose anchor data invalid")
            anchorInfoComponent.setAnchorInfoEnable(false)
        } else {
            // A viewer who is the room's anchor gets no follow button.
            if (isSelfAnchor()) {
                anchorInfoComponent?.setFollowVisible(false)
            }
            // Anchor info is loaded by room id and a null result is ignored; anchorInfo is set
            // even when fillAnchorUi rejects the model as invalid.
            anchorInfoCase?.load(roomEngine, context, guestUseCase?.getRoomDetail()?.roomId, object : UseCaseCallback<AnchorInfoModel> {
                override fun onChanged(data: AnchorInfoModel?) {
                    if (data == null) {
                        return
                    }
                    fillAnchorUi(data)
                    this@AudAnchorInfoModule.anchorInfo = UserIdInfo().apply {
                        uid = data.uid
                        businessUid = data.anchorId
                        nick = data.nick
                        headUrl = data.headUrl
                    }
                }
            })
            followStateCase?.load(roomEngine, context, Any(), object : UseCaseCallback<Boolean> {
                override fun onChanged(data: Boolean?) {
                    applyFollowState(data)
                }
            })
            // A new delayed nudge is posted on every show that reaches this branch.
            HandlerUtils.postDelayed(this, attractionRunnable, TimeUnit.SECONDS.toMillis(30))
            Log.i("AudienceTime", "anchorinfo -- show")
        }
    }

    /** Keeps the follow flag and shows it; a null state is not followed. */
    fun applyFollowState(followed: Boolean?) {
        this.followed = followed ?: false
        anchorInfoComponent.updateFollowState(this.followed, false)
    }

    open fun initComponent() {
        createComponent()

        // Head clicks open the mini card only once anchorInfo is loaded; clicks on the data area
        // do nothing.
        anchorInfoComponent.setCallback(object : AnchorInfoCallback {
            override fun onClickUserHead() {
                if (anchorInfo != null) {
                    getEventBus().publish(ClickUserHeadEvent(anchorInfo, MiniCardClickFrom.ANCHOR))
                }
            }

            override fun onFollowClick() {
                requestFollow()
            }

            override fun onDataShowAreaClick() {
            }
        })
        anchorInfoComponent.setAnchorNameLayoutVisibility(View.VISIBLE)
    }

    open fun findAnchorView(): View? = getRootView().findViewById(ResIds.anchorInfoView)

    /**
     * The current followed value is the use case input, and followRequesting makes repeat taps
     * return until the callback runs.
     */
    open fun requestFollow() {
        if (followRequesting) {
            return
        }
        followRequesting = true
        requestFollowCase?.load(roomEngine, context, followed, object : UseCaseCallback<RequestFollowUseCase.Result> {
            override fun onChanged(result: RequestFollowUseCase.Result?) {
                followRequesting = false
                // A null or invalid result returns silently, and a failed one shows a retry toast;
                // in both cases followed is left unchanged.
                if (result == null || !result.valid) {
                    return
                }
                if (result.failed) {
                    toastService?.showToast("关注失败，请重试", 1)
                    return
                }
                followed = result.followed
                // 关注时取消动画引导
                if (followed) {
                    // Once following, the pending nudge is cancelled so it cannot run.
                    HandlerUtils.removeCallbacks(this@AudAnchorInfoModule, attractionRunnable)
                }
                // The event carries uid 0 when anchorInfo is unset; the button is then updated
                // with animation and the click is reported.
                getEventBus().publish(FollowEvent(anchorInfo?.uid ?: 0L, result.followed))
                anchorInfoComponent.updateFollowState(result.followed, true)
                reportFollowClick(result.followed)
            }
        })
    }

    /**
     * Builds the windowed anchor component bound to the view from findAnchorView, then casts it to
     * the base type held by the base module.
     */
    open fun createComponent() {
        anchorInfoComponent = getComponentFactory()
            .create(AudAnchorInfoWindowedComponent::class.java)
            .bindView(findAnchorView())
            .build() as BaseAnchorInfoComponent
    }

    /**
     * True only when the main login is available, the room has a non-null anchor suid and that
     * suid equals the current user's suid; otherwise false.
     */
    fun isSelfAnchor(): Boolean {
        if (UserInfoManager.getUserInfo().isMainAvailable
            && guestUseCase.newsRoomInfo?.let { NewsRoomInfoHelper.getAnchorSuid(it) } != null
            && SuidFetcher.getInstance().suid == guestUseCase.newsRoomInfo?.let { NewsRoomInfoHelper.getAnchorSuid(it) }
        ) {
            return true
        }
        return false
    }

    /**
     * Rejects a model with a null or empty nick, a head URL containing "FakeHeadUrl", or the nick
     * "news_live_danmu"; for example, nick "Ann" with URL "x/FakeHeadUrl.png" is invalid.
     */
    fun isValidAnchorInfo(anchorInfo: AnchorInfoModel): Boolean {
        if (anchorInfo.nick.isNullOrEmpty() || anchorInfo.headUrl.contains("FakeHeadUrl") || anchorInfo.nick == "news_live_danmu") {
            return false
        }
        return true
    }

    /**
     * zt_str1 is 1 for follow and 2 for unfollow; the viewer uid falls back to 0 without a login
     * state, and the anchor uid falls back to 0 before anchor info loads.
     */
    fun reportFollowClick(follow: Boolean) {
        val loginService = serviceHost().getService(LoginService::class.java)
        val loginState: LoginState? = loginService.loginState
        val uid = loginState?.uid ?: 0L
        val anchorId = anchorInfo?.uid ?: 0L
        EngineManager.getInstance().getHost().getService(DataReporter::class.java)
            .createExtendedBuilder()
            .setPage("room_page")
            .setModule("直播间")
            .setZone("fans")
            .setAction("关注")
            .setEventType("click")
            .setDescription("直播间左上角关注按钮点击")
            .addKeyValue("zt_str1", if (follow) 1 else 2)
            .addKeyValue("zt_str2", uid)
            .addKeyValue("zt_str3", anchorId)
            .setRealTime(true)
            .send()
    }

    /**
     * An invalid model leaves the bar as it was; a valid one with displayId 12345 shows "ID:12345"
     * and then publishes AudLoadUiEvent.
     */
    fun fillAnchorUi(model: AnchorInfoModel) {
        if (!isValidAnchorInfo(model)) {
            return
        }
        anchorInfoComponent.setAnchorInfoEnable(true)
        val displayId = model.displayId
        val aidDesc = "ID:$displayId"
        anchorInfoComponent.fillAnchorExtInfo(aidDesc)
        anchorInfoComponent.setAnchorId(model.anchorId)
        anchorInfoComponent.fillAnchorHeadImg(model.headUrl)
        anchorInfoComponent.fillAnchorName(model.nick)
        val event = AudLoadUiEvent(3.toShort())
        getEventBus().publish(event)
    }

    /**
     * Queries the follow service with the loaded anchor's ids, using uid -1 if none; a null result
     * is applied as not followed. Nothing happens if the service is missing.
     */
    fun refreshFollowState() {
        if (anchorInfo == null) {
            return
        }
        userFollowService?.let { service ->
            val uidInfo = MiniCardUidInfo().apply {
                uid = anchorInfo?.uid ?: -1L
                businessUid = anchorInfo?.businessUid
                nick = anchorInfo?.nick
                headUrl = anchorInfo?.headUrl
            }
            service.queryMiniCardFollowStatus(uidInfo, object : MiniCardFollowCallback2 {
                override fun onResult(result: MiniCardFollowResult?) {
                    applyFollowState(result != null && result.isFollowed)
                }
            })
        }
    }
}
