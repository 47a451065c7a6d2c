package com.tencent.mt.alphaplayer.model

/**
 * The texture coordinates of a frame's colour region, for a triangle strip over the view (bottom
 * left, bottom right, top left, top right; s and t from 0 to 1, t growing upwards). The vertex
 * shader of each AlphaMode finds the alpha region from these.
 */
object TextureCoords {

    /** The left half (the other half holds the other part). */
    @JvmField
    val HORIZONTAL_HALF_CORDS = floatArrayOf(0f, 0f, 0.5f, 0f, 0f, 1f, 0.5f, 1f)

    /** The bottom half. */
    @JvmField
    val VERTICAL_HALF_CORDS = floatArrayOf(0f, 0f, 1f, 0f, 0f, 0.5f, 1f, 0.5f)

    /** The left two thirds, with the half-size alpha in the right third. */
    @JvmField
    val LEFT_COLOR_HALF_ALPHA_CORDS = floatArrayOf(0f, 0f, 2f / 3f, 0f, 0f, 1f, 2f / 3f, 1f)

    /** The right two thirds, with the half-size alpha in the left third. */
    @JvmField
    val RIGHT_COLOR_HALF_ALPHA_CORDS = floatArrayOf(1f / 3f, 0f, 1f, 0f, 1f / 3f, 1f, 1f, 1f)

    /** The bottom two thirds, with the half-size alpha in the top third. */
    @JvmField
    val BOTTOM_COLOR_HALF_ALPHA_CORDS = floatArrayOf(0f, 0f, 1f, 0f, 0f, 2f / 3f, 1f, 2f / 3f)

    /** The top two thirds, with the half-size alpha in the bottom third. */
    @JvmField
    val TOP_COLOR_HALF_ALPHA_CORDS = floatArrayOf(0f, 1f / 3f, 1f, 1f / 3f, 0f, 1f, 1f, 1f)
}
