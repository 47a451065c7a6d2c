package com.tencent.news.tag.page

import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.tag.aliaswrapper.TagRouteAlias
import com.tencent.news.tag.loader.TagPageDataHolder

/**
 * The tag page (route "/tag/detail_page", alias "123"): a global page on the tag page data holder,
 * whose presenter, header and list are the tag page's own (TagPagePresenter, TagPageHeaderFactory,
 * the tag's bottom list).
 */
@LandingPage(path = ["/tag/detail_page"], candidateType = 2, aliasWrapper = [TagRouteAlias::class])
class TagDetailRootComponentFragment : GlobalPageComponentFragment() {
    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder = TagPageDataHolder()
}
