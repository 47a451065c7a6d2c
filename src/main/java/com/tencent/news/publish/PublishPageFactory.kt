/*
 * Single-method factory that builds a publish page from a context.
 */
package com.tencent.news.publish

import android.content.Context

fun interface PublishPageFactory {
    fun create(context: Context): PublishPage
}
