/*
 * Stand-in for the live SDK's TRTC music-dub service (the audio engine that mixes the anchor's
 * music into the stream): it keeps its context and listener and plays no music.
 */
package com.tencent.ilivesdk.trtcservice;

import android.content.Context;

import com.tencent.ilivesdk.musicservice_interface.MusicService;
import com.tencent.ilivesdk.musicservice_interface.MusicServiceCallback;

public class TRTCMusicDubService implements MusicService {
    public Context context;
    public MusicServiceCallback listener;

    @Override
    public void setListener(MusicServiceCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        listener = null;
        context = null;
    }
}
