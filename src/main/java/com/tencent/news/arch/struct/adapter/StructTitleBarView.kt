/*
 * Declares what a structured page needs from its title bar on top of PercentProxyHolder. This
 * covers refresh state, title and divider visibility, back and retry callbacks, and height.
 */
package com.tencent.news.arch.struct.adapter

import android.view.View
import androidx.annotation.DimenRes
import com.tencent.news.ui.page.component.PercentProxyHolder
import rx.functions.Action0
import rx.functions.Action1

interface StructTitleBarView : PercentProxyHolder {

    fun onRefreshFinish()
    fun onRefreshing()

    fun setVisibilityListener(listener: () -> Boolean)

    fun setTitleVisible(visible: Boolean)

    fun setOnBackClick(listener: Action1<View>?)

    fun setOnRetryClick(listener: Action0?)

    fun setHeightRes(@DimenRes resId: Int?)

    fun hideDivider()
}
