/*
 * Immutable integer width, height and x/y position, usable with Java serialization.
 */
package com.tencent.news.model

import java.io.Serializable

data class PositionInfo constructor(
    val width: Int,
    val height: Int,
    val posX: Int,
    val posY: Int,
) : Serializable
