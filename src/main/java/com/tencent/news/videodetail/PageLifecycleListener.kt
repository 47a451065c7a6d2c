/*
 * Page lifecycle callbacks with empty default bodies, plus create and destroy hooks, so
 * implementers override only the ones they need.
 */
package com.tencent.news.videodetail

import com.tencent.news.list.framework.lifecycle.PageLifecycle

interface PageLifecycleListener : PageLifecycle {

    fun onPageCreate() {}

    fun onPageDestroy() {}

    override fun onHide() {}

    override fun onPageCreateView() {}

    override fun onPageDestroyView() {}

    override fun onShow() {}
}
