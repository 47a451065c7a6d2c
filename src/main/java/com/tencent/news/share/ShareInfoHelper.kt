/*
 * Top-level helpers, exposed to Java as ShareInfoHelper, read share data from a Context only when
 * it also implements DataStore; otherwise they return null, false or "word".
 */
@file:JvmName("ShareInfoHelper")

package com.tencent.news.share

import android.content.Context
import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore
import com.tencent.news.core.list.model.ShareInfo2

/**
 * 获取分享数据
 *
 * @param context 可能实现DataStore的Context
 */
fun getShareInfo(context: Context): ShareInfo2?  {
    val shareInfo = (context as? DataStore)?.getValue(DataKey.SHARE_INFO)
    // A value of any other type stored under SHARE_INFO is treated as absent.
    if (shareInfo is ShareInfo2) {
        return shareInfo
    }
    return null
}

/**
 * 是否有时间轴数据
 *
 * @param context 可能实现DataStore的Context
 */
fun hasTimeLine(context: Context): Boolean {
    if (context is DataStore) {
        return context.getValue(DataKey.TIME_LINE) != null
    }
    return false
}

/**
 * 获取分享图片及宽高比数据
 *
 * @param context 可能实现DataStore的Context
 */
fun getShareImageAndRatio(context: Context): Pair<String, String>? {
    if (context is DataStore) {
        return getShareInfo(context)?.shareImageAndRatio
    }
    return null
}

/**
 * 获取分享类型
 */
fun getShareType(context: Context): String {
    if (context is DataStore) {
        // Falls back to "word" both when no ShareInfo2 is stored and when its shareType is null.
        return getShareInfo(context)?.shareType ?: "word"
    }
    return "word"
}
