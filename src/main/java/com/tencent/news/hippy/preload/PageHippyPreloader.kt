/*
 * Page behaviour that pre-downloads FRAGMENT Hippy resources for the fragment's page id.
 */
package com.tencent.news.hippy.preload

import com.tencent.news.hippy.framework.core.opt.ResPreDownloader
import com.tencent.news.hippy.framework.core.opt.wuwei.HippyResPreDownloadConfig
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.ui.module.core.PageLifecycleBehavior

/**
 * 页面中预加载统一类
 */
class PageHippyPreloader(fragment: BaseListFragment) : PageLifecycleBehavior() {

    private var fragment: BaseListFragment

    init {
        this.fragment = fragment
    }

    /**
     * Runs on every view creation, so a page whose view is rebuilt requests the download again.
     */
    override fun onPageCreateView() {
        super.onPageCreateView()
        ResPreDownloader.preloadResources(
            HippyResPreDownloadConfig.Type.FRAGMENT,
            fragment.getPageId()
        )
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
    }
}
