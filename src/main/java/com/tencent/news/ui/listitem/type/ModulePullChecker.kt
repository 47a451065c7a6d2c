/*
 * Decides whether a list item may be pulled: the item must carry a NewsModule with a non-null
 * moduleConfig, and NewsModuleConfig.canPull then gives the answer. isPullable just returns
 * hasPullModule's result.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModule
import com.tencent.news.model.pojo.NewsModuleConfig

object ModulePullChecker {
    @JvmStatic
    fun isPullable(item: Item?): Boolean {
        val patchRedirect = PatchRedirectCenter.getRedirector(27484, 2.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(2.toShort(), item) as Boolean
        } else hasPullModule(item)
    }

    @JvmStatic
    fun hasPullModule(item: Item?): Boolean {
        val patchRedirect = PatchRedirectCenter.getRedirector(27484, 1.toShort())
        if (patchRedirect != null) {
            return patchRedirect.redirect(1.toShort(), item) as Boolean
        }
        if (item != null) {
            // A newsModule of any other type, or a null one, fails this safe cast, and the item
            // then counts as not pullable.
            val newsModule: NewsModule? = item.newsModule as? NewsModule
            if (newsModule != null && newsModule.moduleConfig != null) {
                return NewsModuleConfig.canPull(item)
            }
        }
        return false
    }
}
