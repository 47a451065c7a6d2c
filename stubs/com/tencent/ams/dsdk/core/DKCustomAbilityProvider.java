package com.tencent.ams.dsdk.core;

import android.content.Context;

import com.tencent.ams.dsdk.download.DKDownloadManager;
import com.tencent.ams.dsdk.view.video.DKVideoPlayer;
import com.tencent.ams.dsdk.view.video.glvideo.DKGLVideoPlayer;

/**
 * Stands in for the dynamic ad SDK's hook through which the host supplies its own video players
 * and downloader to an engine (null: the SDK's own). No script engine runs here, so nothing asks.
 */
public interface DKCustomAbilityProvider {
    DKVideoPlayer getDKVideoPlayer(Context context);

    DKGLVideoPlayer getDKGLVideoPlayer(Context context);

    DKDownloadManager getDownloadManager(Context context);
}
