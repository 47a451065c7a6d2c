/*
 * Funnels voice operations onto one background HandlerThread. Callers post messages with what
 * codes 0 to 8, and handleMessage forwards each one to the VoiceRecognizer singleton, so
 * recognizer calls run one at a time on that thread. Recorder audio re-enters the same queue
 * through recorderCallback as code 8, while recorder errors go straight to
 * VoiceRecognizer.notifyOp. context and config must be set before code 0 is handled, because
 * initialize receives them as they are at that moment.
 */
package com.lanvenex.remotedevicehelp.sdk.core.voice;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.tencent.news.perf.hook.ThreadEx;

/**
 * 语音服务线程操作入口：转发调用到VoiceRecognizer
 */

public class VoiceProxyHandler extends Handler {
    public volatile static VoiceProxyHandler instance;
    public Context context;
    public VoiceRecognizer.VoiceOpListener config;

    public VoiceProxyHandler(Looper looper) {
        super(looper);
    }

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock let
     * only one HandlerThread and handler be created, even when threads race on the first call.
     */
    public static VoiceProxyHandler getInstance() {
        if (null == instance) {
            synchronized (VoiceProxyHandler.class) {
                if (null == instance) {
                    HandlerThread ht = ThreadEx.newHandlerThread("voice_proxy_thread");
                    ht.start();
                    instance = new VoiceProxyHandler(ht.getLooper());
                }
            }
        }
        return instance;
    }

    public VoiceRecorder.RecordCallback recorderCallback = new VoiceRecorder.RecordCallback() {
        @Override
        public void onError(int code, String msg) {
            TransmissionException exception = new TransmissionException(code, msg);
            VoiceRecognizer.getInstance().notifyOp(6, code, exception);
        }

        @Override
        public void onAudio(byte[] audioData, int len, boolean finished) {
            // The end-of-recording call carries a null array, so it must return before
            // audioData.length is read.
            if (finished) {
                return;
            }
            // A full buffer is queued as is, and a partial read is trimmed so that code 8 can use
            // the array length as the data length. For example, a 600-byte read from a 1024-byte
            // buffer queues a 600-byte copy.
            if (len == audioData.length) {
                VoiceProxyHandler.this.obtainMessage(
                        8, audioData).sendToTarget();
            } else if (len < audioData.length) {
                byte[] buffer = new byte[len];
                System.arraycopy(audioData, 0, buffer, 0, len);
                VoiceProxyHandler.this.obtainMessage(
                        8, buffer).sendToTarget();
            } else {
                throw new IllegalStateException("onRecordReceived len > audioData.length");
            }
        }
    };

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0:
                VoiceRecognizer.getInstance().initialize(context, config, recorderCallback);
                break;

            case 1:
                VoiceRecognizer.getInstance().connectLastDevice();
                break;

            case 2:
                DeviceInfo deviceInfo = (DeviceInfo) msg.obj;
                VoiceRecognizer.getInstance().connect(deviceInfo);
                break;

            case 3:
                VoiceRecognizer.getInstance().disconnect();
                break;

            case 4:
                VoiceRecognizer.getInstance().start();
                break;

            case 5:
                VoiceRecognizer.getInstance().stop();
                break;

            case 6:
                VoiceRecognizer.getInstance().cancel();
                break;

            case 7:
                String command = (String) msg.obj;
                VoiceRecognizer.getInstance().sendCommand(command);
                break;

            case 8:
                byte[] audio = (byte[]) msg.obj;
                VoiceRecognizer.getInstance().sendAudioData(audio, audio.length);
                break;
        }
    }
}
