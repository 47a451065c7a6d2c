package com.tencent.ilive.uicomponent.floatwindowcomponent_interface

/**
 * The state of the player shown in the picture-in-picture window.
 */
enum class PipPlayerState {
    PLAYING,
    PAUSED
}
