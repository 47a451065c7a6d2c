/*
 * Routes the fans page path, or its numeric alias, to the Hippy list page registered as mine_fans.
 */
package com.tencent.news.msg.api

import com.tencent.news.hippy.ui.HippyHookResolver
import com.tencent.news.hippy.ui.getHippyListPageUrl
import com.tencent.news.qnrouter.annotation.LandingPage

@LandingPage(path = ["/user/my/msg/fans"], alias = ["514"], candidateType = 3)
class MyFansResolver : HippyHookResolver(configUrl = {
    getHippyListPageUrl("mine_fans")
})
