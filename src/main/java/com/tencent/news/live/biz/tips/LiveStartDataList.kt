/*
 * Serializable wrapper around a nullable list of live start records.
 */
package com.tencent.news.live.biz.tips

import java.io.Serializable

data class LiveStartDataList(
    val list: ArrayList<LiveStartData>?
) : Serializable
