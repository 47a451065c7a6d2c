/*
 * Contract that returns the ViewPoolable pool for one ViewType, or null.
 */
package com.tencent.news.module.comment.viewpool

/**
 * 评论模块，按ViewType提供ViewPool
 */
interface ViewTypePoolProvider {
    fun getViewPool(viewType: ViewType): ViewPoolable?
}
