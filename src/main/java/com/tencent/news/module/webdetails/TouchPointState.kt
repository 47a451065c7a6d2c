package com.tencent.news.module.webdetails

/**
 * Coordinates are in the same space as touchDownX; point is an (x, y) pair.
 */
interface TouchPointState {

    /**
     * get current point
     */
    val point: Pair<Float, Float>

    /**
     * get touch down x
     */
    val touchDownX: Float

    val isDragging: Boolean
}
