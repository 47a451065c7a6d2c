/*
 * Content that adds the view straight into the group and resizes the group's window through
 * WindowManager when the config changes.
 */
package com.tencent.news.pip.content

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.tencent.news.pip.PipConfig
import com.tencent.news.pip.PipController2

class WindowPipContent : BasePipContent() {

    override fun attachContent(controller: PipController2, group: ViewGroup, view: View) {
        group.addView(view)
    }

    override fun updateLayout(manager: WindowManager?, group: ViewGroup, config: PipConfig) {
        // Skips resizing when there is no manager or the group's params are not
        // WindowManager.LayoutParams; otherwise updateViewLayout applies the new width and height.
        val manager = manager ?: return
        (group.layoutParams as? WindowManager.LayoutParams)?.let {
            it.width = config.width
            it.height = config.height
            manager.updateViewLayout(group, it)
        }
    }

    override fun applyLayoutParams(params: WindowManager.LayoutParams, config: PipConfig?) {

    }
}
