/*
 * Base activity for car pages that sets up the window, reads the channel from the intent and hosts
 * a routed list fragment. onCreate sizes the status bar placeholder from remote config. It then
 * calls parseIntent, initBackgroundImage and initFragment in that order, so subclasses have
 * channelId and channelModel before the background and fragment are built. Intent extras are saved
 * under current_page_info and merged back on recreation. A large aspect-ratio change recreates the
 * activity, and touch and configuration events are reported to EventCollector.
 */
package com.tencent.news.car.page

import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcel
import android.os.PersistableBundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import car.api.model.CarChannelModel
import com.tencent.news.car.utils.CarLog
import com.tencent.news.car.utils.CarRemoteConfig
import com.tencent.news.car.utils.getImmersiveHeight
import com.tencent.news.car.utils.getMaxBundleSize
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.ui.NavActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.math.abs

/**
 * 基础Activity通用能力
 */
abstract class CarShellActivity : NavActivity() {

    /**
     * Set by initFragment to the routed fragment, or null when the route does not return a
     * BaseListFragment.
     */
    var listFragment: BaseListFragment? = null
        private set

    /**
     * 当前的频道ID
     */
    var channelId = ""
        private set

    /**
     * 当前的频道模型
     */
    var channelModel: CarChannelModel? = null
        private set

    /**
     * 状态栏占位view
     */
    private var immersiveView: View? = null

    /**
     * 搭配 onConfigurationChanged 监听屏幕旋转回调
     */
    private var screenRatio = 0f

    abstract fun getLayoutId(): Int
    abstract fun initBackgroundImage(channelModel: CarChannelModel?)
    abstract fun jumpPage(): String

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val screenWidth = newConfig.screenWidthDp
        val screenHeight = newConfig.screenHeightDp
        val curRatio = screenWidth.toFloat() / screenHeight.toFloat()
        // A ratio of 0 means there is no baseline yet, so it is only recorded. Otherwise a change
        // over 0.1 recreates the activity, e.g. going from 1920x720 dp (2.67) to 720x1920 dp
        // (0.375).
        if (screenRatio != 0f && abs(curRatio - screenRatio) > 0.1f) {
            screenRatio = curRatio
            activity?.recreate()
            CarLog.logDebug("CarShellActivity", "onConfigurationChanged ${context.javaClass.simpleName}")
        } else {
            screenRatio = curRatio
        }
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val config: Configuration? = resources.configuration
        // A null configuration leaves the ratio at 0, so the next configuration change only
        // records its ratio instead of recreating.
        screenRatio = if (config != null) {
            config.screenWidthDp.toFloat() / config.screenHeightDp.toFloat()
        } else {
            0f
        }
        // The saved page info (current_page_info) is merged into the intent so parseIntent and
        // initFragment see the same extras after recreation.
        if (savedInstanceState != null && intent != null) {
            savedInstanceState.getBundle("current_page_info")?.let { intent.putExtras(it) }
        }
        disableSlidingLayout(true)
        if (CarRemoteConfig.isGlobalShowStatusBar()) {
            //在{@code super.onCreate()}前，去掉全屏flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        super.onCreate(savedInstanceState)
        // The layout must be set before looking up the placeholder and before initFragment, whose
        // route targets the fragment container inside it.
        setContentView(getLayoutId())
        immersiveView = findViewById(ResIds.immersiveViewId)
        if (CarRemoteConfig.isGlobalShowStatusBar()) {
            // With the status bar shown, the placeholder takes the immersive height; otherwise it
            // collapses to zero height.
            ViewUtils.setHeightValueLp(immersiveView, getImmersiveHeight())
        } else {
            ViewUtils.setHeightValueLp(immersiveView, 0)
        }
        // parseIntent must run first, because initBackgroundImage receives channelModel and
        // initFragment routes with channelId.
        parseIntent()
        initBackgroundImage(channelModel)
        initFragment()
    }


    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // When the serialized state exceeds getMaxBundleSize, this overload returns without
        // calling super.
        if (isBundleTooLarge(outState)) {
            CarLog.logInfo("CarShellActivity", "onSaveInstanceState bundle too large")
            return
        }
        super.onSaveInstanceState(outState, outPersistentState)
    }

    open fun parseIntent() {
        // Missing extras give an empty channel id and a null model, and a serialized value of
        // another type also yields null through the safe cast.
        channelId = intent?.getStringExtra("com.tencent_news_detail_chlid") ?: ""
        channelModel = intent?.getSerializableExtra("com.tencent.news.list.protocol.IChannelModel") as? CarChannelModel?
    }

    /**
     * Measures the bundle by writing it to a Parcel and reading dataSize. If writing throws, size
     * stays 0 and it is 0 that gets compared with the limit.
     */
    private fun isBundleTooLarge(bundle: Bundle): Boolean {
        var size = 0
        try {
            val parcel = Parcel.obtain()
            bundle.writeToParcel(parcel, 0)
            size = parcel.dataSize()
            parcel.recycle()
        } catch (t: Throwable) {
        }
        return size > getMaxBundleSize()
    }

    open fun initFragment() {
        // Routes jumpPage() with the channel id into the fragment container, passes along all
        // intent extras, and keeps the result only if it is a BaseListFragment.
        listFragment =
            RouterFacade
                .requestFromUrlChannel(this, jumpPage(), channelId)
                .setContainer(ResIds.fragmentContainerId, "car_fragment_container")
                .putExtras(intent.extras)
                .goForFragmentReturn(true) as? BaseListFragment
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current intent extras, which onCreate merges back into the intent after
        // recreation.
        outState.putBundle("current_page_info", intent?.extras)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The collector is called before and after dispatch, the second time with the dispatch
        // result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val ret: Boolean = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false)
        return ret
    }

    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)
    override fun addSlideCaller(interceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor)
    }

    override fun removeSlideCaller(interceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor)
    }
}
