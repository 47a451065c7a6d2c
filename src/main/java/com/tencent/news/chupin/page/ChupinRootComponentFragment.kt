/*
 * Registers a landing page reached by alias "611" or path "/page/chupin", with ChupinDataLoader as
 * its interceptor. The fragment gives the page a ChupinPageDataHolder for its data. It replaces
 * the header scroll handling and turns hanging off.
 */
package com.tencent.news.chupin.page

import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.chupin.loader.ChupinDataLoader
import com.tencent.news.chupin.loader.ChupinPageDataHolder
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.ShellRouter
import com.tencent.news.ui.page.component.StatusBarStyle

@LandingPage(
    alias = ["611"],
    path = ["/page/chupin"],
    candidateType = 2,
    interceptors = [ChupinDataLoader::class],
    extraRegister = [ShellRouter::class]
)
open class ChupinRootComponentFragment : GlobalPageComponentFragment() {
    /**
     * A new holder is made on each call, and the intent is not read.
     */
    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder = ChupinPageDataHolder()
    /**
     * Replaces header scroll handling; it only turns light mode off on a hosting
     * StatusBarStyle.
     */
    override fun bindHeaderScrollListener() {
        (activity as? StatusBarStyle)?.let {
            it.setLightMode(false)
        }
    }
    override fun isHangingEnabled(): Boolean = false
}
