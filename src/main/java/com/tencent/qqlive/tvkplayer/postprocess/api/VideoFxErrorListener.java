package com.tencent.qqlive.tvkplayer.postprocess.api;

/**
 * Hears the post processor's errors: a fatal one (the effects stop) or a warning, with the error's
 * level, a message and extra data.
 */
public interface VideoFxErrorListener {

    void onVideoFxFatal(int level, String message, Object extra);

    void onVideoFxWarning(int level, String message, Object extra);
}
