package com.tencent.news.tndownload.reshub

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.reshub.ResHubStarterService

/**
 * Exposed as ResHubStarterService; start may be called more than once, because init ignores repeat
 * calls.
 */
@Service(service = ResHubStarterService::class)
class ResHubStarter : ResHubStarterService {
  override fun start() {
    ResHubInitializer.init()
  }
}
