/*
 * Router service implementation of IdsInitializer that passes the application to TuringIdManager's
 * asynchronous start.
 */
package com.tencent.news.ids.biz

import android.app.Application
import com.tencent.news.ids.IdsInitializer
import com.tencent.news.qnrouter.annotation.Service

@Service
class IdsInitImpl : IdsInitializer {
    override fun init(application: Application) {
        TuringIdManager.initAsync(application)
    }
}
