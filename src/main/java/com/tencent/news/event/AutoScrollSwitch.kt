/*
 * Reports through enableAutoScroll whether automatic scrolling should be turned on.
 */
package com.tencent.news.event

interface AutoScrollSwitch {
    fun enableAutoScroll(): Boolean
}
