/*
 * Clears the bottom padding of the given view through ViewUtils, leaving its visibility untouched.
 */
@file:JvmName("ViewHelper")

package com.tencent.news.framework.list.view

import android.view.View
import com.tencent.news.utils.view.ViewUtils

/**
 * 将[view]的底部内边距设为 0，[visibility] 未使用。
 */
fun setViewVisibility(view: View?, visibility: String?) {
    ViewUtils.setPaddingBottom(view, 0)
}
