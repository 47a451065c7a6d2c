/*
 * Serializable response wrapper whose overlay list defaults to null when absent.
 */
package com.tencent.news.ui.overlay

import java.io.Serializable

class OverlayDataResp(
    val list: ArrayList<OverlayBean>? = null
) : Serializable
