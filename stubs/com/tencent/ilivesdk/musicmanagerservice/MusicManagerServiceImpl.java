/*
 * Stand-in for the live SDK's background-music manager (an audio engine the anchor side mixes
 * music with): it keeps the context it is created with and plays no music.
 */
package com.tencent.ilivesdk.musicmanagerservice;

import android.content.Context;

import com.tencent.ilivesdk.musicmanagerservice_interface.MusicManagerService;

public class MusicManagerServiceImpl implements MusicManagerService {
    public Context context;

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        context = null;
    }
}
