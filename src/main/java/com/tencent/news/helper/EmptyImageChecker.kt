/*
 * Tells whether a view tag equals one of two empty-image tag strings; a null tag gives false.
 */
@file:JvmName("EmptyImageChecker")

package com.tencent.news.helper

import android.text.TextUtils

fun isEmptyImageTag(tag: String?): Boolean {
    return TextUtils.equals(tag, "from_right_empty_img")
            || TextUtils.equals(tag, "from_bottom_empty_img")
}
