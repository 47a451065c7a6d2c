/*
 * Couples a Hippy fragment's page lifecycle to a list view and a video player: it forwards create,
 * destroy and reset to the HippyFragmentCallback, and on show or hide it pushes a page event
 * through HippyApiBridge. onPageCreateView should run before setListView, because it sets
 * createTime and rearms pendingFirstShow, which the pre-draw report relies on. The player is built
 * from a VideoPage by PlayLogicFactory, either when setListView runs or lazily from getVideoLogic.
 * updatePlayerState starts playback and consumes the needRefresh flag that onRelease sets.
 */
package com.tencent.news.hippy.ui

import android.os.SystemClock
import com.tencent.news.extension.isTrue
import com.tencent.news.hippy.api.HippyApiBridge
import com.tencent.news.hippy.api.HippyRecyclerListener
import com.tencent.news.hippy.framework.report.HippyLoadRecord
import com.tencent.news.hippy.perf.PreDrawReporter
import com.tencent.news.hippy.ui.video.HippyVideoCallbacks
import com.tencent.news.hippy.ui.view.QNListView
import com.tencent.news.kkvideo.view.VideoPage
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.api.SubmenuViewApi
import com.tencent.news.video.api.VideoPlaybackManager
import com.tencent.news.video.playlogic.PlayLogicFactory
import com.tencent.news.video.playlogic.PlayLogicHost
import java.util.concurrent.atomic.AtomicBoolean

class HippyPageVideoController(private val fragment: AbsHippyBaseFragment, private val viewDelegate: HippyFragmentCallback) : HippyListItemHost {

    private var videoFragment: VideoPage? = null
    private var player: PlayLogicHost? = null
    private var listView: QNListView? = null
    private var item: Item? = null
    private var needRefresh = false
    private var lastPageEvent: String? = null
    /**
     * Stays -1 until onPageCreateView stores the elapsed-realtime timestamp that the pre-draw
     * report measures from.
     */
    private var createTime: Long = -1
    /**
     * Rearmed on each onPageCreateView and cleared by onHide or by the first setListView that
     * claims it, so at most one pre-draw report is scheduled per created view.
     */
    private var pendingFirstShow = AtomicBoolean(true)

    override fun getListView(): QNListView? {
        return listView
    }

    override fun onHide() {
        sendPageEvent("pageOnHide")
        pendingFirstShow.set(false)
    }

    override fun onPageCreateView() {
        createTime = SystemClock.elapsedRealtime()
        pendingFirstShow.set(true)
        val loadRecord = HippyLoadRecord()
        HippyLoadRecord.HippyLoadTimer.markStart(loadRecord)
        fragment.getHippyHelper().setReportListener(loadRecord)
        viewDelegate.onBindFragment(fragment.containerView, loadRecord, item)
    }

    override fun onPageDestroyView() {
        viewDelegate.onShow()
    }

    override fun onShow() {
        // 挂在前台, 检测是否需要刷新播放器
        updatePlayerState()
        sendPageEvent("pageOnShow")
    }

    override fun setItem(item: Item?) {
        this.item = item
    }

    private fun sendPageEvent(typeEvent: String) {
        if (fragment.isFeatureEnabled(typeEvent)) return
        // Consecutive duplicates are dropped: show, show, hide sends pageOnShow once and then
        // pageOnHide, while show, hide, show sends all three.
        if (typeEvent == lastPageEvent) return
        lastPageEvent = typeEvent
        // The event payload is the JSON of a one-key map from pageId to the fragment's page id.
        val map = HashMap<String, Any?>()
        map["pageId"] = fragment.getPageId()
        Services.get(HippyApiBridge::class.java)?.let {
            it.setTabParams(typeEvent, GsonProvider.getGsonInstance().toJson(map))
        }
    }

    private fun initVideoPlayer(mode: Int) {
        var fragment: VideoPage? = null
        val scroll = Services.get(HippyRecyclerListener::class.java)?.let { it.isRecyclerScrolling() }
        if (scroll != true) return
        Services.get(SubmenuViewApi::class.java)?.let { api ->
            fragment = api.getVideoPage(this.fragment.activity)
        }
        if (fragment == null) return
        videoFragment = fragment
        // A failed creation is swallowed and leaves player at its previous value. That value is
        // null when this is called from getVideoLogic, so the next getVideoLogic call tries again.
        try {
            player = Services.call(PlayLogicFactory::class.java)
                .createPlayLogic(mode, HippyVideoCallbacks(this.fragment), videoFragment!!)
        } catch (e: Exception) {
            // the page works without a player if it cannot be created
        }
        updatePlayerState()
    }

    override fun getVideoLogic(): PlayLogicHost? {
        // Creation is retried on every call while player is null, for example when no VideoPage
        // could be obtained earlier.
        if (player == null) {
            initVideoPlayer(13)
        }
        return player
    }

    private fun updatePlayerState() {
        if (videoFragment?.isFragmentShowing().isTrue) return
        if (player != null) {
            Services.call(VideoPlaybackManager::class.java)
                .startPlayback(videoFragment!!.getVideoPageLogic(), player)
            // needRefresh is set by onRelease and cleared here once the list view is unbound.
            if (needRefresh) {
                Services.get(HippyRecyclerListener::class.java)?.let { api ->
                    api.unbindRecyclerView(listView)
                }
                needRefresh = false
            }
        }
    }

    override fun onRelease() {
        needRefresh = true
    }

    override fun onReset() {
        viewDelegate.onHide()
    }

    override fun setListView(listView: QNListView) {
        this.listView = listView
        initVideoPlayer(listView.getVideoPlayMode())
        // compareAndSet claims the flag even when the page is not showing, so a list view bound
        // while the page is hidden uses up the report for that created view.
        if (pendingFirstShow.compareAndSet(true, false) && fragment.isPageShowing()) {
            PreDrawReporter.waitForPreDraw(createTime, listView)
        }
    }
}
