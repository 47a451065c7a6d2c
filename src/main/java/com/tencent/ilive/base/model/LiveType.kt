package com.tencent.ilive.base.model

/**
 * Kinds of live room, as the room's base info carries them in live_type.
 * The codes are not written anywhere in the tree: these are assumed and must match the server.
 */
enum class LiveType(val type: Int) {
    ROSE_LIVE(1),
    PERSONAL_LIVE(2),
    PIC_TEXT_LIVE(3)
}
