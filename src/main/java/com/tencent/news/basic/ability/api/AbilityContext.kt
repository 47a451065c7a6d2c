/*
 * Gives abilities an optional Android context and a view lookup by id.
 */
package com.tencent.news.basic.ability.api

import android.content.Context
import android.view.View

/**
 * 能力上下文
 */
interface AbilityContext {
    val context: Context?

    fun getViewById(id: Int): View? = null
}
