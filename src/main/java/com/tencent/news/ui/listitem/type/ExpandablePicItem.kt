/*
 * A news list model for picture items. It reports a fixed view type and a maximum count of 18,
 * installs high-priority primary and secondary behaviors, and adds an is_expand flag to the
 * parent's extras based on the item's picShowType. Every member is routed through
 * PatchRedirectCenter first and uses the local body only when no redirector is found.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.HighPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class ExpandablePicItem(item: Item) : NewsListItem(item) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27349, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        } else {
            // The behaviors are installed only in the else branch, so a constructor that is
            // redirected must set them up itself.
            setBehavior(HighPriorityBehavior())
            setSecondaryBehavior(HighPriorityBehavior())
        }
    }

    override fun getMaxCount(): Int {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27349, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as Int
            }
            return 18
        }

    override fun getViewType(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27349, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return NewsListResourceIds.expandablePicItemLayout
    }

    override fun getExtras(): Map<String, Any?> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27349, 4.toShort())
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(4.toShort(), this) as Map<String, Any?>
        }
        val ret: MutableMap<String, Any?> = LinkedHashMap()
        // The parent's extras are copied into a fresh LinkedHashMap, which leaves the parent's map
        // untouched and keeps its key order. A null parent result starts the map empty.
        super.getExtras()?.let { ret.putAll(it) }
        // picShowType 552 gives is_expand 0 and 551 gives 1. Any other value, for example 550,
        // leaves the key absent, so only the parent's extras are returned.
        if (item.picShowType == 552) {
            ret["is_expand"] = 0
        } else if (item.picShowType == 551) {
            ret["is_expand"] = 1
        }
        return ret
    }
}
