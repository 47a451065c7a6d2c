/*
 * Builds the push feedback options from the push_feedback_config remote setting. If that setting
 * is unset, a built-in JSON is used instead; it turns the switch on and offers a like option and a
 * not-interested option.
 */
package com.tencent.news.redirect.processor.tpns

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.PushFeedbackConfig
import com.tencent.news.utils.GsonUtils

object PushFeedbackProvider {
    fun getPushFeedbackConfig(): PushFeedbackConfig? {
        // Nothing is cached, so every call reads and parses the config again.
        return GsonUtils.fromJson(
            RDConfig.getString(
                "push_feedback_config",
                """
        {
            "push_switch_open": 1,
            "push_type_txt": [
                  {
                    "name": "喜欢这条推送",
                    "type": "push_like_one"
                  },
                  {
                    "name": "对这条新闻不感兴趣",
                    "type": "push_dislike_one"
                  }
            ]
        }
    """
            ),
            PushFeedbackConfig::class.java
        )
    }
}
