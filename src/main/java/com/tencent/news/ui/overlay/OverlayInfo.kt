/*
 * Pairs an overlay bean with an optional scene and parameter map.
 */
package com.tencent.news.ui.overlay

class OverlayInfo(val bean: OverlayBean, val scene: String? = null, val params: Map<String, String>? = null)
