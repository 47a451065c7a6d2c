/*
 * Hosts a long-video detail screen whose behaviour lives in a DetailPage. onCreate builds the page
 * and lets it accept or reject the intent extras. It then ties the page to this activity's
 * lifecycle and services, sets the page layout and hands the root view to subclasses. Back and key
 * events reach the page first, and touch and configuration events are mirrored to EventCollector.
 */
package com.tencent.news.video.detail.longvideo

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.annotation.CallSuper
import com.tencent.news.actionbar.ShareActionController
import com.tencent.news.base.QuitCapable
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.longvideo.createLongVideoPage
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qnplayer.VideoPlayer
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.ShareDialogController
import com.tencent.news.share.sharedialog.ShareSheetDialog
import com.tencent.news.ui.AbsDetailActivity
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.usergrowth.api.interfaces.GrowthVideoProvider
import com.tencent.news.usergrowth.api.model.GrowthVideoInfo
import com.tencent.news.video.detail.VideoDetailMarker
import com.tencent.news.video.pip.PipModeListener
import com.tencent.news.video.videoprogress.PlayProgressListener
import com.tencent.qqlive.module.videoreport.collect.EventCollector

abstract class AbsLongVideoDetailActivity : AbsDetailActivity(), VideoDetailMarker, PipModeListener {

    /**
     * Assigned in onCreate; the back and key handlers read it, so they rely on onCreate having
     * assigned it.
     */
    lateinit var page: DetailPage

    /**
     * Reads mItem at call time, so the item set by parseIntent must already be there.
     */
    open fun createPage(): DetailPage = createLongVideoPage(context, mItem)

    /**
     * Overrides must call super, which adds the page's lifecycle observer and registers this
     * activity as both SlidingControl and QuitCapable.
     */
    @CallSuper
    open fun setupPage(page: DetailPage) {
        lifecycle.addObserver(page.lifecycleObserver)
        page.services.registerService(SlidingControl::class.java, this)
        page.services.registerService(QuitCapable::class.java, this)
    }

    abstract fun onViewCreated(page: DetailPage, rootView: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = createPage()
        // A page that rejects the extras ends the activity before any setup, layout or
        // onViewCreated.
        if (!page.handleBundle(intent?.extras)) {
            quitActivity()
            return
        }
        setupPage(page)
        setContentView(page.getLayoutRes())
        onViewCreated(page, contentView)
        checkAutoInteraction()
    }

    override fun onBackPressed() {
        if (page.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (page.onKeyDown(keyCode, event)) {
            return true
        }
        // The registered VideoPlayer gets the key only when the page declines it; with no player
        // registered the result is null.
        val onKeyDownB: Boolean? = page.services.getService(
            VideoPlayer::class.java
        )?.onKeyDown(keyCode, event)
        if (onKeyDownB.isTrue()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Without an item nothing is dispatched; otherwise a ShareActionController keyed by the item
     * id and schemaParams is disabled and then asked to dispatch.
     */
    open fun checkAutoInteraction() {
        val item = mItem ?: return
        val controller = ShareActionController(
            ItemStaticMethod.safeGetId(item),
            this,
            schemaParams
        )
        controller.setEnabled(false)
        controller.dispatchActions()
    }

    override fun onResume() {
        super.onResume()
        // Every resume turns the status bar light mode back off.
        setStatusBarLightMode(false)
    }

    override fun isStatusBarLightMode(): Boolean = mIsStatusBarLightMode

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // EventCollector sees each touch event twice: before dispatch with a false result, and
        // afterwards with the real one.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    override fun createShareDialog(): ShareDialogController {
        return ShareSheetDialog(context)
    }

    /**
     * Description: 成长视频上报参数info
     */
    private var growthVideoInfo: GrowthVideoInfo? = null

    /**
     * Description: 视频播放时间监听
     */
    val videoProgressController: PlayProgressListener = LongVideoProgressListener(this)

    override fun getIntentData(intent: Intent?) {
        super.getIntentData(intent)
        parseIntent(intent?.extras)
    }

    @CallSuper
    open fun parseIntent(bundle: Bundle?) {
        mItem = bundle?.getParcelable<Item>("com.tencent.news.detail")
        // If the extras are absent, the item and growth info stay null and the channel falls back
        // to news_news_top.
        mChlid =
            bundle?.getString("com.tencent_news_detail_chlid") ?: "news_news_top"
        growthVideoInfo = bundle?.getParcelable("growth_video_info")
    }

    override fun enterPipMode() {
        // 进入画中画时直接关闭页面
        quitActivity()
    }

    private fun reportGrowthVideo(playSeek: Long) {
        Services.instance()
        // If the provider or its callback is missing, no report is made; growthVideoInfo is null
        // when the intent lacked it.
        Services.get(GrowthVideoProvider::class.java)?.getVideoCallback()?.onVideoProgress(
            playSeek, growthVideoInfo
        )
    }

    companion object {
        /** The progress listener's growth report: the played position goes to reportGrowthVideo. */
        @JvmStatic
        fun dispatchGrowthReport(activity: AbsLongVideoDetailActivity, playSeek: Long, duration: Long, progress: Int) {
            activity.reportGrowthVideo(playSeek)
        }
    }
}
