/*
 * Page lifecycle hook for a main fragment: when the page shows and its tab id maps to "tab4", it
 * gets the page config from the TopModeConfigProvider service. One second later, on the main
 * thread, it prefetches two of the config's images. A missing service or config skips the
 * prefetch.
 */
package com.tencent.news.submenu

import com.tencent.news.qnrouter.service.Services
import com.tencent.news.skin.SkinHelper
import com.tencent.news.submenu.navigation.ChannelTabMapper
import com.tencent.news.ui.module.core.AbsMainFragment
import com.tencent.news.ui.module.core.PageLifecycleBehavior
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.NewsTopModePageConfig
import com.tencent.news.utils.TopModeConfigProvider
import com.tencent.news.utilshelper.ImageLoaderUtils

/**
 * Tab 生命周期行为。
 *
 * tab4 显示时，延迟 1 秒预加载设置页的背景图和快照图片。
 */
class NewsTopModeTab(
    private val mainFragment: AbsMainFragment,
) : PageLifecycleBehavior() {

    override fun onShow() {
        if ("tab4" == ChannelTabMapper.toTabId(mainFragment.tabId)) {
            Services.get(TopModeConfigProvider::class.java)?.getConfig()?.let { config ->
                AppUtil.postToMainThreadDelayed({ preloadConfigImages(config) }, 1000L)
            }
        }
    }

    companion object {
        /** 按当前皮肤预加载配置中的背景和快照图片 */
        fun preloadConfigImages(config: NewsTopModePageConfig) {
            // The night-mode check decides which pair of URLs is prefetched: the plain background
            // and snapshot URLs, or their Night variants.
            if (SkinHelper.isNightMode()) {
                ImageLoaderUtils.prefetchImage(config.settingPageBgImageUrl)
                ImageLoaderUtils.prefetchImage(config.settingPageSnapshotUrl)
            } else {
                ImageLoaderUtils.prefetchImage(config.settingPageBgImageUrlNight)
                ImageLoaderUtils.prefetchImage(config.settingPageSnapshotUrlNight)
            }
        }
    }
}
