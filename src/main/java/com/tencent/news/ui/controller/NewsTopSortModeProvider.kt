/*
 * Supplies the news tab's two top-list sort modes. Each mode's title comes from the page config
 * fetched through Services, with a hardcoded fallback label when the config or the field is
 * missing. The default mode is chosen from the shared sortModeType, and both its starting value
 * and any unrecognised value give the SELECT mode.
 */
package com.tencent.news.ui.controller

import com.tencent.news.mainpage.tab.news.api.NewsTopSortMode
import com.tencent.news.mainpage.tab.news.api.NewsTopSortProvider
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.NewsTopModePageConfig
import com.tencent.news.utils.TopModeConfigProvider

@Service
class NewsTopSortModeProvider : NewsTopSortProvider {
    companion object {
        var sortModeType: Int = NewsTopSortMode.SELECT.type
    }

    override fun getTopSortMode(): NewsTopSortMode {
        // The RECOMMEND mode carries the select-sort label and SELECT the recommend label, so each
        // title names the mode that switching would lead to.
        return NewsTopSortMode.RECOMMEND.apply {
            title = getPageConfig()?.sortModeSelect ?: "切换编选排序"
        }
    }

    private fun getPageConfig(): NewsTopModePageConfig? {
        // The check only throws if TopModeConfigProvider is not an interface.
        if (!TopModeConfigProvider::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val config = Services.get(TopModeConfigProvider::class.java, "_default_impl_", null)?.getConfig()
        return config
    }

    fun getSelectSortMode(): NewsTopSortMode {
        return NewsTopSortMode.SELECT.apply {
            title = getPageConfig()?.sortModeRecommend ?: "切换算法推荐模式"
        }
    }

    override fun getDefaultTopSortMode(): NewsTopSortMode {
        return when (sortModeType) {
            NewsTopSortMode.SELECT.type -> getSelectSortMode()
            NewsTopSortMode.RECOMMEND.type -> getTopSortMode()
            else -> {
                getSelectSortMode()
            }
        }
    }
}
