/*
 * Router-exposed contract for building, from a Context, a card's outer view, its empty-state view
 * and its content view.
 */
package com.tencent.news

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.qnrouter.annotation.Api

@Api
interface CardViewFactory {
    fun create(context: Context): ViewGroup
    fun createEmptyView(context: Context): ViewGroup
    fun createContentView(context: Context): ViewGroup
}
