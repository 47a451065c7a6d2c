/*
 * Factory contract, marked @Api, for the view that serves as a publish entry.
 */
package com.tencent.news.publish.api

import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.LifecycleOwner

import com.tencent.news.global.provider.ValueSupplier
import com.tencent.news.qnrouter.annotation.Api

/**
 * 发布框入口的 View 的 factory
 */
@Api
interface PublishViewFactory {

    /**
     * The view and the dark-mode flag arrive through ValueSupplier instead of as fixed values, and
     * the view is placed in the given RelativeLayout.
     */
    fun createPublishEntryView(
        lifecycleOwner: LifecycleOwner,
        container: RelativeLayout,
        viewProvider: ValueSupplier<out View>,
        isDarkModeProvider: ValueSupplier<Boolean>
    ): PublishEntry

}
