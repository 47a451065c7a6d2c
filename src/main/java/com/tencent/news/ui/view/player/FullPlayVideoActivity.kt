package com.tencent.news.ui.view.player

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.autoreport.PageReport
import com.tencent.news.extension.ActivityExtraDelegate
import com.tencent.news.kkvideo.detail.DarkModeUtils
import com.tencent.news.kkvideo.detail.SystemUiHelper
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryHelper
import com.tencent.news.kkvideo.utils.WatchHistoryUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.video.OfflineVideoParam
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.qnplayer.PlayItem
import com.tencent.news.qnplayer.TextSource
import com.tencent.news.qnplayer.UrlSource
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.view.DialogBuilder
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResIdsExtra
import com.tencent.news.video.interceptor.HistoryProgress
import com.tencent.news.video.interceptor.SeekInterceptor
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/video/live/full_screen"])
class FullPlayVideoActivity : BaseActivity(), VideoPlayerListener {

    private lateinit var rootLayout: FrameLayout
    private lateinit var mVideoRightsFlag: View
    private lateinit var videoPlayer: FullVideoPlayer

    /**
     * The Item extra may be absent, so item is nullable and every use below handles null.
     */
    private val itemHolder = ActivityExtraDelegate<Item>("com.tencent.news.detail")
    val item by itemHolder
    private val channelHolder = ActivityExtraDelegate<String>("com.tencent_news_detail_chlid")
    val channel by channelHolder

    /**
     * Stays empty when the extra is missing; it is still used as the key for HistoryProgress and
     * for saving progress on completion.
     */
    private var playVideoId: String = ""

    // Declared here, as in the base activity, so that the compiler sees one member where the two bases' meet.
    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    override fun onConfigurationChanged(newConfig: Configuration) {
        // 切回竖屏时退出全屏播放页
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // finish() only queues the close, so super and the EventCollector call below still run
            // in this same call.
            quitActivity()
        }
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DarkModeUtils.setDarkStatusBar(this, true)
        // Repeated in onResume so the system bars are hidden again after the page comes back to
        // the front.
        SystemUiHelper.hideSystemUi(this)
        disableSlidingLayout(true)

        setContentView(VideoResIds.fullPlayVideoLayout)
        rootLayout = findViewById(ResIds.rootLayout)

        mVideoRightsFlag = findViewById(ResIds.videoRightsFlag)
        val view = TNVideoView(this)
        val historyHelper = LongVideoHistoryHelper
        // This same recorder goes to the player and to the HistoryProgress below, so both work
        // from one watch record.
        val watchRecorder = FullWatchRecorder(historyHelper, item)
        videoPlayer = FullVideoPlayer(this, view, this, this, item, watchRecorder)
        // Index 0 puts the video view first among rootLayout's children, so it draws beneath the
        // views inflated from the layout.
        rootLayout.addView(view, 0)

        setPageInfo()

        // 视频视屏播放信息，视频播放对象
        playVideoId = intent.getStringExtra("com.tencent.news.play_video") ?: ""
        val videoUrl = intent.getStringExtra("com.tencent.play_video_url")
        val isCopyRightVideo =
            intent.getBooleanExtra("com.tencent.news.play.video.copyright", false)
        // A missing extra reads as false, which shows the rights flag; only an explicit true hides
        // it.
        if (isCopyRightVideo) {
            mVideoRightsFlag.visibility = View.GONE
        } else {
            mVideoRightsFlag.visibility = View.VISIBLE
        }

        // Null only when item is null and both the video id and the URL are null or empty.
        val playItem = createPlayerSource(item, playVideoId, videoUrl)

        // 如果媒体为空，没法创建播放对象，
        if (playItem == null) {
            finish()
            return
        }

        // An offline parameter replaces the segment list with a single-element list.
        intent.getParcelableExtra<OfflineVideoParam>("offline_video")?.let { param ->
            playItem.segments = listOf(param)
        }
        videoPlayer.apply {
            // Added before setSource and prepareAndStart so the interceptor is in place when
            // playback begins; with no item the id passed is an empty string.
            attachBehaviorCore.addInterceptor(SeekInterceptor(item?.id ?: "", HistoryProgress(playVideoId, watchRecorder), true, true))
            setSource(playItem)
            // 视频开始播放播放
            prepareAndStart(false, false)
        }
    }

    // 优先使用 item，其次使用 vid，最后使用播放地址
    fun createPlayerSource(item: Item?, playVideoId: String?, videoUrl: String?): PlayItem<*>? {
        // The first non-empty choice wins: for example, item null, id "" and a non-empty URL gives
        // UrlSource, while a present item gives ItemSource even when an id is also passed.
        return when {
            item != null -> ItemSource(item)
            playVideoId.isNullOrEmpty().not() -> TextSource(playVideoId!!)
            videoUrl.isNullOrEmpty().not() -> UrlSource(videoUrl!!)
            else -> null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The player core sees the key first, and the activity handles it only when the core
        // returns false.
        return videoPlayer.attachBehaviorCore.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back closes the page directly only before the player is ready; super.onKeyUp
                // still runs afterwards.
                if (!videoPlayer.attachBehaviorCore.isPlayerReady()) {
                    quitActivity()
                }
            }
            KeyEvent.KEYCODE_MENU -> {
                // Repeated MENU key-ups are consumed here, so only the first reaches the base
                // activity.
                if (event.repeatCount > 0) {
                    return true
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        SystemUiHelper.hideSystemUi(this)
    }

    override fun onVideoComplete(isPlayCompleted: Boolean) {
        // 更新历史播放记录
        WatchHistoryUtils.saveProgress(true, videoPlayer.attachBehaviorCore, playVideoId)
        quitActivity()
    }

    override fun onVideoStop(isPlaying: Int, errCode: Int, msg: String?) {
        // An error code of 0 counts as a normal stop and closes the page without a dialog.
        if (errCode != 0) {
            val errorDialog = DialogBuilder.createDialogBuilder(this)
                .setMessage(msg)
                .setPositiveButton(VideoResIdsExtra.errorDialogButton) { _, _ ->
                    quitActivity()
                }
                .setCancelable(false)
                .show()
            errorDialog.show()
        } else {
            quitActivity()
        }
    }

    /**
     * Every exit path in this activity goes through here, so any extra work on leaving belongs in
     * this method.
     */
    override fun quitActivity() {
        finish()
    }

    /**
     * Reports the page once, with the item's id, report parameters and the channel from the
     * intent.
     */
    override fun setPageInfo() {
        PageReport.PageReportBuilder()
            .setPage(this, "pg_full_play_video")
            .contentId(ItemStaticMethod.safeGetId(item))
            .addParams(ItemReportParams.getReportMap(item))
            .dynamicParams(ItemReportParams.getItemReporter(item))
            .addParam("chl_id", channel)
            .addParam("is_landing_page", false)
            .reportNow()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The collector is told about the event before dispatch, then again with the real dispatch
        // result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }
}
