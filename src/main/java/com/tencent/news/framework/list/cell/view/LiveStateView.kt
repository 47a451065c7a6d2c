/*
 * Contract for a view that either shows its living state or hides.
 */
package com.tencent.news.framework.list.cell.view

interface LiveStateView {
    fun showLiving()

    fun hide()
}
