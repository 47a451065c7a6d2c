package com.tencent.news.arch.struct.widget

import android.view.View
import com.tencent.news.arch.mvi.presentation.MviIntent
import com.tencent.news.core.page.model.PageSkinRes

/**
 * Widget 层的 `Intent`。
 *
 * 定义 Widget 子树可消费的事件集合：
 * - [EmptyIntent]：占位 intent
 * - [SkinChanged]：皮肤变化通知
 * - [Reload]：重新加载请求
 * - [Retry]：重试请求
 * - [ViewAttached]：携带宿主 View 的挂载通知
 */
sealed interface WidgetIntent : MviIntent {

    /**
     * Singleton with no payload, so every use shares one instance and compares equal by identity.
     */
    object EmptyIntent : WidgetIntent

    /**
     * 皮肤变化事件。
     *
     * @param expanded 标题栏是否展开（未折叠）
     * @param immersive 是否沉浸式
     * @param loading 默认取 [expanded] 与 [immersive] 同时成立（展开且沉浸，按钮用常规样式）
     * @param skinRes 当前的皮肤资源
     */
    class SkinChanged(
        val expanded: Boolean,
        val immersive: Boolean,
        val loading: Boolean = expanded && immersive,
        val skinRes: PageSkinRes? = null,
    ) : WidgetIntent {

    }

    /**
     * 重新加载当前 Widget。
     */
    class Reload : WidgetIntent {

    }

    /**
     * 重试当前 Widget 加载。
     */
    class Retry : WidgetIntent {

    }

    /**
     * 宿主 View 挂载后的通知。
     */
    class ViewAttached(
        internal val view: View?,

    ) : WidgetIntent {

    }
}
