/*
 * Registers an AlphaReceiver for a view on a video view, returning silently if either is null.
 */
package com.tencent.news.video.view.controllerview.receiver

import android.view.View
import com.tencent.news.video.TNVideoView

fun attachAlphaReceiver(view: View?, tnVideoView: TNVideoView?, alphaEnabled: Boolean = false) {
    view ?: return
    tnVideoView ?: return

    tnVideoView.addReceiver(AlphaReceiver(view, alphaEnabled))
}
