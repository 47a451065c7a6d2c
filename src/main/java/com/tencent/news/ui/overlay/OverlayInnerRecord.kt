/*
 * Serializable per-key overlay record with mutable times and count, plus optional data.
 */
package com.tencent.news.ui.overlay

import java.io.Serializable

class OverlayInnerRecord(
        var time: Long,
        var closeTime: Long,
        val key: String,
        var count: Int,
        val data: HashMap<String, String>?
) : Serializable
