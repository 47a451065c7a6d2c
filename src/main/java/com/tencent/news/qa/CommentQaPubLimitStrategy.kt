/*
 * Caps how many distinct ids each type may record per calendar day, keeping state in the default
 * shared preferences. add stores today's date string and an id set under keys suffixed with the
 * type, and starts a fresh set on a new day. isLimitReached compares the stored date with today
 * and the set size with a cap from remote config. remove drops a single id. An id already in
 * today's set is never reported as over the limit.
 */
package com.tencent.news.qa

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.text.DateUtils2

/**
 * 限流策略
 */
class CommentQaPubLimitStrategy(){
    /**
     * Cap for type "233", default 100, read once on first use.
     */
    private val qaLimitCount by lazy { RDConfig.getInt("comment_qa_pub_entry_in_qa", 100) }

    private val otherLimitCount by lazy { RDConfig.getInt("comment_qa_pub_entry_in_other", 5) }

    private val dayKeyPrefix = "key_current_day_str_"

    private val articlesKeyPrefix = "key_today_articles_by_"

    fun remove(type: String, id: String) {
        val preTags = SpUtils.defaultPreferences().getStringSet(articlesKeyPrefix + type, emptySet()) ?: emptySet()
        if (preTags.contains(id)) {
            // The set is copied before editing, because the one returned by preferences must not
            // be modified in place.
            SpUtils.defaultPreferences().edit().putStringSet(articlesKeyPrefix + type, preTags.toMutableSet().apply {
                this.remove(id)
            }).apply()
        }
    }

    fun isLimitReached(type: String, id: String): Boolean {
        // A stored date that is not today means the set is stale, so nothing counts against the
        // cap yet.
        if (SpUtils.defaultPreferences().getString(dayKeyPrefix + type, "") != DateUtils2.formatDate(System.currentTimeMillis())) {
            return false
        }
        val preTags = SpUtils.defaultPreferences().getStringSet(articlesKeyPrefix + type, emptySet()) ?: emptySet()
        if (preTags.contains(id)) {
            return false
        }

        // Example: with cap 5 and four ids stored, a new id is allowed; with five stored, another
        // new id is refused.
        return if (type == "233") {
            preTags.size >= qaLimitCount
        } else {
            preTags.size >= otherLimitCount
        }
    }

    fun add(type: String, id: String) {
        val lastDayStr = SpUtils.defaultPreferences().getString(dayKeyPrefix + type, "")
        val todayStr = DateUtils2.formatDate(System.currentTimeMillis())
        // 重置数据
        if (todayStr != lastDayStr) {
            // On a new day the whole set is replaced by just this id, which discards yesterday's
            // entries.
            SpUtils.defaultPreferences().edit().putString(dayKeyPrefix + type, todayStr).apply()
            SpUtils.defaultPreferences().edit().putStringSet(
                articlesKeyPrefix + type,
                mutableSetOf<String>().apply {
                    this.add(id)
                }
            ).apply()
            return
        }

        val preTags = SpUtils.defaultPreferences().getStringSet(articlesKeyPrefix + type, emptySet()) ?: emptySet()
        if (preTags.contains(id).not()) {
            SpUtils.defaultPreferences().edit().putStringSet(articlesKeyPrefix + type, preTags.toMutableSet().apply {
                this.add(id)
            }).apply()
        }
    }
}
