package com.tencent.news.infalter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread

/**
 * Implementations run on the UI thread and may return null to signal that no view was made.
 */
interface ViewInflater {
    /**
     * 加载view的方法，请勿在inflate方法处做太多耗时操作
     * @param context [Context] top activity
     * @param layoutRes [Int] 要加载的View的LayoutId
     * @param parent [ViewGroup] 父布局
     * @param attachToParent [Boolean] 是否加载到parent中
     */
    @UiThread
    fun inflate(context: Context, layoutRes: Int, parent: ViewGroup?, attachToParent: Boolean): View?
}
