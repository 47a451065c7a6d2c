/*
 * Receives a named action, with optional untyped data, raised in an Android context.
 */
package com.tencent.news.tad.business.ui.content

import android.content.Context

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ContentActionListener {

    fun onAction(context: Context, action: String, data: Any?)
}
