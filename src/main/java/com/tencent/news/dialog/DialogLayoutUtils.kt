/*
 * Maps a popup style string to a display mode and a height, and picks the view id in an Activity
 * that should host a popup of a given mode, inflating that container from its stub on first use.
 */
@file:JvmName("DialogLayoutUtils")

package com.tencent.news.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewStub
import com.tencent.news.basebiz.R

/**
 * The returned modes match the popType cases in findAnchorViewId, where 2 and 4 select dedicated
 * containers and anything else, including 1, uses the bottom one.
 */
fun resolveDisplayMode(style: String): Int {
    return when (style) {
        "bottom_mini_bar" -> 2
        "middle", "fullscreen", "kouling_middle", "kouling_fullscreen" -> 4
        else -> 1
    }
}

/**
 * Any style not listed returns Int.MIN_VALUE instead of a height.
 */
fun getHeightByStyle(style: String): Int {
    return when (style) {
        "bottom", "bottom_mini_bar", "bottomAutoDismiss" -> 770
        "middle", "fullscreen" -> 750
        "kouling_middle", "kouling_fullscreen" -> 790
        else -> Int.MIN_VALUE
    }
}

fun findAnchorViewId(context: Context?, popType: Int): Int {
    if (context !is Activity) return android.R.id.content

    val (anchorId, stubId) = when (popType) {
        2 -> R.id.mini_bar_pop_container to R.id.mini_bar_pop_container_stub
        4 -> R.id.middle_pop_container to R.id.middle_pop_container_stub
        else -> R.id.bottom_pop_container to R.id.bottom_pop_container_stub
    }
    val act = context
    // Inflate the container from its stub on first use; fall back to the content view if it is still missing
    if (act.findViewById<View>(anchorId) == null) {
        act.findViewById<ViewStub>(stubId)?.inflate()
    }
    return if (act.findViewById<View>(anchorId) != null) anchorId else android.R.id.content
}
