/*
 * Fetches overlay widgets for one channel at a time on an IO coroutine scope and keeps the latest
 * list. After each fetch, refresh hands a copy of the list to every request registered under that
 * channel. register delivers at once only if the last job was for the same scene and has finished.
 * showOverlay drops a shown bean so later deliveries leave it out. overlayList and sceneListeners
 * are each guarded by locking on themselves, and listeners are only ever given copies.
 */
package com.tencent.news.ui.overlay

import com.tencent.news.extension.isTrue
import com.tencent.news.utils.LogUtils
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Singleton
class OverlayDataRepo @Inject constructor() : OverlayEventListener {

    /**
     * Volatile so that refresh and register, called from different threads, see the latest job.
     */
    @Volatile
    private var refreshJob: RefreshJob? = null

    @Inject
    lateinit var remoteSource: OverlayWidgetsFetcher

    private lateinit var overlayList: ArrayList<OverlayBean>

    // Channel whose data overlayList holds; guarded by overlayList.
    private var overlayChannel: String? = null

    private lateinit var scope: CoroutineScope

    private lateinit var sceneListeners: HashMap<String, ArrayList<OverlayRequest>>

    init {
        overlayList = arrayListOf()
        // SupervisorJob keeps one failed fetch from cancelling the whole scope, and
        // OverlayErrorHandler logs anything uncaught.
        scope = CoroutineScope(
            (
                Dispatchers.IO
                    + SupervisorJob() + CoroutineName("OverlayDataRepo")
                )
                + OverlayErrorHandler(
                    CoroutineExceptionHandler.Key,
                )
        )
        sceneListeners = hashMapOf()
    }

    override fun refresh(channel: String) {

        LogUtils.logInfo("Overlay", "refresh remote overlay, channel = [${channel}], current job: $refreshJob")

        // A repeat refresh for a channel whose fetch is still running is ignored. A finished job,
        // or one for another channel, is cancelled and replaced.
        if (refreshJob?.isActiveFor(channel).isTrue()) {
            return
        }

        refreshJob?.cancel()
        refreshJob = null

        refreshJob = RefreshJob(
            channel = channel,
            job = scope.launch {
                // A failed fetch yields null, which keeps the old overlay list of the same channel
                // but still notifies listeners below.
                val widgets = runCatching {
                    remoteSource.fetchWidgets(channel)
                }.onFailure {
                    // Cancellation is rethrown so that cancel() really stops the coroutine instead
                    // of being logged as a fetch failure.
                    if (it is CancellationException) throw it
                    LogUtils.logError("OverlayDataRepo", "fetch overlay failed, channel = [$channel]", it)
                }.getOrNull()

                synchronized(overlayList) {
                    // Switching channel empties the list first, so overlays from another channel
                    // are not delivered even when this fetch fails.
                    if (overlayChannel != channel) {
                        overlayList.clear()
                        overlayChannel = channel
                    }
                    // Null entries are dropped. A non-null but empty list still clears the stored
                    // overlays.
                    widgets?.data?.list
                        ?.filterNotNull()
                        ?.let { packet ->
                            overlayList.clear()
                            overlayList.addAll(packet)
                            overlayList.joinToString()
                        }
                }

                val listeners = synchronized(sceneListeners) {
                    // Listeners are copied under the lock so that pickBean runs outside it, and
                    // callbacks may register or unregister freely.
                    ArrayList(sceneListeners[channel] ?: emptyList())
                }

                listeners.forEach {
                    deliverOverlays(it)
                }
            }
        )
    }

    override fun register(overlayRequest: OverlayRequest) {

        val channel = overlayRequest.scene

        synchronized(sceneListeners) {
            sceneListeners.getOrPut(channel) { arrayListOf() }.add(overlayRequest)
        }

        refreshJob?.let {

            // The refresh for another channel will not serve this request, so it waits for its own
            // channel's refresh.
            if (it.channel != channel) {
                // 同时只能存在一个刷新 job
                return@let
            }

            // A running job delivers to this request only if it reads the listeners after this
            // registration.
            if (!it.job.isCompleted) {
                // 执行中
                return@let
            }

            deliverOverlays(overlayRequest)
        }
    }

    override fun unregister(overlayRequest: OverlayRequest) {
        synchronized(sceneListeners) {
            sceneListeners[overlayRequest.scene]?.remove(overlayRequest)
        }
    }

    /**
     * Removal relies on equality, which here means the same bean instance.
     */
    override fun showOverlay(bean: OverlayBean) {
        synchronized(overlayList) {
            overlayList.remove(bean)
        }
    }

    private fun deliverOverlays(listener: OverlayRequest) {
        // The listener receives a copy, so changes it makes never touch the stored list.
        val beans = synchronized(overlayList) { ArrayList(overlayList) }
        listener.pickBean(beans = beans)
    }

    private class RefreshJob(
        val channel: String,
        val job: Job,
    ) {
        fun cancel() {
            job.cancel()
        }

        /**
         * True only for the same channel while the job is still running. Completed or cancelled
         * jobs return false.
         */
        fun isActiveFor(channel: String): Boolean {
            return this.channel == channel && job.isActive
        }

        override fun toString(): String {
            return "RefreshJob(channel='$channel', job=$job)"
        }
    }

    /**
     * Uncaught coroutine errors are only logged.
     */
    private class OverlayErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.logError("OverlayDataRepo", "coroutine error", exception)
        }
    }
}
