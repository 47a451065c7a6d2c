/*
 * Interface for reporting a header's height and its offset as integers.
 */
package com.tencent.news.ui.view

interface HeaderMetrics {
    fun getHeaderHeight(): Int
    fun getHeaderOffset(): Int
}
