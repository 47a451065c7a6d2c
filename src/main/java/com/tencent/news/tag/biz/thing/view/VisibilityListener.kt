/*
 * Callback contract that reports whether something has become visible or hidden.
 */
package com.tencent.news.tag.biz.thing.view

interface VisibilityListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
