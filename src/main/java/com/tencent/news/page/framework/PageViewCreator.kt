/*
 * Builds a plain View from a Context for a page.
 */
package com.tencent.news.page.framework

import android.content.Context
import android.view.View

interface PageViewCreator {
    fun create(context: Context): View
}
