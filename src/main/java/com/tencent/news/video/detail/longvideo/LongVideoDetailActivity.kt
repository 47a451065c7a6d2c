/*
 * Hosts the IP long-video detail page. It first turns the launch bundle into an Item. Once the
 * page layout is inflated, it builds the action bar, the IpLongVideoPlayer and the tips switcher
 * and registers them in the page's service locator. Only then does it hand the page its root view
 * and an IpWidgetProvider. The seek interceptor restored in parseIntent reaches the player only if
 * parseIntent has run before onViewCreated. The activity also registers itself as sliding, quit
 * and share host, and it passes touch and configuration events to the report collector.
 */
package com.tencent.news.video.detail.longvideo

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import com.tencent.news.extension.findChildView
import com.tencent.news.history.api.HistoryRecordCapability
import com.tencent.news.kkvideo.detail.longvideo.PageLifecycleDispatcher
import com.tencent.news.kkvideo.detail.longvideo.ip.IpWidgetProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.video.IpInfo
import com.tencent.news.qnplayer.VideoPlayer
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.ui.mainchannel.KeepAliveMarker
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.detail.longvideo.services.IpLongVideoPlayer
import com.tencent.news.video.detail.longvideo.widget.LongVideoActionBar
import com.tencent.news.video.detail.longvideo.widget.LongVideoCommentWidget
import com.tencent.news.video.detail.longvideo.widget.VideoTipsSwitcher
import com.tencent.news.video.VideoIds
import com.tencent.news.video.interceptor.InterceptorFactory
import com.tencent.news.video.interceptor.SeekInterceptor
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.base.QuitCapable
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * IP播放页
 */
@LandingPage(path = ["/video/ip/detail"], alias = ["223"])
class LongVideoDetailActivity : AbsLongVideoDetailActivity(), HistoryRecordCapability, KeepAliveMarker {

    /**
     * onViewCreated passes whatever value this holds at that moment into the player, so it may
     * still be null.
     */
    private var interceptor: SeekInterceptor? = null

    override fun onViewCreated(page: DetailPage, rootView: View) {
        // The !! on this and the other view lookups makes a layout that lacks these views fail at
        // once with a NullPointerException.
        val videoView = findChildView<TNVideoView>(VideoIds.videoView, rootView)!!
        val actionBar = LongVideoActionBar(
            findChildView<FrameLayout>(ResIds.actionBarContainer, rootView)!!,
            this
        )
        val services = page.services
        // The player gets the action bar's invokeLike as its like callback, the page's lifecycle
        // dispatcher, the whole locator and the interceptor.
        val player =
            IpLongVideoPlayer(rootView.context, videoView, findChildView(VideoIds.ipPlayerFirstView, rootView), findChildView(VideoIds.ipPlayerSecondView, rootView), findChildView(VideoIds.ipPlayerThirdView, rootView), this, actionBar::invokeLike, services.getService(PageLifecycleDispatcher::class.java), services, interceptor)
        actionBar.setSnapShowMethod(player)
        // Both services are registered before onPageViewCreated below, so they are already in the
        // locator while the page sets up its views.
        services.registerService(VideoPlayer::class.java, player)
        val tipsSwitcher = VideoTipsSwitcher(context, player.attachBehaviorCore, player.playerViewUi, findChildView<ViewStub>(ResIds.tipsViewStub, rootView)!!, videoView)
        services.registerService(NextVideoTipView::class.java, tipsSwitcher)

        page.onPageViewCreated(rootView, IpWidgetProvider(LongVideoCommentWidget(rootView.context), actionBar))
        player.getProgressController().addListener(videoProgressController)
    }

    override fun parseIntent(bundle: Bundle?) {
        super.parseIntent(bundle)
        // An Item is built only when the superclass left mItem null, so an Item passed in directly
        // is kept unchanged.
        if (mItem == null) {
            mItem = parseItem(bundle)
            // The parsed Item is stored under the detail key, so later reads of these extras see
            // it.
            bundle?.putParcelable("com.tencent.news.detail", mItem)
            // The page's handleBundle reads the intent's extras afresh, so the bundle goes back into the intent.
            bundle?.let { intent?.replaceExtras(it) }
        }
        interceptor = InterceptorFactory.restoreInterceptor(bundle)
    }

    override fun setupPage(page: DetailPage) {
        super.setupPage(page)
        page.services.registerService(SlidingControl::class.java, this)
        page.services.registerService(QuitCapable::class.java, this)
        page.services.registerService(ShareDialogHolder::class.java, this)
    }

    private fun parseItem(arguments: Bundle?): Item {
        // A null bundle or an empty scheme_param returns this Item with only articletype set, the
        // same 223 as the landing-page alias.
        val item = Item().apply { articletype = "223" }
        if (arguments == null) return item

        val urlParam = arguments.getString("scheme_param")
        if (TextUtils.isEmpty(urlParam)) return item

        val srcUri = Uri.parse(urlParam)
        item.setId(srcUri.getQueryParameter("id") ?: "")
        item.ipInfo = IpInfo().apply {
            ipId = srcUri.getQueryParameter("ipid")
            seasonId = srcUri.getQueryParameter("seasonid")
            spId = srcUri.getQueryParameter("episodeid")
        }

        val needTop = (srcUri.getQueryParameter("needTop") ?: "")
        // The URI value is copied only when it is non-empty and the bundle has no needTop of its
        // own, so an explicit extra wins.
        if (needTop.isNotEmpty() && !arguments.containsKey("needTop")) {
            arguments.putString("needTop", needTop)
        }

        return item
    }

    override fun addSlideCaller(interceptor: SlidingControl.SlideInterceptor?) = SlideInterceptorRegistry.addSlideInterceptor(this, interceptor)
    override fun removeSlideCaller(interceptor: SlidingControl.SlideInterceptor?) = SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor)
    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    /**
     * Both bodies are empty and skip super, so nothing is saved to or restored from the
     * instance-state bundle here.
     */
    override fun onSaveInstanceState(outState: Bundle) {}
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}
    override fun canRecord(): Boolean = true

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The collector is told about the event twice: once before dispatch with handled false and
        // the last flag true, then after dispatch with the real result and that flag false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        val handle = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handle, false)
        return handle
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
