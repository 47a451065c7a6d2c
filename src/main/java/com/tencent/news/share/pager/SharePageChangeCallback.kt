/*
 * Lazily opens the private "SharePage" preferences once and exposes them as a nullable top-level
 * value.
 */
package com.tencent.news.share.pager

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil

val shareSp: SharedPreferences? by lazy {
    AppUtil.getSharedPreferences("SharePage", Context.MODE_PRIVATE)
}
