/*
 * Implemented by views that want to know when the header becomes fully collapsed or stops being
 * so.
 */
package com.tencent.news.qndetail.scroll.impl

interface CollapseStateListener {
    /**
     * @param collapsed 头部是否完全折叠
     */
    fun onCollapseStateChange(collapsed: Boolean)
}
