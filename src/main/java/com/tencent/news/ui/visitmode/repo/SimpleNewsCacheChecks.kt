/*
 * Decides whether a cached simple news detail is good enough to show, driven by a remote switch.
 */
package com.tencent.news.ui.visitmode.repo

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.SimpleNewsDetail

/**
 * 缓存有效性的校验
 */
internal object SimpleNewsCacheChecks {
    private fun isEmptyTextCheckEnabled(): Boolean {
        return RDConfig.getSwitch("enable_simple_news_cache_repo_check_empty_text", true)
    }

    private fun checkTextNotEmpty(simpleNews: SimpleNewsDetail): Boolean {
        if (isEmptyTextCheckEnabled()) {
            val text = simpleNews.text
            // With the switch on, a detail whose text is null or empty is rejected.
            return text.isNullOrEmpty().not()
        }
        // With the switch off, every detail passes, including one with empty text.
        return true
    }

    fun isSimpleNewsUsable(simpleNews: SimpleNewsDetail): Boolean {
        return checkTextNotEmpty(simpleNews)
    }
}
