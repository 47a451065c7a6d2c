/*
 * Hides or restores the navigation bar for full-screen video by setting or clearing two system UI
 * flags on the activity's decor view.
 */
package com.tencent.news.kkvideo.detail

import android.app.Activity
import android.content.Context
import android.view.View
import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * 一些关于 SystemUiVisibility 基础改变的操作
 */
object SystemUiHelper {
    /**
     * 隐藏 windows 虚拟按键栏
     */
    @JvmStatic
    fun hideSystemUi(context: Context) {
        // A remote switch turns both calls into no-ops, and contexts that are not an Activity are
        // skipped too.
        if (RemoteValueConfig.isVideoFullscreenHideNaviDisabled()) return
        (context as? Activity)?.window?.decorView?.apply {
            systemUiVisibility = (systemUiVisibility or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * 显示 windows 虚拟按键栏
     */
    @JvmStatic
    fun showSystemUi(context: Context) {
        if (RemoteValueConfig.isVideoFullscreenHideNaviDisabled()) return
        (context as? Activity)?.window?.decorView?.apply {
            // Clears just these two flags and keeps every other visibility bit as it was.
            systemUiVisibility = (systemUiVisibility and
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv())
        }
    }
}
