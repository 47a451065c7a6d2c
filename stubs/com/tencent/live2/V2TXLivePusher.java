package com.tencent.live2;

import android.graphics.Bitmap;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;

/**
 * Stands in for the LiteAV V2 live pusher (the native RTMP push engine). It keeps its mode,
 * observer, settings and state flags; nothing is captured, encoded or sent: a push start answers
 * ERR_NO_ENGINE and the pusher never reports that it is pushing.
 */
public class V2TXLivePusher {

    /** The answer to a start when no push engine is present. */
    public static final int ERR_NO_ENGINE = -1;

    private final V2TXLiveDef.V2TXLiveMode mode;
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private V2TXLivePusherObserver observer;
    private V2TXLiveDef.V2TXLiveVideoEncoderParam videoQuality;
    private V2TXLiveDef.V2TXLiveAudioQuality audioQuality = V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault;
    private boolean customVideoCapture;
    private boolean microphoneStarted;
    private boolean screenCaptureStarted;
    private boolean videoPaused;
    private int volumeEvaluationIntervalMs;
    private Bitmap watermark;
    private float watermarkX;
    private float watermarkY;
    private float watermarkScale;

    public V2TXLivePusher(android.content.Context context, V2TXLiveDef.V2TXLiveMode mode) {
        this.mode = mode;
    }

    public void setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        this.videoQuality = param;
        return 0;
    }

    public int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality) {
        this.audioQuality = quality;
        return 0;
    }

    public int enableCustomVideoCapture(boolean enable) {
        this.customVideoCapture = enable;
        return 0;
    }

    /** No encoder takes the frame. */
    public int sendCustomVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame frame) {
        return ERR_NO_ENGINE;
    }

    public void enableVolumeEvaluation(int intervalMs) {
        this.volumeEvaluationIntervalMs = intervalMs;
    }

    public int startMicrophone() {
        microphoneStarted = true;
        return 0;
    }

    public int stopMicrophone() {
        microphoneStarted = false;
        return 0;
    }

    public void startScreenCapture() {
        screenCaptureStarted = true;
    }

    public void stopScreenCapture() {
        screenCaptureStarted = false;
    }

    public int pauseVideo() {
        videoPaused = true;
        return 0;
    }

    public int resumeVideo() {
        videoPaused = false;
        return 0;
    }

    public int setWatermark(Bitmap image, float x, float y, float scale) {
        this.watermark = image;
        this.watermarkX = x;
        this.watermarkY = y;
        this.watermarkScale = scale;
        return 0;
    }

    public int startPush(String url) {
        return ERR_NO_ENGINE;
    }

    public int stopPush() {
        return 0;
    }

    /** 1 while pushing; no engine ever pushes, so 0. */
    public int isPushing() {
        return 0;
    }
}
