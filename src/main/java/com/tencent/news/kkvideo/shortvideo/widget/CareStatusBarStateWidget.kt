/*
 * Observes the page lifecycle taken from the vertical page handler and, on each resume, turns full
 * screen on only when the stored flag is true and the window is not in multi-window mode;
 * otherwise it passes false. setHideStatusBar only stores the flag, so a change takes effect at
 * the next onResume.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.kkvideo.detail.SystemUiHelper
import com.tencent.news.kkvideo.shortvideo.VideoPageHost
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.platform.ScreenUtils

/**
 * 页面 onResume 时根据 hideStatusBar 切换全屏
 */
class CareStatusBarStateWidget(contract: VideoPageHost) : DefaultLifecycleObserver {
    private lateinit var context: Context

    private val pageOperatorHandler = contract.verticalPageOperatorHandler

    private var pageLifecycle: Lifecycle? = null

    /**
     * 是否隐藏状态栏显示
     */
    private var hideStatusBar: Boolean = false

    init {
        context = contract.hostContext
        pageLifecycle = pageOperatorHandler?.getPageLifecycle()
        pageOperatorHandler?.registerBehavior(CareStatusBarStateWidget::class.java, this)
        // If the handler or its lifecycle is null, onResume is never called.
        pageLifecycle?.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        //如果是分屏，不设置全屏
        val isFullScreen = hideStatusBar && !ScreenUtils.isInMultiWindowMode2(context)
        // A context that is not an Activity is passed as null.
        AppEnv.setFullScreen(context as? Activity, isFullScreen)
        if (isFullScreen) {
            SystemUiHelper.hideSystemUi(context)
        }
    }

    fun setHideStatusBar(hide: Boolean) {
        hideStatusBar = hide
    }
}
