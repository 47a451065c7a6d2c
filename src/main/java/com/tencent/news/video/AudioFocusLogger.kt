/*
 * Logs audio focus requests to LottieLog under the audioFocus tag, appending the caller's path and
 * line so each request can be traced.
 */
package com.tencent.news.video

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.airbnb.lottie.ext.LottieLog

object AudioFocusLogger {

    private const val TAG = "audioFocus"

    @JvmStatic
    fun logFocusChange(
        listener: AudioManager.OnAudioFocusChangeListener?,
        type: Int,
        duration: Int,
        path: String,
        line: Int
    ) {
        LottieLog.i(TAG, "request type = $type, duration = $duration at $path:$line")
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun logFocusRequest(request: AudioFocusRequest, path: String, line: Int) {
        // Reports the attributes' usage as the type and focusGain as the duration.
        LottieLog.i(TAG, "request type = ${request.audioAttributes?.usage} duration = ${request.focusGain} at $path:$line")
    }

}
