package com.tencent.mt.alphaplayer.model

/**
 * How a video frame packs its colour and its alpha channel side by side: which half (or which
 * two thirds, for the "Half" layouts, whose alpha part is stored at half size) holds the colour.
 * AlphaParamsHelper maps each layout to its frame scale, texture coordinates and shader.
 */
enum class AlphaMode {
    LeftColorRightAlpha,
    LeftColorRightHalfAlpha,
    LeftAlphaRightColor,
    LeftHalfAlphaRightColor,
    TopAlphaBottomColor,
    TopHalfAlphaBottomColor,
    TopColorBottomAlpha,
    TopColorBottomHalfAlpha,
}
