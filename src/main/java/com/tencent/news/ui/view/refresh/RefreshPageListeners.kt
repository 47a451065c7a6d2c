/*
 * Builds a page lifecycle listener that raises the top status and requests a refresh when the
 * bottom tab or channel bar is clicked. Tab hide and select events go to the shared default
 * dispatchers.
 */
package com.tencent.news.ui.view.refresh

import com.tencent.news.list.framework.lifecycle.PageLifecycleListener
import com.tencent.news.list.framework.lifecycle.TabLifecycleDefaultsKt

internal fun createPageListener(controller: PullRefreshController) = object : PageLifecycleListener {

    override fun onClickBottomTab() {
        controller.setTopStatus(true, false)
        controller.doRefreshRequest()
    }

    override fun onClickChannelBar() {
        controller.setTopStatus(true, false)
        controller.doRefreshRequest()
    }

    override fun onHideByTabChange() = TabLifecycleDefaultsKt.dispatchHideByTabChange(this)

    override fun onTabSelected() = TabLifecycleDefaultsKt.dispatchTabSelected(this)
}
