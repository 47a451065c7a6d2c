/*
 * Routes the thumb-up messages path, or its numeric alias, to the Hippy list page registered as
 * msg_praise.
 */
package com.tencent.news.msg.api

import com.tencent.news.hippy.ui.HippyHookResolver
import com.tencent.news.hippy.ui.getHippyListPageUrl
import com.tencent.news.qnrouter.annotation.LandingPage

@LandingPage(path = ["/user/my/msg/thumb_up"], alias = ["513"], candidateType = 3)
class MyThumbUpResolver : HippyHookResolver(configUrl = {
    getHippyListPageUrl("msg_praise")
})
