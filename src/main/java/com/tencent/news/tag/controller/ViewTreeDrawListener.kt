/*
 * One-shot pre-draw listener that unregisters itself on the first pass, then lets the catalogue
 * bar decide whether the expand button shows.
 */
package com.tencent.news.tag.controller

import android.view.ViewTreeObserver
import com.tencent.news.ui.view.BaseHorizontalRecyclerView

class ViewTreeDrawListener(private val recyclerView: BaseHorizontalRecyclerView, private val tagView: Tag724MultiTabCatalogueBarView) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // 移除预绘制监听器，防止重复调用
        recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
        // Always false here, so this first frame is cancelled and redrawn with the updated button
        // visibility.
        return tagView.adjustExpandedView()
    }
}
