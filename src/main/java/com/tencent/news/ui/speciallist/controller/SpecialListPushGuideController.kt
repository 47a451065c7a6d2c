/*
 * Builds a SubscribeRemindGuide as the push guide; the context must be an Activity, or the cast in
 * createPushGuide throws.
 */
package com.tencent.news.ui.speciallist.controller

import android.app.Activity
import android.content.Context

import com.tencent.news.ui.pushguide.PushSetGuideManager
import com.tencent.news.ui.pushguide.SubscribeRemindGuide

class SpecialListPushGuideController(val context2: Context) : PushGuideController(context2) {
    override fun createPushGuide(): PushSetGuideManager {
        return SubscribeRemindGuide(context2 as Activity)
    }
}
