package com.tencent.ilive.uicomponent.inputcomponent_interface

/**
 * How the room's input entry shows: a single comment icon, or a text box layout.
 */
enum class InputLayoutStyle {
    STYLE_SINGLE_ICON,
    STYLE_TEXT_LAYOUT,
}
