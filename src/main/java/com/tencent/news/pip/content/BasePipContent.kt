/*
 * Base for picture-in-picture content strategies: subclasses attach and size the view and adjust
 * window params, while protected helpers pass button actions to an optional host given through
 * setHost.
 */
package com.tencent.news.pip.content

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.tencent.news.pip.PipConfig
import com.tencent.news.pip.PipController
import com.tencent.news.pip.PipController2
import com.tencent.news.pip.action.ActionsListener

abstract class BasePipContent : ActionsListener {
    private var host: PipController? = null

    abstract fun attachContent(controller: PipController2, group: ViewGroup, view: View)

    abstract fun updateLayout(manager: WindowManager?, group: ViewGroup, config: PipConfig)

    abstract fun applyLayoutParams(params: WindowManager.LayoutParams, config: PipConfig?)

    /**
     * Calls the host's close(), and does nothing until setHost has supplied a non-null host.
     */
    protected fun requestExpand() {
        host?.close()
    }

    protected fun requestClose() {
        host?.onStop()
    }

    fun setHost(host: PipController?) {
        this.host = host
    }
}
