/*
 * Steps a live player's stream definition down one level and later back up, choosing the switching
 * delegate by room type on first use. downgrade and recover each cancel the pending job and launch
 * a new one on a main-thread scope. The downgraded flag links them, so recover only switches back
 * after a downgrade coroutine actually found a lower stream. destroy cancels the scope, waiting
 * for an active job to finish first.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.pages.room.RoomDataStore
import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.livesdk.roomengine.RoomEngineLogic
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.qnplayer.tvk.definition.TvkDefinitionList
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SLog
import com.tencent.news.utils.tip.TipDisplay
import com.tencent.renews.network.netstatus.NetStatusHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class LivePipDefinitionBehavior(roomBizContext: RoomDataStore, roomEngine: RoomEngineLogic, private val player: NewsVideoPlayer) {

    /**
     * Built lazily on the first downgrade or recover call. Rooms for which
     * NewsRoomInfoHelper.isRoseLive is true get the TVK delegate; all others get the delegate that
     * also takes the room engine.
     */
    private val switchDelegate by lazy {
        if (NewsRoomInfoHelper.isRoseLive(roomBizContext.newsRoomInfo)) {
            TvkDefinitionSwitchDelegate(player)
        } else {
            DefinitionSwitchDelegate(roomEngine, player)
        }
    }

    /**
     * SupervisorJob keeps one failed switch from cancelling the whole scope, and ExceptionLogger
     * logs the failure.
     */
    private val scope =
        CoroutineScope(CoroutineName("LivePipDefinitionBehavior") + Dispatchers.Main + SupervisorJob() + ExceptionLogger())

    private val netVideoInfoListener by lazy {
        { info: TvkDefinitionList ->
            SLog.i("LivePipDefinitionBehavior", "netVideoInfo: $info")
        }
    }

    private var job: Job? = null

    /**
     * Set true only inside the downgrade coroutine, after a previous stream was found. A cancelled
     * or fruitless downgrade therefore leaves recover with nothing to do.
     */
    private var downgraded = false

    init {
        if (AppUtil.isDebugMode()) {
            player.setOnDefinitionSwitched(netVideoInfoListener)
        }
    }

    fun downgrade() {
        downgraded = false
        job?.cancel()
        // Off Wi-Fi, no downgrade is attempted and downgraded stays false.
        if (!NetStatusHelper.isWifi()) return
        job = scope.launch {
            // A null result means there is no lower stream, so the job ends without switching or
            // showing the tip.
            val stream = switchDelegate.switchToPrevious() ?: return@launch
            SLog.i("LivePipDefinitionBehavior", "downgradeDefinition: ${describeStream(stream)}")
            downgraded = true
            player.switchResolution(stream, null)
            TipDisplay.showDelayed("该模式下播放将节省流量", 1_000)
        }
    }

    fun recover() {
        job?.cancel()
        // The flag is cleared before launching, so a second recover call returns here even while
        // the first job is still running.
        if (!downgraded) return
        downgraded = false
        job = scope.launch {
            val stream = switchDelegate.switchToNext() ?: return@launch
            SLog.i("LivePipDefinitionBehavior", "recoverDefinition: ${describeStream(stream)}")
            player.switchResolution(stream, null)
        }
    }

    fun destroy() {
        // An active switch job is allowed to finish before the scope is cancelled. Otherwise the
        // scope is cancelled at once.
        job?.takeIf { it.isActive }?.let {
            SLog.i("LivePipDefinitionBehavior", "cancel scope wait job[$it] finish")
            it.invokeOnCompletion {
                SLog.i("LivePipDefinitionBehavior", "cancel scope")
                scope.cancel()
            }
        } ?: run {
            SLog.i("LivePipDefinitionBehavior", "cancel scope")
            scope.cancel()

        }
        if (AppUtil.isDebugMode()) {
            SchedulerDispatch.postDelayed({
                player.setOnDefinitionChanged(netVideoInfoListener)
            }, 10_000)
        }
    }

    /**
     * A PlayRequest supplies its own text; other params are logged by URL and codec.
     */
    private fun describeStream(stream: PlayerParams): String {
        return if (stream is PlayRequest)
            stream.toString()
        else
            "url: ${stream.url}, codec: ${stream.codec}"
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so uncaught exceptions in launched jobs
     * are logged with their stack trace.
     */
    private class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            SLog.e("LivePipDefinitionBehavior", exception.message, exception)
        }
    }
}
