/*
 * Immutable, serializable bundle of scale, texture coordinates and vertex shader text.
 */
package com.tencent.mt.alphaplayer.model

import java.io.Serializable

data class AlphaParams(
    val videoScale: Float,
    val realCords: FloatArray,
    val vertexShader: String
) : Serializable
