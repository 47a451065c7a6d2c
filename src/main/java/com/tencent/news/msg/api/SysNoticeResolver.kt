/*
 * Binds the router path /user/my/msg/notify to a Hippy hook resolver whose enableHippy is
 * hard-wired to false, with MyMsgSysNotifyActivity supplied as fallback beside the msg_sys_notice
 * list URL.
 */
package com.tencent.news.msg.api

import com.tencent.news.hippy.ui.HippyHookResolver
import com.tencent.news.hippy.ui.getHippyListPageUrl
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.ui.my.msg.notifymsg.MyMsgSysNotifyActivity

@LandingPage(candidateType = 3, path = ["/user/my/msg/notify"])
class SysNoticeResolver : HippyHookResolver(
    enableHippy = { false },
    configUrl = { _ -> getHippyListPageUrl("msg_sys_notice") },
    fallback = { MyMsgSysNotifyActivity::class.java }
)
