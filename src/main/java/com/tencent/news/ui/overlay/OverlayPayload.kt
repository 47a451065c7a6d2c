/*
 * Pairs an overlay's typed value with the bean it came from.
 */
package com.tencent.news.ui.overlay

class OverlayPayload<T>(
    val value: T,
    val bean: OverlayBean,
)
