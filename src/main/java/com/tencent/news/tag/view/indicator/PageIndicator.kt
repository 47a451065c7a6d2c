/*
 * Contract for an indicator that exposes its items and accepts a selection tracker.
 */
package com.tencent.news.tag.view.indicator

interface PageIndicator {
    fun getCount(): Int
    fun getCurrentItem(): Int
    fun isEmpty(): Boolean
    fun refresh()
    fun attachTracker(tracker: IndicatorSelectionTracker)
}
