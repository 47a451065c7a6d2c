/*
 * Receives a possibly null Android Context through attachContext.
 */
package com.tencent.news.tad.business.manager

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdContextReceiver {
    fun attachContext(context: Context?)
}
