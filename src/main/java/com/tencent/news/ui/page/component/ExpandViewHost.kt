/*
 * Container contract for adding expand views. Both methods default to no-ops, so implementers
 * override only what they support.
 */
package com.tencent.news.ui.page.component

import android.view.View
import android.view.ViewGroup

/**
 * 可添加 expand view 的容器
 */
interface ExpandViewHost {
    fun addExpandView(view: View, params: ViewGroup.LayoutParams) {
        // 默认不做处理
    }

    fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) {
        // 默认不做处理
    }
}
