/*
 * Controls a module video: set or clear its capture listener, and release it.
 */
package com.tencent.news.ui.listitem.common

import com.tencent.news.widget.nb.view.ModuleVideoContainer

interface VideoModuleController {
    fun setVideoStateListener(listener: ModuleVideoContainer.CaptureListener?)

    fun release()
}
