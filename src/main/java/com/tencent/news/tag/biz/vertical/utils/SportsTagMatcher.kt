package com.tencent.news.tag.biz.vertical.utils

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.getTagDomainList
import com.tencent.news.model.pojo.Item

/**
 * 基于 tag item 信息判断 item 是否属于体育相关 tag 的工具类
 */
class SportsTagMatcher {

    /**
     * Empty until updateSportsTags runs, so matchesAny returns false for every input before the
     * first update.
     */
    lateinit var sportsTags: MutableList<String>

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2125, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            sportsTags = ArrayList()
        }
    }

    /**
     * match any sports tag
     * @param tagNames tags of item
     * @return whether any of the tags is a sports tag
     */
    @Synchronized
    fun matchesAny(tagNames: Array<String?>?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2125, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, tagNames) as Boolean
        }
        val itemTags = tagNames?.toList()
        // Null or empty input returns false without touching sportsTags; null entries in a
        // non-empty array are compared as they are.
        if (itemTags.isNullOrEmpty()) return false
        itemTags.forEach {
            if (sportsTags.contains(it)) return true
        }
        return false
    }

    /**
     * 根据 tag item 更新体育相关的 tag
     */
    @Synchronized
    fun updateSportsTags(tagItem: Item?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2125, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, tagItem)
            return
        }
        // Replaces the whole set rather than merging, so tags from an earlier item never survive
        // an update.
        sportsTags.clear()
        sportsTags.addAll(tagItem.getTagDomainList())
        // Two fallback tags are added only when the item yields no domain tags, so the set is
        // never empty after an update.
        if (sportsTags.isEmpty()) {
            // 获取不到 tag 时，设置兜底 tag
            sportsTags.add("sports_team")
            sportsTags.add("sports_player")
        }
    }
}
