/*
 * Callback run when a tab wait ends, on success or on a reported failure.
 */
package com.tencent.news.ui

internal interface OnLoadDone {
    fun onDone()
}
