/*
 * Collects adjusters in the order they are added and exposes the list through
 * AdjusterListProvider.
 */
package com.tencent.news.video.view.controllerview.view

class AdjusterList : AdjusterListProvider {
    override val adjusters = ArrayList<Adjuster>()

    fun addAdjuster(adjuster: Adjuster) {
        adjusters.add(adjuster)
    }
}
