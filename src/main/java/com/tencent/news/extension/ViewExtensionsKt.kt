@file:JvmName("ViewExtensionsKt")

package com.tencent.news.extension

import android.view.View
import android.view.ViewGroup
import com.tencent.news.utils.view.ViewUtils

/**
 * The view's height while it is visible, else 0.
 */
val View?.visibleHeight: Int
    get() = ViewUtils.getVisibleHeight(this)

/**
 * The group's children in layout order; empty for a null group.
 */
val ViewGroup?.childrenList: List<View>
    get() = if (this == null) emptyList() else (0 until childCount).map { getChildAt(it) }
