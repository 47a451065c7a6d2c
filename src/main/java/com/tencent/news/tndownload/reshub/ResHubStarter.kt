package com.tencent.news.tndownload.reshub

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.reshub.ResHubStarter

/**
 * Exposed as the ResHub starter service; start may be called more than once, because init ignores repeat
 * calls.
 */
@Service(service = ResHubStarter::class)
class ResHubStarterImpl : ResHubStarter {
  override fun start() {
    ResHubInitializer.init()
  }
}
