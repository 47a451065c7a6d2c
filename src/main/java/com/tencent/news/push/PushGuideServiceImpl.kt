/*
 * Implements PushApi so that initPush clears expired records from FocusOpenPushGuideDialogSp.
 */
package com.tencent.news.push

import com.tencent.news.push.api.PushApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.pushguide.store.FocusOpenPushGuideDialogSp

@Service
class PushGuideServiceImpl : PushApi {
    override fun initPush() {
        FocusOpenPushGuideDialogSp.clearExpiredRecords()
    }
}
