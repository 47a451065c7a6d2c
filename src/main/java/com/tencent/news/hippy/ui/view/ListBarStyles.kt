/*
 * String checks for list-bar style keys: for scene "news" the key must equal
 * "news_list_bar_style". isListBarStyleMatch only delegates.
 */
package com.tencent.news.hippy.ui.view

import com.tencent.news.actionbar.ActionBarScenes

fun String.matchesListBarStyle(@ActionBarScenes scene: String): Boolean {
    return this == "${scene}_list_bar_style"
}

fun String.isListBarStyleMatch(scene: String): Boolean {
    return matchesListBarStyle(scene)
}
