/*
 * Declares a callback contract that receives the Application for initialisation.
 */
package com.tencent.news.pmonitor

import android.app.Application
import com.tencent.news.qnrouter.annotation.Api

@Api
interface AppInitCallback {
    fun init(application: Application)
}
