package com.tencent.news.kkvideo.shortvideo.performance

/**
 * VerticalVideoPlayTrace: where the player is. Once finished (first frame shown, or released), later
 * player callbacks no longer change the trace.
 */
enum class PlayState(val finish: Boolean) {
    INIT(false),
    START(false),
    PAUSE(false),
    READY(true),
    RELEASE(true),
}

/**
 * VerticalVideoPlayTrace: where the card is in the list; [type] is reported as card_state.
 */
enum class CardState(val type: Int) {
    INIT(0),
    ATTACH(1),
    SHOW(2),
    DISMISS(3),
    DETACH(4),
    RELEASE(5),
}

/**
 * VerticalVideoPlayTrace: how black the card was before its first frame; [value] is reported as black_state.
 */
enum class BlackState(val value: Int) {
    NO(0),
    HAS_BLACK(1),
    ALWAYS_BLACK(2),
    ERROR(3),
}
