/*
 * Single-method factory, annotated @Api, that builds a publish bar from a context.
 */
package com.tencent.news.publish

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
fun interface PublishBarFactory {
    fun createPublishBar(context: Context): PublishBar
}
