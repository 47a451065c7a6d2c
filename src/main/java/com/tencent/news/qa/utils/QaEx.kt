/*
 * Extension helpers for QA views. One gives the width content may use, and one gives a key that
 * ties a view to its nearest QaApiMarker ancestor. That ancestor is found by walking up the view's
 * parents.
 */
package com.tencent.news.qa.utils

import android.content.Context
import android.view.View
import com.tencent.news.qa.QaDrawableIds
import com.tencent.news.qa.api.QaApiMarker
import com.tencent.news.qa.view.page.QaUnCheckActivity
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.DimenUtils

fun Long.isZeroId(): Boolean {
    return this == 0L
}

fun getScreenWidth(context: Context): Int {
    return ScreenUtils2.getScreenWidth(context)
}

fun Context.getAvailableWidth(): Int {
    val context = this
    return if (context is QaUnCheckActivity) {
        // 如果是 未回答页面，不需要预留右侧区域显示推荐问题卡片
        getScreenWidth(context)
    } else {
        val widthOneSp = DimenUtils.getDimens(QaDrawableIds.bg_pure_text)
        // Every context other than QaUnCheckActivity gets the screen width minus the dimension
        // stored under QaDrawableIds.bg_pure_text.
        getScreenWidth(context) - widthOneSp
    }
}

fun View.viewModelKey(): () -> String {
    return ViewModelKey(this)
}

private class ViewModelKey(private val thisViewModelKey: View) : () -> String {
    /**
     * Runs on each call, so the key follows the view's current parents. With no QaApiMarker
     * ancestor it falls back to the class simple name, which all views of one class share.
     */
    override fun invoke(): String {
        return thisViewModelKey.findQaView()?.hashCode()?.toString() ?: thisViewModelKey.javaClass.simpleName
    }
}

/**
 * Checks the view itself first, then each parent, and returns null at the first parent that is not
 * a View.
 */
fun View.findQaView(): View? {
    if (this is QaApiMarker) {
        return this
    }
    val parent = this.parent
    return if (parent is View) {
        parent.findQaView()
    } else {
        null
    }
}
