/*
 * Wraps the projection SDK singleton so the app can initialize it once with credentials and phone
 * info, discover devices, connect, cast a video and control playback. Discovery results reach
 * search listeners through ProjectionManager. Connection and playback events come back through the
 * private listener classes, which turn SDK entities into the app's cast API types. For URL
 * casting, the last submitted video is kept in playItems so status callbacks can be matched back
 * to the app's VideoInfo2 and passed to an offset listener.
 */
package com.tencent.news.cast

import com.lanvenex.transmissionsdk.api.model.TransmissionException
import com.lanvenex.projection.api.ProjectionApi
import com.lanvenex.projection.common.entity.DeviceWrapper
import com.lanvenex.projection.common.entity.PhoneInfo
import com.lanvenex.projection.common.entity.UserDetailInfo
import com.lanvenex.projection.common.entity.VideoInfo
import com.lanvenex.projection.common.entity.Volume
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo
import com.lanvenex.projection.common.entity.urlmessage.UrlVideo
import com.lanvenex.projection.common.inter.DeviceListener
import com.lanvenex.projection.common.inter.ProjectionCallback
import com.lanvenex.transmissionsdk.report.ReportHelper2
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.cast.api.ConnectListener
import com.tencent.news.cast.api.Credentials
import com.tencent.news.cast.api.DeviceSearchListener
import com.tencent.news.cast.api.PlayerListener
import com.tencent.news.cast.api.VideoInfo2
import com.tencent.news.cast.api.VolumeChange
import com.tencent.news.cast.api.isError
import com.tencent.news.cast.projection.CastLogAdapter
import com.tencent.news.cast.projection.OffsetTriggerListener
import com.tencent.news.cast.projection.ProjectionDevice
import com.tencent.news.cast.projection.ProjectionManager
import com.tencent.news.cast.projection.UrlVideoAdapter
import com.tencent.news.cast.projection.VideoInfoAdapter
import com.tencent.news.cast.projection.format
import com.tencent.news.cast.projection.formatPlayerStatus
import com.tencent.news.cast.projection.toPlayerEvent
import com.tencent.news.utils.AppUtil
import com.tencent.paysdk.api.IUserInfoProvider
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor
import org.json.JSONObject

object CastManager {
    val instance: CastManager
        get() = this

    private const val TAG = "CastManager"

    /**
     * Guards initSdk so it runs once; later calls return early and their credentials are ignored.
     */
    private var initialized = false

    /**
     * Set only on the URL casting path; onUrlVideo gives it each event before the app's player
     * listener.
     */
    private var currentPlayback: OffsetTriggerListener? = null

    /**
     * Filled from the credentials' access token in initSdk and sent with every QQLiveTV video; it
     * stays empty until initSdk runs.
     */
    private var fromPlatform = ""

    fun getDevices(): Set<CastDevice> {
        return ProjectionManager.devices
    }

    fun startScan(deviceSearchListener: DeviceSearchListener) {
        CastLogAdapter.w(TAG, "startScan")

        // The discovery callback is set before discovery starts, so found devices reach
        // ProjectionManager, which forwards them to the added listeners.
        ProjectionApi.getInstance().setDiscoveryCallback(ProjectionManager)
        ProjectionManager.addListener(deviceSearchListener)

        ProjectionApi.getInstance().startDiscovery(4) // 扫描局域网内的设备
    }

    fun disconnectDevice() {
        ProjectionApi.getInstance().disconnect()
    }

    fun bindCallback(connectListener: ConnectListener?, playerListener: PlayerListener?) {
        CastLogAdapter.w(TAG, "bindCallback: connect = $connectListener, play = $playerListener")
        // Null listeners are accepted; the wrappers then drop events through their safe calls.
        ProjectionApi.getInstance().setDeviceListener(ConnectDeviceListener(connectListener))
        ProjectionApi.getInstance().setProjectionCallback(PlayerCallback(playerListener))
    }

    fun stopCasting() {
        ProjectionApi.getInstance().stopProjection(false)
    }

    fun playVideo(device: CastDevice, playItem: VideoInfo2): Boolean {
        // Cleared first so playItems holds at most the video from this call, including when this
        // call casts nothing.
        playItems.clear()
        val tag = device.getTag() as? DeviceWrapper
        // Devices whose tag is not a DeviceWrapper are rejected before any connection attempt.
        if (tag == null) {
            return false
        } else {
            ProjectionApi.getInstance().connectDevice(tag)
            // 区分投放
            if (tag.isQQLiveTV) {
                val projectionVideoInfo = VideoInfo()
                projectionVideoInfo.cid = playItem.cid
                projectionVideoInfo.vid = playItem.vid
                projectionVideoInfo.lid = playItem.errorMessage
                projectionVideoInfo.pid = playItem.pid
                projectionVideoInfo.vidTitle = playItem.title
                projectionVideoInfo.fromPlatform = fromPlatform
                projectionVideoInfo.offset = playItem.offset
                ProjectionApi.getInstance().playVideo(projectionVideoInfo)
                return true
            } else if (tag.isSupportUrl) {
                val urlVideo = formatUrlVideo(playItem)
                val urlVideoMessage = UrlVideo(urlVideo)
                // Keyed by the SingleUrlVideo object; onUrlVideo finds the entry only when the
                // video the SDK reports equals this key.
                playItems[urlVideo] = UrlVideoAdapter(urlVideo, playItem.vid)
                currentPlayback = OffsetTriggerListener(playItem, playItem.offset)
                ProjectionApi.getInstance().playUrlVideo(urlVideoMessage) //支持url投屏
                return true
            }
        }

        // Reached when the device is neither QQLiveTV nor URL-capable; connectDevice has already
        // been called by then.
        return false
    }

    fun pause() {
        ProjectionApi.getInstance().pause()
    }

    fun resume() {
        ProjectionApi.getInstance().resume()
    }

    fun setVolume(volume: Int) {
        ProjectionApi.getInstance().setVolume(volume)
    }

    // 释放监听
    fun releaseListeners() {
        ProjectionApi.getInstance().clearListeners()
    }

    fun reset() {
        // 重置SDK所有状态
        ProjectionApi.getInstance().reset()
    }

    fun release() {
        //释放资源
        ProjectionApi.getInstance().release()
    }

    fun initSdk(credentials: Credentials){
        CastLogAdapter.w(TAG, "initSdk, hasInit = $initialized")
        if (initialized) {
            return
        }
        initialized = true

        // The provider must be stored before updateUserInfo, which returns without changes while
        // it is null.
        userInfoProvider = credentials.getUserInfoProvider()
        fromPlatform = credentials.getAccessToken()
        updateUserInfo()

        ProjectionApi.getInstance().setLogAdapter(CastLogAdapter)
        ProjectionApi.getInstance().initialize(
            "YOUR_APP_ID",
            "YOUR_APP_KEY",
            AppUtil.getGlobalApplication(),
            phoneInfo
        )

        // 投屏状态通知
        registerMessageListener()
    }

    private var userInfoProvider: IUserInfoProvider? = null

    /**
     * Shared with phoneInfo, so updateUserInfo changes the same object that initSdk passes to the
     * SDK.
     */
    private val userDetail = UserDetailInfo()

    private val phoneInfo = PhoneInfo().apply {
        name = DeviceInfoMonitor.getDeviceName()
        user = userDetail
    }

    /**
     * Copies the provider's current account fields into userDetail; the type is the provider's
     * enum constant name in lower case.
     */
    fun updateUserInfo() {
        val provider = userInfoProvider ?: return
        val pInfo = provider.userInfo
        userDetail.nick = pInfo.nickName
        userDetail.type = provider.type().name.lowercase()
        userDetail.appid = pInfo.appId
        userDetail.openid = pInfo.openId
        userDetail.vuserid = pInfo.getVUserId()
        userDetail.vusession = pInfo.getVUserSession()
        userDetail.accessToken = pInfo.accessToken
    }

    private fun formatUrlVideo(playItem: VideoInfo2) : SingleUrlVideo {
        val video = SingleUrlVideo(playItem.streamUrl, playItem.title)
        //设置开播进度
        video.offset = playItem.offset.toLong()
        return video
    }

    /**
     * Reports how many devices are currently known, labelled show_list when the list is shown and
     * out_list otherwise.
     */
    fun reportDeviceList(show: Boolean) {
        val count = getDevices().size
        if (show) {
            ReportHelper2.reportDiscoveryShowCount(count, "show_list")
        } else {
            ReportHelper2.reportDiscoveryShowCount(count, "out_list")
        }
    }

    fun registerMessageListener() {
        ProjectionApi.getInstance().setMessageCallback { target, data, e ->
            onMessage(target, data, e)
        }
    }

    fun onMessage(target: DeviceWrapper?, data: Any?, e: TransmissionException?) {
        // Goes through CastLogger.flush, which writes nothing to the log file.
        CastLogger.flush(TAG, "onMessage, $target, $data, $e")
    }

    private val playItems = HashMap<Any, VideoInfo2>()

    private class ConnectDeviceListener(private val connectListener: ConnectListener?): DeviceListener {
        override fun onDeviceReady(device: DeviceWrapper?) {
            CastLogAdapter.log(TAG, "onDisconnect, device = $device")
            // The SDK device is wrapped as a ProjectionDevice; a null device is passed on as null.
            connectListener?.onConnected(device?.let { ProjectionDevice(it) })
        }

        override fun onDeviceError(device: DeviceWrapper?, e: TransmissionException?) {
            CastLogAdapter.log(TAG, "onConnect, device = $device, e = $e")
            // The TransmissionException becomes the cause of a plain Exception, so listeners need
            // no SDK types.
            connectListener?.onError(device?.let { ProjectionDevice(it) }, Exception(e))
        }
    }

    /**
     * 设置投屏回调
     */
    private class PlayerCallback(private val playerListener: PlayerListener?): ProjectionCallback {
        /**
         * 视频投放状态变更
         */
        override fun onVideoInfo(playStatus: String?, video: VideoInfo?) {
            CastLogAdapter.log(
                TAG,
                "onPlayChange, $playStatus - ${video?.vid} | ${video?.let{ it.format() }} - ${formatPlayerStatus()}"
            )
            // Handles status for id-based QQLiveTV casts; a null status gives a null event, which
            // is still delivered.
            val adapter = video?.let { VideoInfoAdapter(it) }
            val playerEvent = playStatus?.toPlayerEvent()
            playerListener?.onPlayerEvent(playerEvent, adapter)
            if (playerEvent.isError()) {
                // The error is logged only after the listener has been notified.
                CastLogger.logError(TAG, "onPlayError, error = ${video?.let { it.format() }}")
            }
        }

        /**
         * url投屏状态变更回调
         */
        override fun onUrlVideo(playStatus: String?, video: SingleUrlVideo?) {
            // Null when the SDK gives no video or no entry matches, for example after playVideo
            // cleared the map.
            val playItem = video?.let { playItems[it] ?: null } // 获取动态创建的信息
            CastLogAdapter.log(
                TAG,
                "onPlayChange, $playStatus - ${playItem?.vid} | ${video?.let{ it.format() }} - ${formatPlayerStatus()}"
            )
            val playerEvent = playStatus?.toPlayerEvent()
            // The offset listener sees the event before the app's listener does.
            currentPlayback?.onPlayerEvent(playerEvent, playItem)
            playerListener?.onPlayerEvent(playerEvent, playItem)
            if (playerEvent.isError()) {
                CastLogger.logError(TAG, "onPlayError, error = ${video?.let{ it.format() }}")
            }
        }

        override fun onVolumeChanged(v: Volume?) {
            CastLogAdapter.log(TAG, "onVolumeChanged, $v")
            playerListener?.onVolumeChanged(v?.let { VolumeChange(it) })
        }

        override fun onJsonMessage(what: String?, json: JSONObject?) {
            CastLogAdapter.log(TAG, "onSettingChange, item = $what, value = $json")
            // Every JSON message, whatever its key or content, is treated as the receiver leaving
            // and triggers onExit.
            playerListener?.onExit()
        }
    }
}
