/*
 * Callback interface that reports a page becoming visible or hidden through a single Boolean.
 */
package com.tencent.news.biz_724.api

/**
 * @description 页面可见性监听
 */
interface VisibilityListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
