package com.tencent.mt.alphaplayer

import android.view.View

/**
 * What an AlphaPlayerView tells its user about playback.
 */
interface AlphaPlayerListener {

    /** The rendering surface went away (the view left the window). */
    fun onTextureDestroyed(view: View)

    /** The video could not be opened or played. */
    fun onError(view: View?)

    /** The video played to its end (and does not loop). */
    fun onComplete(view: View)

    /** Playback was stopped by the user of the view. */
    fun onStop(view: View)

    /** The player's state changed (see AlphaPlayerView's STATUS_ constants). */
    fun onStatusChanged(status: Int)
}
