package com.tencent.news.msg.api

import com.tencent.news.hippy.ui.HippyHookResolver
import com.tencent.news.hippy.ui.appendGuestParams
import com.tencent.news.hippy.ui.getGuestInfo
import com.tencent.news.hippy.ui.getHippyListPageUrl
import com.tencent.news.hippy.ui.replaceText
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.utils.remotevalue.RemoteValues

/**
 *
 * Hp 消息页入口
 */
@LandingPage(path = ["/user/my/msg/list"], candidateType = 3)
class MsgEntryResolver : HippyHookResolver(configUrl = { intent ->
    val pageName = getHippyListPageUrl("msg_entry")
    val pageWithFlag = replaceText(
        pageName, "use_new_message", RemoteValues.getUseNewMessage()
    )
    appendGuestParams(pageWithFlag, getGuestInfo(intent))
})
