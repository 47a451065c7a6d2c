/*
 * Declares an @Api service whose single init method takes an Android Context.
 */
package com.tencent.news.tad.services

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ServiceInitializer {
    fun init(context: Context)
}
