/*
 * Audience-side implementation of LiveRoomService. init fills a LiveConfig with the audience SDK
 * type, a room-scoped switch-room service, and the startup channel and version. enterRoom always
 * starts a live SDK login, and a remote switch decides whether the room is entered right away or
 * only after login succeeds. EnterRoomLoginCallback carries the entry arguments so it can replay
 * them, and the private enterRoom turns them into an EnterRoomConfig for LiveRoomEntrance.
 */
package com.tencent.news.audience.service

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.tencent.falco.base.libapi.log.Logger2 as Logger
import com.tencent.falco.base.libapi.login.LoginState
import com.tencent.ilive.EnterRoomConfig
import com.tencent.ilive.LiveConfig
import com.tencent.ilive.LiveRoomEntrance
import com.tencent.ilivesdk.roomswitchservice_interface.RoomSwitchService
import com.tencent.livesdk.accountengine.LoginCallback
import com.tencent.livesdk.servicefactory.ServiceScope
import com.tencent.news.audience.customservice.switchroom.SwitchRoomImpl
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.live.common.AppConfigs
import com.tencent.news.live.common.login.LiveLoginManager
import com.tencent.news.live.common.service.LiveRoomService
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.bugly.BuglyCustomException
import com.tencent.news.utils.AppEnv

class LiveAudienceService : LiveRoomService {

    override fun init(config: LiveConfig) {
        config.sdkType = LiveConfig.SDKType.AUDIENCE
        config.serviceFactoryConfig.register(RoomSwitchService::class.java, SwitchRoomImpl(), ServiceScope.Room)
        // 设置渠道号
        config.appChannel = AppEnv.getStartupChannel()
        // 设置版本号
        config.appVersion = AppEnv.getStartupVersionCode().toString()
    }

    override fun enterRoom(context: Context, roomId: Long, cmsId: String?, bqtText: String, subTab: String?, item: Item?, bundle: Bundle?) {
        Logger.log("lifecycle", "Start: try login live sdk. [" + roomId + " | " + cmsId + "]")
        val loginAfterEnter = RDConfig.getSwitch("login_after_enter_room", true, true)
        // If the switch is on, entry happens now and login runs alongside it. If it is off, entry
        // waits for login, and a failed login means no entry at all.
        if (loginAfterEnter) {
            // 不等待登录结果，直接进入直播间
            enterRoom(roomId, cmsId, bqtText, context, subTab, item, bundle)
        }
        // Login starts in both cases, and the callback gets the flag so it does not enter the room
        // a second time.
        LiveLoginManager().login(
            EnterRoomLoginCallback(
                loginAfterEnter,
                this,
                roomId,
                cmsId,
                bqtText,
                context,
                subTab,
                item,
                bundle
            )
        )
    }

    override fun getSdkType(): LiveConfig.SDKType {
        return LiveConfig.SDKType.AUDIENCE
    }

    /**
     * Holds every entry argument so it can enter the room after login, because the login result
     * arrives later.
     */
    class EnterRoomLoginCallback(private val loginAfterEnter: Boolean, private val service: LiveAudienceService, private val roomId: Long, private val cmsId: String?, private val bqtText: String?, private val context: Context, private val subTab: String?, private val item: Item?, private val bundle: Bundle?) : LoginCallback {

        override fun onSuccess(loginState: LoginState?) {
            // For example, with loginAfterEnter=false the room is entered only here; with true it
            // was already entered and this just logs.
            if (!loginAfterEnter) {
                service.enterRoom(roomId, cmsId, bqtText, context, subTab, item, bundle)
            }
            Logger.log("lifecycle", "Start: Login live sdk success(roomId: $roomId, cmsId: $cmsId)")
        }

        override fun onFail(code: Int, message: String?) {
            val errorMessage =
                "Start: Login live sdk failed(roomId: $roomId, cmsId: $cmsId). code=$code, message=$message"

            // Codes 5000 and -1 are only logged; every other failure code is also sent to the
            // exception reporter.
            if (code != 5000 && code != -1) {
                AppEnv.getExceptionReporter().reportError(BuglyCustomException(errorMessage))
            }
            Logger.log("lifecycle", errorMessage)
        }
    }

    private fun enterRoom(
        roomId: Long,
        cmsId: String?,
        bqtText: String?,
        context: Context,
        subTab: String?,
        item: Item?,
        bundle: Bundle?
    ) {
        val enterRoomConfig = EnterRoomConfig()
        enterRoomConfig.roomId = roomId
        // A null or empty cmsId leaves the config's default in place.
        if (!TextUtils.isEmpty(cmsId)) {
            enterRoomConfig.cmsId = cmsId
        }
        enterRoomConfig.source = AppConfigs.getAppConfig().source
        enterRoomConfig.bqtText = bqtText
        enterRoomConfig.videoFormats = arrayOf(EnterRoomConfig.VideoFormat.RTMP,
            EnterRoomConfig.VideoFormat.FLV)
        enterRoomConfig.roomMode = 2
        enterRoomConfig.item = item
        // This is false when the bundle is null or lacks the key; the whole bundle is also passed
        // along as extras.
        enterRoomConfig.disableQuitPip = bundle?.getBoolean("disable_live_quit_pip", false) ?: false
        enterRoomConfig.extras = bundle
        // subTab goes to the entrance as its own argument, not inside the config.
        LiveRoomEntrance.enterRoom(context, enterRoomConfig, subTab)
    }
}
