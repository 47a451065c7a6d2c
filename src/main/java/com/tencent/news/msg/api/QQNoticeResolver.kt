/*
 * Routes the send-message path to a resolver built from three lambdas: one returning false, one
 * giving the msg_qq_notice Hippy list page URL, and one giving ChatActivity.
 */
package com.tencent.news.msg.api

import com.tencent.news.hippy.ui.HippyHookResolver
import com.tencent.news.hippy.ui.getHippyListPageUrl
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.ui.my.chat.ChatActivity

/**
 * ChatActivity 是木有hp代码的原生界面
 */
@LandingPage(
    path = ["/user/my/send_msg"],
    candidateType = 3
)
class QQNoticeResolver : HippyHookResolver(
    { false },
    { getHippyListPageUrl("msg_qq_notice") },
    { ChatActivity::class.java })
