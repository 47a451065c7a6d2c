package com.tencent.qqlive.tvkplayer.tools.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.core.content.ContextCompat;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches HDMI plugging (the system's HDMI audio plug broadcast): it keeps whether HDMI is plugged
 * and tells its callbacks on each change. It starts listening when the first callback is added.
 */
public final class TVKHDMIObserver {

    public interface HdmiPlugCallback {
        void onHdmiPlugEvent(TVKHDMIObserver observer, boolean isHdmiPlug);
    }

    private static final TVKHDMIObserver INSTANCE = new TVKHDMIObserver();

    private final CopyOnWriteArrayList<HdmiPlugCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile boolean hdmiPlugged;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hdmiPlugged = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1;
            for (HdmiPlugCallback callback : callbacks) {
                callback.onHdmiPlugEvent(TVKHDMIObserver.this, hdmiPlugged);
            }
        }
    };

    private TVKHDMIObserver() {
    }

    public static TVKHDMIObserver getInstance() {
        return INSTANCE;
    }

    public boolean isHdmiPlugged() {
        return hdmiPlugged;
    }

    public synchronized void addListener(HdmiPlugCallback callback) {
        callbacks.addIfAbsent(callback);
        Context context = TVKCommParams.getApplicationContext();
        if (!registered && context != null) {
            ContextCompat.registerReceiver(context, receiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            registered = true;
        }
    }

    public void removeListener(HdmiPlugCallback callback) {
        callbacks.remove(callback);
    }
}
