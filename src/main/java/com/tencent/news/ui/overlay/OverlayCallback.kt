/*
 * Receives the fetched overlay bean, which may be null, or notice of cancellation.
 */
package com.tencent.news.ui.overlay

interface OverlayCallback {
    fun onSuccess(bean: OverlayBean?)

    fun onCancel()
}
