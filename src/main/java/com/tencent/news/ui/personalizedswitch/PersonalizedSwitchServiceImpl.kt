package com.tencent.news.ui.personalizedswitch

import android.view.View
import android.view.ViewGroup
import com.tencent.news.privacy.api.PrivacyViewTracker
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.controller.PersonalizedContentRuleController

@Service
class PersonalizedSwitchServiceImpl : PrivacyViewTracker {

    /**
     * The entry code is the channel of the list; the personalized content rule tip is attached to
     * the list view when that channel may show it.
     */
    override fun reportView(view: View, entryCode: String) {
        (view as? ViewGroup)?.let { PersonalizedContentRuleController.tryShow(it.context, it, entryCode) }
    }
}
