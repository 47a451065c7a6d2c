package com.tencent.news.arch.struct.widget

import android.view.View

/**
 * Widget 节点。
 *
 * 以 [view] 作为宿主视图，[onIntent] 接收输入意图，[onAttach] 绑定，[onDetach] 解除绑定。
 */
interface Widget {
    /** Widget 的宿主视图。 */
    val view: View

    /**
     * 处理 Widget 输入意图。
     *
     * @param intent 换肤、重试等输入意图。
     */
    suspend fun onIntent(intent: WidgetIntent)

    /**
     * 将 Widget 绑定到宿主。
     */
    fun onAttach() {
    }

    /**
     * 解除 Widget 与宿主的绑定。
     */
    fun onDetach()
}
