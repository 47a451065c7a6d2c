/*
 * Writes info-level log messages through LogUtils under one fixed tag.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.utils.LogUtils

object EditorRecLogger {
    private const val TAG = "NoMoreEditorRecContent"
    fun logNoMoreContent(msg: String) {
        LogUtils.logInfo(TAG, msg)
    }
}
