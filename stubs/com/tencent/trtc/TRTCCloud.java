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
    private TRTCCloudListener.TRTCAudioFrameListener audioFrameListener;
    private TRTCCloudListener listener;
    private final java.util.List<TRTCCloud> subClouds = new java.util.concurrent.CopyOnWriteArrayList<>();
    private TRTCCloudDef.TRTCParams roomParams;
    private int appScene;
    private String otherRoomParam;
    private boolean customVideoCapture;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private final java.util.Set<String> mutedRemoteAudio = new java.util.HashSet<>();
    private TRTCCloudDef.TRTCTranscodingConfig transcodingConfig;
    private final java.util.Map<String, TRTCCloudDef.TRTCRenderParams> remoteRenderParams = new java.util.HashMap<>();
    private final java.util.Map<String, TRTCCloudListener.TRTCVideoRenderListener> remoteRenderListeners = new java.util.HashMap<>();
    private final java.util.Map<String, com.tencent.rtmp.ui.TXCloudVideoView> remoteViews = new java.util.HashMap<>();
    private android.graphics.Bitmap videoMuteImage;
    private String publishingStreamId;
    private int audioQuality;
    private boolean localAudioStarted;
    private boolean localAudioMuted;
    private int audioCaptureVolume = 100;
    private int audioRoute;
    private boolean audioEarMonitoring;
    private int volumeEvaluationIntervalMs;
    private int systemVolumeType;
    private boolean mixExternalPublish;
    private boolean mixExternalPlayout;
    private int mixExternalPublishVolume = 100;
    private int mixExternalPlayoutVolume = 100;
    private TRTCCloudDef.TRTCVideoEncParam videoEncParam;
    private int gSensorMode;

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

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** A second engine instance for a sub room; it shares nothing with this one. */
    public TRTCCloud createSubCloud() {
        TRTCCloud sub = new TRTCCloud(context);
        subClouds.add(sub);
        return sub;
    }

    public void destroySubCloud(TRTCCloud subCloud) {
        subClouds.remove(subCloud);
    }

    /** Keeps the room parameters and scene; no room is entered, so no event follows. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        this.roomParams = params;
        this.appScene = scene;
    }

    public void exitRoom() {
        this.roomParams = null;
    }

    public void switchRoom(TRTCCloudDef.TRTCSwitchRoomConfig config) {
        if (roomParams != null && config != null) {
            roomParams.roomId = config.roomId;
            roomParams.strRoomId = config.strRoomId;
        }
    }

    public void switchRole(int role) {
        if (roomParams != null) {
            roomParams.role = role;
        }
    }

    public void ConnectOtherRoom(String param) {
        this.otherRoomParam = param;
    }

    public void DisconnectOtherRoom() {
        this.otherRoomParam = null;
    }

    /** Experimental switches go to the native engine, which is absent; nothing is applied. */
    public String callExperimentalAPI(String jsonStr) {
        return null;
    }

    /** No engine: the frame is not sent. */
    public void sendCustomVideoData(TRTCCloudDef.TRTCVideoFrame frame) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        videoEncParam = param;
    }

    public void setGSensorMode(int mode) {
        gSensorMode = mode;
    }

    /** The time stamp for a custom frame, in milliseconds of the device's clock. */
    public long generateCustomPTS() {
        return android.os.SystemClock.elapsedRealtime();
    }

    public void enableCustomVideoCapture(boolean enable) {
        this.customVideoCapture = enable;
    }

    public void muteLocalVideo(boolean mute) {
        this.localVideoMuted = mute;
    }

    public void muteAllRemoteAudio(boolean mute) {
        this.allRemoteAudioMuted = mute;
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) {
            mutedRemoteAudio.add(userId);
        } else {
            mutedRemoteAudio.remove(userId);
        }
    }

    /** Not in a room with a sending engine, so no message goes out. */
    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        return false;
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
        this.transcodingConfig = config;
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
        remoteRenderParams.put(userId, params);
    }

    public int setRemoteVideoRenderListener(String userId, int pixelFormat, int bufferType,
            TRTCCloudListener.TRTCVideoRenderListener listener) {
        if (listener == null) {
            remoteRenderListeners.remove(userId);
        } else {
            remoteRenderListeners.put(userId, listener);
        }
        return 0;
    }

    public void setVideoMuteImage(android.graphics.Bitmap image, int fps) {
        this.videoMuteImage = image;
    }

    public void startPublishing(String streamId, int streamType) {
        this.publishingStreamId = streamId;
    }

    public void stopPublishing() {
        this.publishingStreamId = null;
    }

    /** Keeps the view for the user; no stream arrives, so nothing is drawn in it. */
    public void startRemoteView(String userId, int streamType, com.tencent.rtmp.ui.TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    public void stopAllRemoteView() {
        remoteViews.clear();
    }

    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
        this.audioFrameListener = listener;
    }

    public void startLocalAudio(int quality) {
        this.audioQuality = quality;
        this.localAudioStarted = true;
    }

    public void stopLocalAudio() {
        this.localAudioStarted = false;
    }

    public void muteLocalAudio(boolean mute) {
        this.localAudioMuted = mute;
    }

    public void setAudioCaptureVolume(int volume) {
        this.audioCaptureVolume = volume;
    }

    public int getAudioCaptureVolume() {
        return audioCaptureVolume;
    }

    public void setAudioRoute(int route) {
        this.audioRoute = route;
    }

    public void enableAudioEarMonitoring(boolean enable) {
        this.audioEarMonitoring = enable;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        this.volumeEvaluationIntervalMs = intervalMs;
    }

    public void setSystemVolumeType(int type) {
        this.systemVolumeType = type;
    }

    public void enableMixExternalAudioFrame(boolean enablePublish, boolean enablePlayout) {
        this.mixExternalPublish = enablePublish;
        this.mixExternalPlayout = enablePlayout;
    }

    /** No engine mixes the frame; answers the frame buffer's length in milliseconds, 0. */
    public int mixExternalAudioFrame(TRTCCloudDef.TRTCAudioFrame frame) {
        return 0;
    }

    /** A volume below 0 leaves that side unchanged. */
    public void setMixExternalAudioVolume(int publishVolume, int playoutVolume) {
        if (publishVolume >= 0) {
            this.mixExternalPublishVolume = publishVolume;
        }
        if (playoutVolume >= 0) {
            this.mixExternalPlayoutVolume = playoutVolume;
        }
    }
}
