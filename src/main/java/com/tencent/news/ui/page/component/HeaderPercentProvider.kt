/*
 * Read-only source of a header percent as a Float.
 */
package com.tencent.news.ui.page.component

/**
 * 提供 HeaderPercent
 */
interface HeaderPercentProvider {
    val headerPercent: Float
}
