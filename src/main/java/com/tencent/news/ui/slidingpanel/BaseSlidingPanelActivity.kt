/*
 * Hosts a page inside an up-and-down sliding panel. onCreate turns off the base class's sliding
 * layout, takes the subclass's controller, installs its inflated root as content and then
 * initializes it with the intent. Quitting and the back key collapse the panel instead of
 * finishing, slide interceptors are kept per activity in SlideInterceptorRegistry, and
 * configuration changes and touches are reported to EventCollector.
 */
package com.tencent.news.ui.slidingpanel

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import com.tencent.news.res.DrawableRes2
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlideUpDownPanelController
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Base Activity to apply up-and-down sliding panel view to expand/collapse full screen view.
 */
abstract class BaseSlidingPanelActivity : BaseActivity() {

    lateinit var floatPageController: SlideUpDownPanelController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 禁用基类的滑动布局
        mDisableSlidingLayout = true

        // getPageController is called once here, and the lateinit field throws if any method reads
        // it before this line runs.
        floatPageController = getPageController()
        setContentView(floatPageController.inflateRoot())

        floatPageController.init(intent)
    }

    override fun addSlideCaller(method: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, method)
    }

    override fun removeSlideCaller(method: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, method)
    }

    override fun quitActivity() {
        // Only requests the COLLAPSED state; nothing here calls finish.
        floatPageController.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
    }

    override fun setCreatePendingTransition() {
        overridePendingTransition(DrawableRes2.drawableId9, DrawableRes2.drawableId8)
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed only while the panel is open; otherwise the base class handles the key.
        if (event.keyCode == KeyEvent.KEYCODE_BACK &&
            floatPageController.isPanelOpen()) {
            floatPageController.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            return true
        }

        return super.onKeyUp(keyCode, event)
    }

    abstract fun getPageController(): SlideUpDownPanelController

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    //向EventCollector上报触摸事件
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The first report passes false as the result and true as the last flag; after super
        // returns, the second passes the real consumed result and false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        return super.dispatchTouchEvent(ev).also {
            //上报本次点击事件是否被当前activity消费
            EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, it, false)
        }
    }

}
