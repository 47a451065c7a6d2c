/*
 * Implemented by objects that can hand out the ScrollListener their nested scrolling drives.
 */
package com.tencent.news.qndetail.scroll

interface NestedScrollTargetProvider {

    /**
     * 获取嵌套的滑动的滑动对象
     */
    fun getNestedScrollTarget(): ScrollListener?

}
