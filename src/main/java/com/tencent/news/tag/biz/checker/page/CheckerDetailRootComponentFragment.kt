/*
 * Declares the landing page for the checker detail route and alias 90051, with CheckerDataLoader
 * as its interceptor. It builds a CheckerPageDataHolder for each intent and fixes the page to
 * non-light mode, zero top height, page type pg_chazheng and no publish entrance.
 */
package com.tencent.news.tag.biz.checker.page

import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.qnrouter.ShellRouter
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.tag.biz.checker.loader.CheckerDataLoader
import com.tencent.news.tag.biz.checker.loader.CheckerPageDataHolder
import com.tencent.news.ui.page.component.IComponentActivity

@LandingPage(
    path = ["/checker/detail_page"],
    alias = ["90051"],
    extraRegister = [ShellRouter::class],
    candidateType = 2,
    interceptors = [CheckerDataLoader::class]
)
open class CheckerDetailRootComponentFragment : GlobalPageComponentFragment() {
    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder {
        return CheckerPageDataHolder()
    }

    /**
     * Attaches no scroll listener; it only turns light mode off on the host activity, and only
     * when that host is an IComponentActivity.
     */
    override fun bindHeaderScrollListener() {
        (activity as? IComponentActivity)?.setLightMode(false)
    }

    override fun getTopHeight() = 0

    override fun getDefaultPageType() = "pg_chazheng"

    override fun shouldShowPubEntrance() = false

}
