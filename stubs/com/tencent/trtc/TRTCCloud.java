package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.audio.TXAudioEffectManager;

/**
 * Stands in for the TRTC SDK's engine (the native real-time audio and video engine). One shared
 * instance keeps the listeners and settings it is given; no room is entered, nothing is captured,
 * sent or played.
 */
public class TRTCCloud {

    private static TRTCCloud sharedInstance;
    private static TRTCCloudListener.TRTCLogListener logListener;

    private final Context context;
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();

    protected TRTCCloud(Context context) {
        this.context = context;
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud(context == null ? null : context.getApplicationContext());
        }
        return sharedInstance;
    }

    public static synchronized void destroySharedInstance() {
        sharedInstance = null;
    }

    /** The version of the engine; no engine is linked in. */
    public static String getSDKVersion() {
        return "";
    }

    public static void setLogListener(TRTCCloudListener.TRTCLogListener listener) {
        logListener = listener;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }
}
