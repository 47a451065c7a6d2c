/*
 * Router-exposed entry point that starts ID setup with the application.
 */
package com.tencent.news.ids

import android.app.Application
import com.tencent.news.qnrouter.annotation.Api

@Api
interface IdsInitializer {
    fun init(application: Application)
}
