/*
 * Checks whether a tab type equals the middle-tab constant.
 */
@file:JvmName("MiddleTabChecker")

package com.tencent.news.submenu.utils

/**
 * 是否是中间tab
 */
fun isTabMiddle(tabType: String): Boolean {
    return "tab_middle" == tabType
}
