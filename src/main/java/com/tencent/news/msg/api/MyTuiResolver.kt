/*
 * Routes the pushed message list path, which has no alias, to the Hippy list page registered as
 * msg_tui.
 */
package com.tencent.news.msg.api

import com.tencent.news.hippy.ui.HippyHookResolver
import com.tencent.news.hippy.ui.getHippyListPageUrl
import com.tencent.news.qnrouter.annotation.LandingPage

@LandingPage(
    path = ["/user/my/msg/pushed/list"],
    candidateType = 3
)
class MyTuiResolver : HippyHookResolver(configUrl = {
    getHippyListPageUrl("msg_tui")
})
