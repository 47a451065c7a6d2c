/*
 * Runnable that runs the given page's show animation when executed.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.view.View

class AnimShowRunnable(private val view: View, private val page: CommonSubPage) : Runnable {

    override fun run() {
        page.animShow()
    }
}
