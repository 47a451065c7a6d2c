/*
 * Keeps a single map from item id to its dislike option, shared by all callers, and hides dislike
 * views by setting them GONE.
 */
@file:JvmName("DislikeViewUtils")

package com.tencent.news.framework.list.cell.view

import android.view.View
import com.tencent.news.model.pojo.NewDislikeOption

private val dislikeOptions = HashMap<String?, NewDislikeOption>()

fun getDislikeOptions(): MutableMap<String?, NewDislikeOption> = dislikeOptions

/**
 * 隐藏不喜欢视图
 */
fun hideDislikeView(dislikeOptionView: DislikeOptionView?) {
    setViewGone(dislikeOptionView)
}

fun setViewGone(view: DislikeOptionView?) {
    // Implementations that are not Views are ignored.
    val v = view as? View ?: return
    if (v.visibility != View.GONE) {
        v.visibility = View.GONE
    }
}
