package com.tencent.ilive.base.event

/**
 * The outcome that a [LiveAuthEvent] carries for the room's live authorisation.
 */
enum class LiveAuthState {
    AUTH_FAIL
}
