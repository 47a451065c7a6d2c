/*
 * Sets up core app services at startup: it makes the QbSdk use the system WebView, installs the
 * icon font provider, registers the activity monitor on the global application and then tells the
 * privacy service that privacy was agreed.
 */
package com.tencent.news.startup.boot.config

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.boot.BootTask
import com.tencent.news.font.font.iconfont.IconFontLoader
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.AppUtil
import com.tencent.smtt.sdk.QbSdk

class InitMainTask constructor(name: String? = "InitMainTask") : BootTask(name) {
    override fun execute() {
        QbSdk.forceSysWebView()
        IconFontManager.setProvider(IconFontLoader.getInstance())
        ActivityMonitor.register(AppUtil.getGlobalApplication());
        // When no PrivacyService is registered, the ?. turns this into a no-op, so the rest of the
        // task still runs.
        Services.get(PrivacyService::class.java)?.onPrivacyAgreed()
    }
}
