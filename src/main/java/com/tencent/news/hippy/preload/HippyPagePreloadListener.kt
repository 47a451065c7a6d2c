/*
 * Tells QNHippyPagePreRequestHelper when a fragment's view is created and destroyed, passing its
 * pageId.
 */
package com.tencent.news.hippy.preload

import com.tencent.news.hippy.framework.core.opt.QNHippyPagePreRequestHelper
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.ui.module.core.PageLifecycleBehavior

class HippyPagePreloadListener(
    private val fragment: BaseListFragment,
) : PageLifecycleBehavior() {

    override fun onPageCreateView() {
        super.onPageCreateView()
        // Fragments that do not implement HippyPageIdProvider have no pageId and are ignored.
        if (fragment !is HippyPageIdProvider) return
        QNHippyPagePreRequestHelper.onPageCreated(fragment.pageId)
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        if (fragment !is HippyPageIdProvider) return
        QNHippyPagePreRequestHelper.onPageDestroyed(fragment.pageId)
    }
}
