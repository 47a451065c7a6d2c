/*
 * Supplies auto-report page information for a list page host by inspecting the host and its parent
 * fragment. navPageType prefers the host's own ReportPageHost type. Otherwise it classifies the
 * page from the submenu context and the parent's page style. setPageInfo uses the parent's type to
 * decide whether to report channel exposure. Status and navigation bar styling go to the hosting
 * context or to AutoReportApi2.
 */
package com.tencent.news.ui.page.component

import androidx.fragment.app.Fragment
import com.tencent.news.autoreport.api.AutoReportApi2
import com.tencent.news.autoreport.api.PageType
import com.tencent.news.autoreport.api.ReportPageHost
import com.tencent.news.autoreport.api.BarModeHost
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListPageHost
import com.tencent.news.ui.module.core.ChannelExposureReporter
import com.tencent.news.submenu.SubmenuMarker

open class ReportPageTypeProvider(private val listFragment: ListPageHost) : ReportPageHost {

    /**
     * True only when the host is a BaseListFragment whose parent is a ReportPageHost reporting
     * NORMAL_CHANNEL or SUB_TAB.
     */
    private fun isChannelOrSubTab(): Boolean {
        return if (listFragment is BaseListFragment) {
            // 判断的是父fragment的类型
            when ((listFragment.rootFragment as? ReportPageHost)?.navPageType) {
                PageType.NORMAL_CHANNEL -> true
                PageType.SUB_TAB -> true
                else -> false
            }
        } else {
            false
        }
    }

    private fun isInSubmenuContext(): Boolean {
        return listFragment.getContext() is SubmenuMarker && isDetailPage()
    }

    private fun isNavTabPage(): Boolean {
        return (listFragment as? BaseRootComponentFragment)?.isNavTabPageStyle().isTrue()
    }

    /**
     * Yields true for hosts that are not BaseListFragments. Otherwise it is true unless the parent
     * root component reports detail-page style.
     */
    private fun isDetailPage(): Boolean {
        return if (listFragment is BaseListFragment) {
            // 判断的是父fragment的类型
            (listFragment.rootFragment as? BaseRootComponentFragment)
                ?.isDetailPageStyle().isNotTrue()
        } else {
            true
        }
    }

    override fun setPageInfo() {
        // Exposure is not reported here when the parent is a channel or sub-tab page.
        if (isChannelOrSubTab()) {
            return
        }
        ChannelExposureReporter.reportChannelExposure(
            this, (listFragment as? Fragment)?.view, listFragment.getChannelModel()
        )
    }

    override val navPageType: PageType
        get() = (listFragment as? ReportPageHost)?.navPageType ?: if (isInSubmenuContext()) {
            PageType.NORMAL_CHANNEL
        } else if (isNavTabPage()) {
            PageType.NAV_TAB
        } else {
            PageType.SUB_TAB
        }

    override fun setStatusBarLightMode(darkMode: Boolean) {
        (listFragment.getContext() as? BarModeHost)?.setStatusBarLightMode(darkMode)
    }

    override fun setNavigationBarDarkMode(dark: Boolean) {
        AutoReportApi2.applyPageStyle(this, dark)
    }
}
