package com.tencent.news.msg.api

import com.tencent.news.hippy.ui.HippyHookResolver
import com.tencent.news.hippy.ui.HippyPageUtils
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.ui.my.msg.notifymsg.MyMsgSysNotifyActivity

/**
 * Registered for the /user/my/msg/notify path; the checker always returns false, so the hook's
 * Hippy page is never used.
 */
@LandingPage(candidateType = 3, path = "/user/my/msg/notify")
class SysNoticeResolver : HippyHookResolver(
    checker = { false },
    uriGenerator = { _ -> HippyPageUtils.getHippyListPageUrl("msg_sys_notice") },
    activityClass = { MyMsgSysNotifyActivity::class.java }
)
