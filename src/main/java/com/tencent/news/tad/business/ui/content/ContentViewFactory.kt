/*
 * Creates a non-null content View for a given Android context.
 */
package com.tencent.news.tad.business.ui.content

import android.content.Context
import android.view.View

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ContentViewFactory {

    fun create(context: Context): View
}
