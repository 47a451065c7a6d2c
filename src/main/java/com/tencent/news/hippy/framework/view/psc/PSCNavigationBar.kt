/*
 * Forwards native collapse-state callbacks to the Hippy front end as view events sent from this
 * view.
 */
package com.tencent.news.hippy.framework.view.psc

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewEvent
import com.tencent.news.hippy.framework.view.QNViewGroup
import com.tencent.news.qndetail.scroll.impl.CollapseStateListener

/**
 * 详情页组件：NavigationBar
 *
 * 注意：这个组件不做布局、不做交互，仅仅用于监听收起状
 * 态来通知前端
 */
class PSCNavigationBar(context: Context) : QNViewGroup(context), CollapseStateListener {
    /**
     * Each callback sends one onCollapseStateChange event whose map holds isCollapsed, e.g.
     * {isCollapsed: true} when told the page collapsed.
     */
    override fun onCollapseStateChange(collapsed: Boolean) {
        HippyViewEvent("onCollapseStateChange").send(this, HippyMap().apply {
            pushBoolean("isCollapsed", collapsed)
        })
    }
}
