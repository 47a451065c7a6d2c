/*
 * Immutable Serializable value holding three cell settings, with generated equals, hashCode and
 * copy.
 */
package com.tencent.news.data.model

import java.io.Serializable

data class H5cellDto(
    val h5CellShowType: Int,
    val h5CellAspectRatio: Double,
    val hideBottomDivider: Int
):Serializable
