package com.tencent.news.qnplayer.ui.widget

import android.view.View

/**
 * 1. Provide view and index to a holder.
 * 2. Declare Visibility [setVisible]
 * 3. Declare [bind]
 */
abstract class BaseHolder<D>(val view: View, val index: Int) {
    /**
     * Each holder decides how it shows or hides its own view.
     */
    abstract fun setVisible(visible: Boolean)
    abstract fun bind(position: Int, data: D)
}
