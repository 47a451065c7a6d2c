/*
 * Registers itself on the given RecyclerView at construction and keeps the last dx and dy
 * reported, overwritten by each callback rather than summed, until reset zeroes them.
 */
package com.tencent.news.qndetail.scroll.impl

import androidx.recyclerview.widget.RecyclerView

class ScrollOffsetListener(view: RecyclerView) : RecyclerView.OnScrollListener() {

    var dx = 0
        private set

    var dy = 0
        private set

    init {
        view.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        this.dx = dx
        this.dy = dy
    }

    fun reset() {
        dx = 0
        dy = 0
    }
}
