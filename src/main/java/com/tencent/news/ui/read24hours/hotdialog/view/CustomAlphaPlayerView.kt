/*
 * Extends the alpha video player so a caller can run code after its OpenGL components initialize.
 * openInitCallback is read inside the action given to ActionDispatch.postAction, not during init,
 * and a null callback is skipped.
 */
package com.tencent.news.ui.read24hours.hotdialog.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.mt.alphaplayer.AlphaPlayerView
import com.tencent.news.extension.ActionDispatch

class CustomAlphaPlayerView(context: Context?, attrs: AttributeSet?) : AlphaPlayerView(context, attrs) {

    var openInitCallback: (() -> kotlin.Unit)? = null

    override fun onOpenGLComponentsInit() {
        super.onOpenGLComponentsInit()

        ActionDispatch.postAction {
            openInitCallback?.invoke()
        }
    }
}
