/*
 * Shows a guide inviting the audience to follow the room's anchor, after a delay and a limited
 * number of times per anchor. Anchor info and follow-state use cases, plus FollowEvents for the
 * same uid, keep miniCardInfo and followed current. onResume posts showGuideTask after the
 * configured interval, and showGuide re-checks the conditions before showing the component. Once
 * shown, the guide is dismissed after 10 seconds and a per-anchor counter in shared preferences is
 * raised. Hiding the room, or it becoming invisible, cancels the pending show, the dialog and its
 * auto-dismiss.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.falco.utils.HandlerUtils
import com.tencent.falco.utils.PrefsWrapper
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.pages.room.RoomStatusUtils
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.FollowEvent
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo
import com.tencent.ilive.userfollowguidecomponent_interface.FollowGuideCallback
import com.tencent.ilive.userfollowguidecomponent_interface.FollowGuideParams
import com.tencent.ilive.userfollowguidecomponent_interface.UserFollowGuideComponent
import com.tencent.ilivesdk.domain.factory.LiveCaseType
import com.tencent.ilivesdk.domain.factory.LiveUseCase
import com.tencent.ilivesdk.domain.factory.UseCaseObserver
import com.tencent.ilivesdk.hostcommonvalueservice_interface.HostCommonValueService
import com.tencent.ilivesdk.roomservice_interface.model.AnchorInfoModel
import com.tencent.news.model.pojo.toItem
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.UserInfoManager

class AudFollowGuideModule: RoomBizModule(), HandlerUtils.HandlerTarget {
    private var guideDialog: UserFollowGuideComponent? = null
    private var hostValueService: HostCommonValueService? = null
    private var miniCardInfo: MiniCardUidInfo? = null
    private var spStore: PrefsWrapper? = null
    private var anchorInfoCase: LiveUseCase<AnchorInfoModel, Any>? = null
    private var followStateCase: LiveUseCase<Boolean, Any>? = null
    private var followed: Boolean = false
    /**
     * Both tasks are kept as single instances so that HandlerUtils.removeTask can cancel the same
     * Runnable that was posted.
     */
    private val showGuideTask: Runnable = Runnable {
        showGuide()
    }
    private val dismissGuideTask = Runnable {
        guideDialog?.dismiss()
    }

    override fun onCreate(context: Context) {
        super.onCreate(context)
        hostValueService = serviceManager.getService(HostCommonValueService::class.java)
        //shared preference
        spStore = PrefsWrapper.create(context, "user_follow_guide_sp")
    }
    override fun onInit() {
        super.onInit()
        anchorInfoCase = useCaseFactory?.getCase(LiveCaseType.GET_ANCHOR_INFO)
        followStateCase = useCaseFactory?.getCase(LiveCaseType.GET_FOLLOW_STATE)
    }
    override fun onRoomEntered(isNewCreatingStatus: Boolean) {
        super.onRoomEntered(isNewCreatingStatus)
        // Observers are attached only once the room is entered, because the anchor query needs the
        // room id from guestUseCase.roomDetail.
        anchorInfoCase?.observe(context, roomEngine, guestUseCase.roomDetail?.roomId,
                object : UseCaseObserver {
            override fun onChanged(o: Any?) {
                onAnchorChanged(o as AnchorInfoModel?)
            }
        })

        followStateCase?.observe(context, roomEngine, Any(),
                object : UseCaseObserver {
            override fun onChanged(o: Any?) {
                onFollowStateChanged(o as Boolean?)
            }
        })
    }
    override fun onHide(isNewCreatingStatus: Boolean) {
        super.onHide(isNewCreatingStatus)
        //隐藏时取消引导任务
        cancelGuideTasks()
    }
    override fun onResume() {
        super.onResume()
        //如果主播信息有异常，不显示引导
        if (RoomStatusUtils.isRoomSubscribed(guestUseCase) && RoomStatusUtils.isAnchorInvalid(guestUseCase)) {
            Log.i(TAG, "dialog can not show, rose anchor data invalid")
            return
        }
        //按配置的间隔延迟展示引导
        HandlerUtils.postTask(this, showGuideTask, intervalMillis)
    }

    override fun onInitComponents() {
        super.onInitComponents()
        guideDialog = componentBuilder.component(UserFollowGuideComponent::class.java)
                .bind(rootView)
                .build()
        guideDialog?.setNewsReporter(services.getService(ProxyHost::class.java)?.navigator)
    }
    override fun onRegisterEvents() {
        super.onRegisterEvents()
        eventBus.subscribe(FollowEvent::class.java) { event ->
            if (miniCardInfo == null || event.uid != miniCardInfo!!.uid) {
                return@subscribe
            }
            followed = event.followed
        }
    }
    override fun onVisibilityChanged(visible: Boolean) {
        // Becoming hidden cancels pending tasks; onResume schedules the guide.
        if (!visible) {
            cancelGuideTasks()
        }
    }

    /**
     * A fresh object replaces the old one on every change. A null model still yields a non-null
     * card with uid 0 and empty strings, so showGuide's null check stops the guide only before the
     * first callback.
     */
    private fun onAnchorChanged(anchorInfo: AnchorInfoModel?) {
        //主播信息变化
        miniCardInfo = MiniCardUidInfo()
        miniCardInfo?.uid = anchorInfo?.uid ?: 0L
        miniCardInfo?.businessUid = anchorInfo?.anchorId ?: ""
        miniCardInfo?.nick = anchorInfo?.nick ?: ""
        miniCardInfo?.headUrl = anchorInfo?.headUrl ?: ""
    }

    private fun onFollowStateChanged(followed: Boolean?) {
        //关注状态改变
        this.followed = followed ?: false
    }

    private fun showGuide() {
        if (!shouldShowGuide()) return
        var stateFlag = guestUseCase.getDataModel()
        // The guide is not shown while the data model reports a small window.
        if (stateFlag?.isSmallWindow!!) {
            return
        }
        //如果主播信息不存在，取消
        if (null == miniCardInfo) return

        val arg = FollowGuideParams()
        arg.miniCardInfo = miniCardInfo
        arg.anchorId = anchorId

        guideDialog?.show(arg, object : FollowGuideCallback {
            override fun onShown() {
                // Auto-dismiss is scheduled only once the component reports it is actually
                // visible.
                HandlerUtils.postTask(this@AudFollowGuideModule, dismissGuideTask, 10000)
                //更新展示计数
                val key: String = showKey
                if (TextUtils.isEmpty(key)) return
                // Reading defaults to 1, so the first show stores 2. With displayTimes = 1,
                // shouldShowGuide sees 1 <= 1 and allows the first show, then sees 2 > 1 and
                // blocks later ones for that anchor.
                var count: Int = spStore?.getInt(key, 1) ?: 1
                spStore?.putInt(key, count + 1)
            }

            override fun onDismissed(code: Int) {
                // Any dismissal removes the pending auto-dismiss, so the task cannot fire against
                // a dialog that is already closed.
                HandlerUtils.removeTask(this@AudFollowGuideModule, dismissGuideTask)
            }
            override fun onFollowChanged(uid: Long, followed: Boolean) {
                // Follow changes made in the guide are broadcast so that this module and other
                // listeners update their follow state.
                eventBus.post(FollowEvent(uid, followed))
            }
        })
    }
    /**
     * Removes the pending show, closes any open guide, and then drops its auto-dismiss task.
     */
    private fun cancelGuideTasks() {
        HandlerUtils.removeTask(this, showGuideTask)
        guideDialog?.dismiss()
        HandlerUtils.removeTask(this, dismissGuideTask)
    }
    private val anchorId: String?
        get() = guestUseCase.newsRoomInfo.toItem()?.id

    /**
     * Converts the configured interval from minutes to milliseconds. The default of 3.0 gives
     * 180000 ms, and 0.5 gives 30000 ms.
     */
    private val intervalMillis: Long
        get() = (hostValueService!!.getDouble("liveSubscribeGuideIntervals", 3.0)
                * 60 * 1000).toLong()
    /**
     * The key is per anchor uid. An empty key, meaning there is no room or anchor info, blocks the
     * guide and skips the count update.
     */
    private val showKey: String
        get() {
            val roomInfo = guestUseCase.roomInfo
            if (roomInfo != null && roomInfo.anchorInfo != null) {
                return "key_follow_guide_show_num_" + roomInfo.anchorInfo.uid
            }
            return ""
        }
    private val displayTimes: Int
        get() = hostValueService!!.getInt("displayTimesLiveSubscribeGuide", 1)
    /**
     * Returns false when the viewer already follows the anchor, when the logged-in main account's
     * suid equals the anchor's suid, or when there is no key. Otherwise it allows the guide only
     * while the stored count is within displayTimes.
     */
    private fun shouldShowGuide(): Boolean {
        if (followed) {
            return false
        }
        val roomData = guestUseCase.newsRoomInfo
        if (UserInfoManager.getUserInfo().isMainAvailable &&
                null != roomData?.let { NewsRoomInfoHelper.getAnchorSuid(it) } &&
                SuidFetcher.getInstance().suid == roomData?.let { NewsRoomInfoHelper.getAnchorSuid(it) }) {
            return false
        }
        val key: String = showKey
        if (TextUtils.isEmpty(key)) {
            return false
        }
        val count: Int = spStore?.getInt(key, 1) ?: 1
        return count <= displayTimes
    }
    companion object {
        private const val TAG = "AudFollowGuideModule"
    }
}
