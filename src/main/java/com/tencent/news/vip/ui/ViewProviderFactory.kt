/*
 * Creates a ViewProvider from a Context and an optional, nullable parent ViewGroup.
 */
package com.tencent.news.vip.ui

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ViewProviderFactory {
    fun createViewProvider(context: Context, parent: ViewGroup?): ViewProvider
}
