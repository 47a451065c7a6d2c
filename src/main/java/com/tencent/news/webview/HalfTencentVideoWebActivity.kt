/*
 * Shows a web page as a half-height activity that is pushed down by a top margin. onCreate sizes
 * the page from a top-margin extra, shows or hides the title row from another extra, and wires two
 * views to quit. After that, web titles fill the title view, each resume asks the previous
 * activity to resume its video, and touch and configuration events are also reported to
 * EventCollector.
 */
package com.tencent.news.webview

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.h5_detail.H5DetailLayoutIds
import com.tencent.news.h5_detail.H5DetailResIds
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.DrawableRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.component.DrawableIds
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResumable
import com.tencent.news.video.cast.floatwindow.FloatExcludedPage
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/newsdetail/web/video/auth/half"], alias = ["230"], aliasWrapper = [TencentVideoWebAliasWrapper::class])
class HalfTencentVideoWebActivity : TencentVideoWebActivity(), FloatExcludedPage {
    /**
     * Lazy lookups resolve on first read, so they must only be read once the layout is in place,
     * that is after super.onCreate.
     */
    private val titleView: TextView by lazy { findViewById(H5DetailResIds.resIdSixth) }
    private val titleArea: View by lazy { findViewById(H5DetailResIds.resIdSeventh) }
    /**
     * Color resource for the root background; applyTheme replaces it with attrGroup4Sub16 when the
     * is_transparent extra is true.
     */
    private var defaultBgColor = AttrRes2.attrGroup2Sub22

    private fun adjustWebPageHeight() {
        val intent = intent
        // A missing extra or key gives 0, and any value of 0 or less leaves the layout untouched.
        val pageTopMargin = intent?.extras?.getInt("require_page_top_margin", 0) ?: 0
        if (pageTopMargin > 0) {
            // Example: a 2000 px screen and a 600 px margin give the container a top margin of 600
            // and view resIdFifth a height of 1400, so the page fills the rest of the screen.
            val newPageHeight = ScreenUtils2.getScreenHeight() - pageTopMargin

            ViewUtils.setTopMargin(findViewById(ResIds.pageContainer), pageTopMargin)
            ViewUtils.setHeightValueLp(findViewById(H5DetailResIds.resIdFifth), newPageHeight)
        }
    }

    private fun setQuitClickListener() {
        // A click on resIdFifth or resIdFourth quits; if a view is absent, the safe call skips it.
        val quitListener: (View) -> Unit = { quitActivity() }
        findViewById<View?>(H5DetailResIds.resIdFifth)?.setOnClickListener(quitListener)
        findViewById<View?>(H5DetailResIds.resIdFourth)?.setOnClickListener(quitListener)
    }

    override fun applyTheme() {
        super.applyTheme()
        val isTransparent = intent?.extras?.getBoolean("is_transparent", false) ?: false
        if (isTransparent) {
            defaultBgColor = AttrRes2.attrGroup4Sub16
        }
        // The same color is passed for both color arguments of setViewBackgroundColors.
        val color = this.resources.getColor(defaultBgColor)
        SkinHelper.setViewBackgroundColors(getRootView(), color, color)
    }

    override fun changeWebBrowserTitle(title: String) {
        super.changeWebBrowserTitle(title)

        // A blank title leaves the previous text in place, although super still receives it.
        if (title.isBlank()) {
            return
        }
        titleView.text = title
    }

    override fun getLayoutRes(): Int = H5DetailLayoutIds.half_tencent_video_web_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate runs.
        disableSlidingLayout(true)
        super.onCreate(savedInstanceState)

        adjustWebPageHeight()

        // hide_web_title defaults to false, so the title row is shown unless the extra asks to
        // hide it.
        val hideTitle = intent?.extras?.getBoolean("hide_web_title") ?: false
        ViewUtils.setVisibleOrGone(titleArea, !hideTitle)

        setQuitClickListener()
    }

    override fun onResume() {
        super.onResume()

        // Looks up the activity before this one; if it is VideoResumable, it is told to resume its
        // video each time this page resumes.
        val activity = ActivityMonitor.getPreviousMatchingActivity(this, null)

        if (activity is VideoResumable) {
            activity.forceResumeVideo()
        }
    }

    override fun setCreatePendingTransition() {
        // The page enters with half_web_page_enter, and the other side of the transition gets
        // null_animation.
        overridePendingTransition(DrawableRes2.half_web_page_enter, DrawableIds.null_animation)
    }

    override fun setFinishPendingTransition() {
        // On finish the page leaves with half_web_page_exit, mirroring the enter transition.
        overridePendingTransition(DrawableIds.null_animation, DrawableRes2.half_web_page_exit)
    }

    override fun isDisableTitleBar(): Boolean = true

    /**
     * 不需要主题
     */
    override fun enableSkin(): Boolean = false

    override fun addSlideCaller(interceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor)
    }

    override fun removeSlideCaller(interceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor)
    }

    /**
     * Replacement is disabled exactly when ImmersiveChecker allows immersive mode for this
     * activity.
     */
    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each event is reported once before dispatch and once after it, together with the
        // dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
