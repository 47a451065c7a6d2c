/*
 * Keeps up to two audio frame listeners, one for frame output and one for remote audio, in a map
 * keyed by fixed strings. It registers itself with TRTCCloud as the audio frame listener only
 * while that map is non-empty. Messages on its own handler thread are routed by type to whichever
 * listener is stored. Setters and lookups share the object lock, and release clears the listeners,
 * unregisters from the cloud and frees the thread.
 */
package com.tencent.rtcengine.core.trtc.engine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.audio.IAudioFrameListener;
import com.tencent.rtcengine.api.audio.audiosource.IAudioBaseSource;
import com.tencent.rtcengine.api.audio.data.RTCAudioFrame;
import com.tencent.rtcengine.api.room.IRTCRemoteAudioFrameListener;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtcengine.core.utils.thread.ThreadManager2;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;

import java.util.HashMap;

public class AudioFrameListenerDispatcher
        implements AudioFrameListenerSetter, TRTCCloudListener.TRTCAudioFrameListener, Handler.Callback {

    private static final String TAG = "RTCAudioFrameListener";
    /**
     * The two keys are the only ones used, so the map never holds more than two listeners.
     */
    private static final String KEY_OUT_LISTENER = "IRTCAudioFrameOutListener";
    private static final String KEY_REMOTE_LISTENER = "IRTCRemoteAudioFrameListener";

    /**
     * Whether this map is empty decides if this object stays registered with the cloud.
     */
    public final HashMap<String, IAudioFrameListener> frameListeners = new HashMap<>();

    public TRTCCloud trtcCloud;
    public final Handler handler;
    public HandlerThread handlerThread;

    /**
     * Pairs a frame with a tag string; only message type 5 carries one, while the other types
     * carry a bare frame.
     */
    public static class FrameMessage {

        public RTCAudioFrame frame;
        public String tag;
    }

    public AudioFrameListenerDispatcher(TRTCCloud cloud) {
        this.trtcCloud = cloud;
        handlerThread = ThreadManager2.getInstance().createHandlerThread("RTC_AudioFrameListener_Thread");
        // Passing this as the callback sends every message on the dedicated looper into
        // handleMessage.
        handler = new Handler(handlerThread.getLooper(), this);
        Logger2.i(TAG, "RTCAudioFrameListener init");
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        IAudioFrameListener listener = null;
        // Types 1 and 2 go to the frame-out listener, types 3 to 5 to the remote listener.
        switch (msg.what) {
            case 1:
            case 2:
                listener = getListener(KEY_OUT_LISTENER);
                if (listener != null) {
                    // For types 1 to 4, msg.obj must be an RTCAudioFrame, or the cast throws.
                    listener.onFrameReceived(msg.what, (RTCAudioFrame) msg.obj, null);
                }
                break;
            case 3:
            case 4:
                listener = getListener(KEY_REMOTE_LISTENER);
                if (listener != null) {
                    listener.onFrameReceived(msg.what, (RTCAudioFrame) msg.obj, null);
                }
                break;
            case 5:
                listener = getListener(KEY_REMOTE_LISTENER);
                if (listener != null) {
                    // Type 5 expects a FrameMessage and passes its tag through; any other what
                    // value reaches no listener.
                    listener.onFrameReceived(msg.what, ((FrameMessage) msg.obj).frame, ((FrameMessage) msg.obj).tag);
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public synchronized void setRemoteAudioFrameListener(IRTCRemoteAudioFrameListener listener) {
        Logger2.i(TAG, "setRemoteAudioFrameListener: " + listener);
        if (listener != null) {
            frameListeners.put(KEY_REMOTE_LISTENER, listener);
        } else {
            frameListeners.remove(KEY_REMOTE_LISTENER);
        }
        // For example, clearing this listener while a frame-out listener is still set leaves one
        // entry, so this object stays registered.
        updateAudioFrameListener();
    }

    @Override
    public synchronized void setAudioFrameOutListener(IAudioBaseSource.IAudioFrameOutListener listener) {
        Logger2.i(TAG, "setAudioFrameOutListener: " + listener);
        if (listener != null) {
            frameListeners.put(KEY_OUT_LISTENER, listener);
        } else {
            frameListeners.remove(KEY_OUT_LISTENER);
        }
        updateAudioFrameListener();
    }

    /**
     * Synchronized so lookups from the handler thread don't race with the setters changing the
     * map.
     */
    public final synchronized IAudioFrameListener getListener(String name) {
        return frameListeners.get(name);
    }

    /**
     * Not synchronized itself; the setters call it while already holding the object lock.
     */
    public final void updateAudioFrameListener() {
        // The cloud is null after release, so a later set call only changes the map.
        if (trtcCloud == null) {
            return;
        }
        if (frameListeners.isEmpty()) {
            trtcCloud.setAudioFrameListener(null);
        } else {
            trtcCloud.setAudioFrameListener(this);
        }
    }

    public synchronized void release() {
        frameListeners.clear();
        // Unregistering before nulling the field stops the cloud from delivering to this object
        // after release.
        trtcCloud.setAudioFrameListener(null);
        trtcCloud = null;
        if (handlerThread != null) {
            ThreadManager2.getInstance().releaseHandlerThread(handlerThread, handler);
            handlerThread = null;
        }
        Logger2.i(TAG, "resetListener");
    }
}
