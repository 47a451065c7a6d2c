package com.tencent.news.button.api

/**
 * How a button paints its background colour: filled (SOLID), as an outline on white (STROKE), or
 * as a chip.
 */
enum class ButtonStyle {
    SOLID,
    STROKE,
    CHIPS,
}
