package com.tencent.news.framework.list.model.news

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.news.list.NewsListResourceIds

class NewsFeedTypeItem : NewsListItem() {
    /** Background style of the feed block (BigVideoItemViewHolder: 0 = first block, others = following). */
    var backgroundType: Int = 0

    override fun getViewType(): Int {
        // When a patch redirector is registered, its result replaces the default layout id; the
        // cast to Int fails if the patch returns anything else.
        val redirector = PatchRedirectCenter.getRedirector(26041, 2)
        return if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 2,
                /* this = */ this
            ) as Int
        } else {
            NewsListResourceIds.feedTypeItemLayout
        }
    }
}
