/*
 * Declares a callback that receives an item width as an integer.
 */
package com.tencent.news.hot.service

interface ItemWidthSetter {
    fun setItemWidth(width: Int)
}
