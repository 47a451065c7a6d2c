/*
 * Wraps the Hippy image view so that a request callback with state 2 is dropped while the view's
 * URL fetch state is also 2; every other callback reaches the parent.
 */
package com.tencent.news.hippy.framework.view

import android.content.Context
import com.tencent.mtt.hippy.views.image.HippyImageView
import com.tencent.mtt.supportui.adapters.image.IDrawableTarget

class QNImageView(context: Context) : HippyImageView(context) {
    override fun handleImageRequest(target: IDrawableTarget?, state: Int, arg: Any?) {
        if (state == 2 && mUrlFetchState == 2) return
        super.handleImageRequest(target, state, arg)
    }
}
