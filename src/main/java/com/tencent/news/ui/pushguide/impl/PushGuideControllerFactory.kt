/*
 * Marked with @Service, this factory implements PushGuideFactory by mapping each of its three
 * creation calls onto a concrete class built from the caller's Context: WeiboPublishGuide acts as
 * the PushEnabledChecker.
 */
package com.tencent.news.ui.pushguide.impl

import android.content.Context
import com.tencent.news.biz.push.api.PushEnabledChecker
import com.tencent.news.biz.push.api.PushGuideController
import com.tencent.news.biz.push.api.PushGuideFactory
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.pubweibo.utils.WeiboPublishGuide
import com.tencent.news.ui.speciallist.controller.PushGuideController as NewsPushGuideController
import com.tencent.news.ui.speciallist.controller.SpecialListPushGuideController

@Service
class PushGuideControllerFactory : PushGuideFactory{
    override fun create(context: Context): PushEnabledChecker {
        return WeiboPublishGuide(context)
    }

    /**
     * The plain push guide and the switch guide below come from two different controller classes.
     */
    override fun createPushGuide(context: Context): PushGuideController {
        return NewsPushGuideController(context)
    }

    override fun createPushSwitchGuide(context: Context): PushGuideController {
        return SpecialListPushGuideController(context)
    }
}
