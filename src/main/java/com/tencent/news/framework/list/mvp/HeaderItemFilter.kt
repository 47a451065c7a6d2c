/*
 * Singleton that removes the items flagged to move into the list header from a feed list and
 * returns the rest as a new list, deferring to a PatchRedirectCenter redirector when one is
 * registered.
 */
package com.tencent.news.framework.list.mvp

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.core.extension.isFalse
import com.tencent.news.model.pojo.Item

object HeaderItemFilter {
    init {
        val redirector = PatchRedirectCenter.getRedirector(26104, 1)
        if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 1,
                /* this = */ this
            )
        }
    }

    fun filterMoveToHeader(list: List<Item>?): List<Item> {
        val redirector = PatchRedirectCenter.getRedirector(26104, 2)
        return if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 2,
                /* this = */ this,
                list
            ) as List<Item>
        } else {
            // The local path returns a fresh ArrayList and leaves the input unchanged; a null
            // input gives an empty list and null entries are dropped. Example: [a, b, null], where
            // only a's moveToHeader passes isFalse(), gives [a].
            val filterList = ArrayList<Item>()
            list?.filterNotNull()?.forEach {
                val contextInfo = it.getContextInfo()
                val moveToHeader = contextInfo.moveToHeader
                if (moveToHeader.isFalse()) {
                    filterList.add(it)
                }
            }
            filterList
        }
    }
}
