/*
 * Initialization contract taking the Application and an optional RenderProcessGoneHandler, null by
 * default.
 */
package com.tencent.news.webview.api

import android.app.Application

interface QNWebViewInitializer {

    fun init(application: Application,renderProcessGoneHandler: RenderProcessGoneHandler? = null)

}
