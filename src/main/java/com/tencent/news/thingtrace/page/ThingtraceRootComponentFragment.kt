/*
 * Landing-page fragment for the event-trace route, with ThingtraceDataLoader registered as an
 * interceptor on that route. It supplies ThingtracePageDataHolder as the page's data holder, hides
 * the publish entrance, paints the container with the page background and ties the status bar mode
 * to the night skin.
 */
package com.tencent.news.thingtrace.page

import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.qnrouter.ShellRouter
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResColors
import com.tencent.news.skin.SkinHelper
import com.tencent.news.thingtrace.loader.ThingtraceDataLoader
import com.tencent.news.thingtrace.loader.ThingtracePageDataHolder
import com.tencent.news.ui.page.component.StatusBarStyle
import com.tencent.news.utils.AppUtil

@LandingPage(path = ["/page/thingtrace"], alias = ["612"], extraRegister = [ShellRouter::class], candidateType = 2, interceptors = [ThingtraceDataLoader::class])
open class ThingtraceRootComponentFragment : GlobalPageComponentFragment() {

    override fun shouldShowPubEntrance() = false

    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder = ThingtracePageDataHolder()

    override fun onInitView() {
        super.onInitView()
        componentContainer.setBackgroundColor(AppUtil.getColor(ResColors.pageBackground))
    }

    /**
     * Offset, range and percent are ignored: at any scroll position light mode just follows the
     * night-skin state, and nothing happens when the activity is not a StatusBarStyle.
     */
    override fun onStatusBarScroll(offset: Int, range: Int, percent: Float) {
        (activity as? StatusBarStyle)?.let { bar ->
            bar.setLightMode(SkinHelper.isNightMode())
        }
    }
}
