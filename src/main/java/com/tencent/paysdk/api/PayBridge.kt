package com.tencent.paysdk.api

/**
 * The pay SDK's link to one player (created by WebViewManager.createPlayer): runs the auth of the
 * provider's video, holds the player state it knows of, and switches definitions on request.
 */
interface PayBridge {

    /** Starts the auth of the provider's current video. */
    fun attach(provider: ApiProvider)

    /** The player state the bridge knows of; [STATE_PLAYING] while the video plays. */
    fun state(): Int

    /** Forgets the provider and its state. */
    fun clear()

    fun panel(): Panel

    fun resumePlayback()

    fun pausePlayback()

    /** Asks whether [definition] may be played; the answer goes to [callback]. */
    fun requestSwitch(definition: String, callback: ShakeScrollCallback)

    fun putParams(params: Map<String, String>)

    /** The pay panel the bridge shows. */
    interface Panel {
        fun hide()

        fun retry()
    }

    /** The host's listener of auth results. */
    interface PayCallback : AuthEventHandler

    /** Answer to a definition switch request. */
    interface ShakeScrollCallback {
        fun onSuccess(definition: String)

        fun onSwitchError(definition: String)

        fun onSwitchShouldPay(definition: String, errorCode: String)
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_ATTACHED = 1
        const val STATE_PLAYING = 2
        const val STATE_PAUSED = 3
    }
}
