/*
 * Stores the current elapsedRealtime in the list view's preDraw field when run.
 */
package com.tencent.news.hippy.ui.view

import android.os.SystemClock
import android.view.View

class ViewRedrawTask(
    private val view: View,
    private val listView: QNListView
) : Runnable {

    override fun run() {
        listView.preDraw = SystemClock.elapsedRealtime()
    }
}
