package com.tencent.news.button.api

/**
 * The states a button shows: usable (NORMAL) or dimmed (DISABLE), each with the alpha it is drawn
 * at (0.3 for a disabled button, as the action bar and comment buttons use). TOUCHING is a
 * pressed, focused or selected button, drawn at half alpha.
 */
enum class ButtonStatus(val alpha: Float) {
    NORMAL(1f),
    DISABLE(0.3f),
    TOUCHING(0.5f),
}
