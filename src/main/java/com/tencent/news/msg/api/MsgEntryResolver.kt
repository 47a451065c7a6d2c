package com.tencent.news.msg.api

import com.tencent.news.hippy.ui.HippyHookResolver
import com.tencent.news.hippy.ui.HippyPageUtils
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.utils.remotevalue.RemoteValues

/**
 *
 * Hp 消息页入口
 */
@LandingPage(path = "/user/my/msg/list", candidateType = 3)
class MsgEntryResolver : HippyHookResolver(urlBuilder = { intent ->
    val pageName = HippyPageUtils.getHippyListPageUrl("msg_entry")
    val pageWithFlag = HippyPageUtils.appendUrlParam(
        pageName, "use_new_message", RemoteValues.getUseNewMessage()
    )
    HippyPageUtils.appendGuestParams(pageWithFlag, HippyPageUtils.getGuestInfo(intent))
})
