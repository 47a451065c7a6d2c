package com.tencent.news.extension

import android.view.View

/**
 * Shorthands for setting a view's visibility.
 */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Hides a view that may be absent (a null view stays as it is). */
fun View?.hide() {
    this?.visibility = View.GONE
}
