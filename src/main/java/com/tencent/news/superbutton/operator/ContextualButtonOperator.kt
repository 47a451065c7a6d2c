/*
 * Contract for a ButtonContext operator that offers an optional ButtonCallback, takes context info
 * from a provider, and supports reset and release.
 */
package com.tencent.news.superbutton.operator

import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.superbutton.context.ButtonContext

/**
 * 可绑定上下文信息并提供回调的按钮操作器
 */
interface ContextualButtonOperator : ButtonContext {

    fun getCallback(): ButtonCallback?

    fun bindContextInfo(provider: IContextInfoProvider?)

    fun reset()

    fun release()
}
