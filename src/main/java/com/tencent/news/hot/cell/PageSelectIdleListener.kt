/*
 * An internal callback that receives a page position.
 */
package com.tencent.news.hot.cell

internal interface PageSelectIdleListener {

    fun onPageSelectIdle(position: Int)
}
