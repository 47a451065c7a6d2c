/*
 * Callback through which an effect, identified by its type, reports a named event together with a
 * detail string.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;

public interface FxEventListener {
    void onFxEvent(TVKVideoFxType type, @NonNull String event, @NonNull String detail);
}
