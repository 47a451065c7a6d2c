/*
 * Decides whether the personalized-content rule toast should appear. It shows only on channel
 * "news_news_top", only while the stored flag is unset, and only when PrivacyInfoProvider reports
 * privacy enabled. Once markToastShown sets the flag, shouldShowToast returns false.
 */
package com.tencent.news.utils

import com.tencent.news.privacy.api.PrivacyInfoProvider
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.sp.SpUtils

class PersonalizedRecommendRules {
    companion object {
        @JvmStatic
        fun shouldShowToast(channelId: String?): Boolean {
            return "news_news_top" == channelId && !SpUtils.getFlag("personalized_content_rule_toast_prompt") && isEnabled()
        }

        @JvmStatic
        fun markToastShown() {
            SpUtils.setFlag("personalized_content_rule_toast_prompt")
        }

        @JvmStatic
        fun isEnabled(): Boolean {
            val privacyInfoProvider = Services.get(PrivacyInfoProvider::class.java)
            // A missing service counts as disabled.
            return privacyInfoProvider?.isPrivacyEnabled ?: false
        }
    }
}
