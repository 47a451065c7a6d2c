/*
 * Wraps the shared TRTCCloud instance behind the engine API and runs the local video pipeline.
 * createEngine builds the cloud, room controller, TRTC listener, GL context, local renderer and
 * video preprocessor in that order. Frames from the current VideoSource enter the preprocessor
 * through videoFrameListener, and processed textures come back through textureFrameListener to be
 * rendered locally and sent as custom video data. Audio effects and audio sources are swapped
 * through setters that release or stop the previous object and bind the new one to this engine and
 * its handler. setListenerLooper only works before createEngine, and resetEngine tears everything
 * down and destroys the shared TRTCCloud.
 */
package com.tencent.rtcengine.core.trtc.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtcengine.api.IRTCProxyFactory;
import com.tencent.rtcengine.api.RTCEngineManager;
import com.tencent.rtcengine.api.RTCEngineParams;
import com.tencent.rtcengine.api.audio.IRTCAudioEffectCtrl;
import com.tencent.rtcengine.api.audio.IRTCAudioSourceCtrl;
import com.tencent.rtcengine.api.audio.audioeffect.IAudioEffect;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCAuxiliaryEffect;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCVoiceChanger;
import com.tencent.rtcengine.api.audio.audioeffect.IRTCVoiceReverb;
import com.tencent.rtcengine.api.audio.audiosource.IAudioBaseSource;
import com.tencent.rtcengine.api.common.RTCOptionalParam;
import com.tencent.rtcengine.api.render.IRTCLocalRenderCtrl;
import com.tencent.rtcengine.api.room.IRTCRoomCtrl;
import com.tencent.rtcengine.api.room.data.RTCVideoQualityParams;
import com.tencent.rtcengine.api.video.IRTCVideoSourceCtrl;
import com.tencent.rtcengine.api.video.data.RTCTextureFrame;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;
import com.tencent.rtcengine.api.video.videosource.IRTCScreenCaptureSource;
import com.tencent.rtcengine.api.video.videosource.IVideoBaseSource;
import com.tencent.rtcengine.api.videoprocess.IRTCVideoPreProcessorCtrl;
import com.tencent.rtcengine.core.common.data.SizePair;
import com.tencent.rtcengine.core.common.opengl.ManagedGLContext;
import com.tencent.rtcengine.core.common.render.LocalRenderCtrl;
import com.tencent.rtcengine.core.common.utils.ResolutionPresets;
import com.tencent.rtcengine.core.common.video.videoprocess.FrameCallback;
import com.tencent.rtcengine.core.common.video.videoprocess.TimestampProvider;
import com.tencent.rtcengine.core.common.video.videoprocess.VideoPreProcessor;
import com.tencent.rtcengine.core.common.video.videosource.VideoSource;
import com.tencent.rtcengine.core.enginewrapper.BaseRTCEngine;
import com.tencent.rtcengine.core.trtc.audio.audioeffect.EngineBoundAudioEffect;
import com.tencent.rtcengine.core.trtc.audio.audiosource.MicSourceController;
import com.tencent.rtcengine.core.trtc.plugin.api.RTCPlugin;
import com.tencent.rtcengine.core.trtc.plugin.api.RTCPluginContext;
import com.tencent.rtcengine.core.trtc.plugin.api.RTCPluginCreateFactory;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginManager;
import com.tencent.rtcengine.core.trtc.room.RTCRoomCtrl;
import com.tencent.rtcengine.core.trtc.room.RemoteViewHelper;
import com.tencent.rtcengine.core.trtc.utils.OptionalParamUtils;
import com.tencent.rtcengine.core.trtc.utils.TRTCParamConverter;
import com.tencent.rtcengine.core.trtc.video.videosource.screen.ScreenCaptureSource;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;

public class TrtcEngine extends BaseRTCEngine implements IRTCVideoSourceCtrl, IRTCAudioEffectCtrl,
        IRTCAudioSourceCtrl, RTCPluginContext, TrtcEngineProvider, TimestampProvider {
    /**
     * createEngine moves engineState from ENGINE_NOT_INIT through ENGINE_INITTING to
     * ENGINE_INITTED, and resetEngine sets it back to ENGINE_NOT_INIT; isEngineInitSuccess is true
     * only in ENGINE_INITTED.
     */
    private static final int ENGINE_NOT_INIT = 0;
    private static final int ENGINE_INITTING = 1;
    private static final int ENGINE_INITTED = 2;
    private static final String TAG = "TRTCEngine";
    private int engineState = ENGINE_NOT_INIT;
    /**
     * Copied from the params in createEngine and returned by getEngineType, so it stays 0 until
     * the first successful init.
     */
    private int sdkAppId = 0;
    private TRTCCloud trtcCloud;
    private RTCRoomCtrl roomCtrl;
    /**
     * Built around trtcCloud in createEngine and returned by getAudioFrameListenerSetter; released
     * in releaseResources.
     */
    private AudioFrameListenerDispatcher engineHelper;
    /**
     * Registered as the TRTCCloud listener and told which screen-capture source, if any, is
     * current, so TRTC callbacks reach the room controller.
     */
    private ScreenShareListener videoSourceHelper;
    private IVideoBaseSource videoSource;
    private IAudioBaseSource audioSource;
    private Context appContext;
    /**
     * Only used if set before createEngine and its thread is still alive; otherwise callbacks run
     * on the main looper.
     */
    private Looper listenerLooper;
    private Handler handler;
    private ManagedGLContext glContext;
    private LocalRenderCtrl localRenderCtrl;
    /**
     * Last value passed to setVideoQuality, kept so that a source set later still receives the
     * same size, frame rate and format.
     */
    private RTCVideoQualityParams videoQualityParams;
    private VideoPreProcessor videoPreProcessor;
    private IRTCVoiceReverb voiceReverb;
    private IRTCVoiceChanger voiceChanger;
    private IRTCAuxiliaryEffect auxiliaryEffect;
    /**
     * Registered globally with TRTCCloud.setLogListener during createEngine.
     */
    private TRTCCloudListener.TRTCLogListener logListener = new RtcLogListener("TRTCCloud");

    /**
     * First stage of the video path: frames from the current VideoSource go into the preprocessor.
     * They are dropped unless both the preprocessor and the room controller exist, which holds
     * between createEngine and resetEngine.
     */
    private com.tencent.rtcengine.core.common.video.videosource.FrameCallback videoFrameListener =
            new com.tencent.rtcengine.core.common.video.videosource.FrameCallback() {

                @Override
                public void onFrame(RTCVideoFrameBase videoFrame) {
                    if (videoPreProcessor != null) {
                        if (null != roomCtrl) {
                            videoPreProcessor.inputFrame(videoFrame);
                        }
                    }
                }
            };

    /**
     * Second stage: each texture the preprocessor outputs is drawn by the local renderer and then,
     * when a cloud exists, converted and pushed as custom video data.
     */
    private FrameCallback textureFrameListener = new FrameCallback() {
        @Override
        public void onFrame(RTCTextureFrame frame) {
            // 渲染图像
            localRenderCtrl.renderFrame(frame);

            // 推流
            if (trtcCloud != null) {
                TRTCCloudDef.TRTCVideoFrame trtcCloudFrame = TRTCParamConverter.toTrtcVideoFrame(frame);
                trtcCloud.sendCustomVideoData(trtcCloudFrame);
            }
        }
    };

    // 插件实现流程:
    // 1. 调用插件的init方法，进行初始化
    // 2. 插件绑定engine的Context对象
    // 3. 将插件加入管理器，处理不同sdk的回调
    private RTCPlugin plugin = null;

    /**
     * Recreated on every createEngine by initPlugins and returned to plugins through getPluginApi.
     */
    private PluginManager pluginManager;

    /**
     * 初始化引擎： 这个函数创建了trtc 单例对象
     */
    @Override
    public synchronized int createEngine(Context context, RTCEngineParams param) {
        // Invalid input returns an error code without touching engineState or any field.
        if (!isContextValid(context) || !isParamsValid(param)) {
            Logger2.logInfo(TAG, "initEngine: context == null || param == null");
            return -2001002;
        }
        // Only the ENGINE_INITTED state short-circuits; a repeated call then returns 0 without
        // rebuilding anything.
        if (isEngineInitSuccess()) {
            Logger2.logInfo(TAG, "initEngine: Already inited!");//引擎初始化过
            return 0;
        }
        Logger2.logInfo(TAG, "initEngine RTCEngineVer:" + RTCEngineManager.getSDKVersion() + " SdkAppID:" + param
                .getSdkAppID() + " TRTCSdkVer:" + TRTCCloud.getSDKVersion());
        // The state is ENGINE_INITTING while the objects below are built, and it reaches
        // ENGINE_INITTED only at the end.
        engineState = ENGINE_INITTING;
        if (context != null) {
            // The application context is stored, not the one passed in; plugins read it through
            // getContext, and the local renderer is built from it.
            appContext = context.getApplicationContext();
        }

        /*
         * 初始化插件
         */
        initPlugins();
        // Plugins are attached before trtcCloud is assigned, so on a first init getTrtcCloud()
        // still returns null while attach runs.
        attachPlugins();
        trtcCloud = TRTCCloud.sharedInstance(context);
        sdkAppId = param.getSdkAppID();
        engineHelper = new AudioFrameListenerDispatcher(trtcCloud);
        // Prefers the looper given through setListenerLooper; a dead looper thread or an unset
        // looper falls back to the main looper.
        if (null != listenerLooper && listenerLooper.getThread().isAlive()) {
            handler = new Handler(listenerLooper);
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        // The room controller gets this engine and the chosen handler, and setVideoSource later
        // depends on it without a null check.
        roomCtrl = new RTCRoomCtrl(this);
        roomCtrl.setCallbackHandler(handler);
        videoSourceHelper = new ScreenShareListener(roomCtrl);

        // From here on, TRTC callbacks go through videoSourceHelper, which resetEngine unregisters
        // by setting the listener to null.
        trtcCloud.setListener(videoSourceHelper);//处理trtc回调
        // 关闭重力感应
        trtcCloud.setGSensorMode(0);
        // 设置日志回调
        TRTCCloud.setLogListener(logListener);

        // The GL context must exist before the preprocessor is built, because the preprocessor
        // only holds a weak reference to it; the glContext field is what keeps it reachable. If
        // ManagedGLContext construction throws, the error is logged and init continues.
        initLocalRender(appContext);
        initGlContext();
        videoPreProcessor = new VideoPreProcessor(new WeakReference<ManagedGLContext>(glContext));
        videoPreProcessor.setFrameCallback(textureFrameListener);
        // The preprocessor stamps frames through getTimestamp, which asks trtcCloud for a custom
        // PTS.
        videoPreProcessor.setTimestampProvider(this);

        // Reached only if none of the steps above threw.
        engineState = ENGINE_INITTED;
        return 0;
    }

    private boolean isContextValid(Context context) {
        return context != null;
    }

    private boolean isParamsValid(RTCEngineParams params) {
        return params != null;
    }

    @Override
    public IRTCVideoSourceCtrl getVideoSourceCtrl() {
        return this;
    }

    @Override
    public IRTCRoomCtrl getRoomCtrl() {
        return roomCtrl;
    }

    @Override
    public IRTCAudioEffectCtrl getAudioEffectCtrl() {
        return this;
    }

    @Override
    public IRTCAudioSourceCtrl getAudioSourceCtrl() {
        return this;
    }

    @Override
    public IRTCLocalRenderCtrl getLocalRenderCtrl() {
        return localRenderCtrl;
    }

    @Override
    public IRTCVideoPreProcessorCtrl getVideoPreProcessorCtrl() {
        return videoPreProcessor;
    }

    @NonNull
    @Override
    public IRTCProxyFactory getRTCProxyFactory() throws IllegalStateException {
        return RTCProxyFactoryImpl.getInstance();
    }

    /**
     * Returns the SDK app ID stored by createEngine.
     */
    @Override
    public int getEngineType() {
        return sdkAppId;
    }

    @Override
    public boolean isEngineInitSuccess() {
        return engineState == ENGINE_INITTED;
    }

    /**
     * Swapping sources resets the old one, binds the new one to this engine, GL context, frame
     * callback and handler, picks the capture mode, and then applies any cached quality settings.
     */
    @Override
    public void setVideoSource(@Nullable IVideoBaseSource videoBaseSource) {
        Logger2.logInfo(TAG, "setVideoSource: " + videoBaseSource);
        // Passing the current source again does nothing, so it is not reset.
        if (videoSource == videoBaseSource) {
            Logger2.logWarn(TAG, "setVideoSource: is the same.");
            return;
        }

        // The previous source is reset before it is replaced, so it stops feeding
        // videoFrameListener.
        if (null != videoSource) {
            ((VideoSource) videoSource).resetSource();
        }
        videoSource = videoBaseSource;
        // A null source only clears the field; the custom-capture flag and the screen-capture
        // listener keep their earlier state.
        if (null == videoBaseSource) {
            Logger2.logWarn(TAG, "setVideoSource: videoSource is null.");
            return;
        }

        ((VideoSource) videoSource).setEngine(this);
        ((VideoSource) videoSource).setGlContext(glContext);
        ((VideoSource) videoSource).setFrameCallback(videoFrameListener);
        ((VideoSource) videoSource).setHandler(handler);

        // A screen-capture source uses TRTC's own capture path, so custom capture is turned off
        // and the listener gets the source; any other source turns custom capture on and clears
        // the listener's screen source. Both branches use roomCtrl, so this needs createEngine
        // first.
        if (videoSource instanceof IRTCScreenCaptureSource) {
            // 屏幕共享关闭自定义采集
            Logger2.logInfo(TAG, "setVideoSource: disable customVideoCapture.");
            roomCtrl.setCustomVideoCapture(false);
            if (null != videoSourceHelper) {
                videoSourceHelper.setScreenCapture((ScreenCaptureSource) videoSource);
            }
        } else {
            Logger2.logInfo(TAG, "setVideoSource: enable customVideoCapture.");
            roomCtrl.setCustomVideoCapture(true);
            if (null != videoSourceHelper) {
                videoSourceHelper.setScreenCapture(null);
            }
        }

        // Without this, a source set after setVideoQuality would keep its default size and frame
        // rate.
        applyVideoQuality();
    }

    @Override
    @NonNull
    public <T extends IVideoBaseSource> T getCurrentVideoSource(@NonNull Class<T> cls)
            throws IllegalStateException, IllegalArgumentException {
        // Throws rather than returning null: first when the engine is not initialized, then when
        // no source is set, then when the type does not match.
        if (!isEngineInitSuccess()) {
            throw new IllegalStateException("getCurrentVideoSource: not init.");
        }
        if (videoSource == null) {
            Logger2.logWarn(TAG, "getCurrentVideoSource: video source not set.");
            throw new IllegalStateException("getCurrentVideoSource: video source not set.");
        }

        if (!cls.isInstance(videoSource)) {
            throw new IllegalArgumentException("getCurrentVideoSource: cls type different.");
        }
        return (T) videoSource;
    }

    @Override
    public void setVoiceReverb(@NonNull IRTCVoiceReverb voiceReverb) {
        //免除设置混响时判断 trtc cloud 是否初始化完成,外部触发设置之后内部创建音频音效实例使用
        if (voiceReverb == this.voiceReverb) {
            Logger2.logWarn(TAG, "setVoiceChanger: ignore. set the same VoiceChanger.");
            return;
        }
        if (this.voiceReverb instanceof EngineBoundAudioEffect) {
            ((EngineBoundAudioEffect) this.voiceReverb).release();
        }

        // Binding happens before the field is updated, so the old effect has already been
        // released.
        bindAudioEffect(voiceReverb);

        this.voiceReverb = voiceReverb;
    }

    @Override
    public IRTCVoiceReverb getVoiceReverb() {
        return voiceReverb;
    }

    @Override
    public void setVoiceChanger(@NonNull IRTCVoiceChanger voiceChanger) {
        //免除设置变声时判断 trtc cloud 是否初始化完成,外部触发设置之后内部创建音频音效实例使用
        if (voiceChanger == this.voiceChanger) {
            Logger2.logWarn(TAG, "setVoiceChanger: ignore. set the same VoiceChanger.");
            return;
        }
        if (this.voiceChanger instanceof EngineBoundAudioEffect) {
            ((EngineBoundAudioEffect) this.voiceChanger).release();
        }

        bindAudioEffect(voiceChanger);

        this.voiceChanger = voiceChanger;
    }

    @Override
    public IRTCVoiceChanger getVoiceChanger() {
        return voiceChanger;
    }

    @Override
    public void setAuxiliaryEffect(@NonNull IRTCAuxiliaryEffect auxiliaryEffect) {
        //免除设置辅助音效时判断 trtc cloud 是否初始化完成,外部触发设置之后内部创建音频音效实例使用
        Logger2.logInfo(TAG, "setAuxiliaryEffect: " + auxiliaryEffect);
        if (auxiliaryEffect == this.auxiliaryEffect) {
            Logger2.logWarn(TAG, "setAuxiliaryEffect: ignore. set the same audioEffect.");
            return;
        }
        if (this.auxiliaryEffect instanceof EngineBoundAudioEffect) {
            ((EngineBoundAudioEffect) this.auxiliaryEffect).release();
        }

        bindAudioEffect(auxiliaryEffect);

        this.auxiliaryEffect = auxiliaryEffect;
    }

    @Override
    public <T extends IAudioEffect> T getAuxiliaryEffect(@NonNull Class<T> cls)
            throws IllegalArgumentException {
        // With no effect set, cls.isInstance(null) is false, so this also throws instead of
        // returning null.
        if (cls == null) {
            throw new IllegalArgumentException("class is null");
        }
        if (!cls.isInstance(auxiliaryEffect)) {
            throw new IllegalArgumentException("no AuxiliaryEffect of the specified type");
        }
        return (T) auxiliaryEffect;
    }

    /**
     * The previous microphone source is stopped, and a new microphone source is initialized with
     * this engine and the current handler. Other source types are stored as they are, and null is
     * accepted.
     */
    @Override
    public void setAudioSource(IAudioBaseSource audioBaseSource) {

        Logger2.logInfo(TAG, "setAudioSource: " + audioBaseSource);
        if (audioBaseSource == audioSource) {
            Logger2.logWarn(TAG, "setAudioSource: ignore. set the same audio source.");
            return;
        }
        if (audioSource instanceof MicSourceController) {
            ((MicSourceController) audioSource).stop();
        }

        if (audioBaseSource instanceof MicSourceController) {
            MicSourceController micSource = (MicSourceController) audioBaseSource;
            micSource.initSource(this);
            micSource.setHandler(handler);
        }

        audioSource = audioBaseSource;
    }

    @Override
    public <T extends IAudioBaseSource> T getCurrentAudioSource(@NonNull Class<T> cls) throws
            IllegalArgumentException {
        if (cls == null) {
            throw new IllegalArgumentException("class is null");
        }
        // As with effects, an unset source makes isInstance false and throws
        // IllegalArgumentException.
        if (!cls.isInstance(audioSource)) {
            throw new IllegalArgumentException("no audio source of the specified type");
        }
        return (T) audioSource;
    }

    /**
     * 设置外部其他使用 trtc cloud 的回调等事件运行线程
     */
    @Override
    public boolean setListenerLooper(Looper looper) {
        // Accepted only before createEngine starts; once the state is ENGINE_INITTING or
        // ENGINE_INITTED it returns false and the handler keeps its looper.
        if (getEngineState() != ENGINE_NOT_INIT) {
            return false;
        }
        this.listenerLooper = looper;
        return true;
    }

    @Override
    public void setOptionalParam(@NonNull RTCOptionalParam optionalParam) throws
            IllegalStateException {
        Logger2.logInfo(TAG, "setOptionalParam, optionID:" + optionalParam.getOptionalID());
        // Applied through the static helper, with no check of engineState here.
        OptionalParamUtils.apply(optionalParam);
    }

    @Override
    public void setVideoQuality(@NonNull RTCVideoQualityParams params) {
        Logger2.logInfo(TAG,
                "setVideoQuality. resolution:" + params.getVideoResolution() + ", mode:" + params.getVideoResolutionMode()
                        + ", fps:" + params.getVideoFps()
                        + ", bitrate:" + params.getVideoBitRate()
                        + ", minBitrate:" + params.getMinVideoBitRate());
        //缓存用户设置的信息
        videoQualityParams = params;
        // The encoder is updated only if trtcCloud exists at call time, while the cached params
        // are reused later by applyVideoQuality.
        TRTCCloudDef.TRTCVideoEncParam param = TRTCParamConverter.toVideoEncParam(videoQualityParams);
        if (trtcCloud != null) {
            trtcCloud.setVideoEncoderParam(param);
        }
        applyVideoQuality();
    }

    /**
     * Pushes cached quality to the current source: the resolution preset becomes width and height,
     * fps becomes the frame rate, and the resolution mode is passed as the pixel format. It does
     * nothing until both a source and params are present.
     */
    private void applyVideoQuality() {
        if (videoSource == null || videoQualityParams == null) {
            Logger2.logDebug(TAG, "setVideoQualityToSource: no default parmas.");
            return;
        }
        SizePair size = ResolutionPresets.getPreset(videoQualityParams.getVideoResolution());
        ((VideoSource) videoSource).setSize(size.getWidth(), size.getHeight());
        ((VideoSource) videoSource).setFrameRate(videoQualityParams.getVideoFps());
        ((VideoSource) videoSource).setPixelFormat(videoQualityParams.getVideoResolutionMode());
        Logger2.logInfo(TAG, "setVideoQualityToSource: done.");
    }

    @Override
    public TRTCCloud getTrtcCloud() {
        return trtcCloud;
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    @Override
    public PluginManager getPluginApi() {
        return pluginManager;
    }

    @Override
    public AudioFrameListenerSetter getAudioFrameListenerSetter() {
        return engineHelper;
    }

    @Override
    public int getEngineState() {
        return engineState;
    }

    @Override
    public long getTimestamp() {
        // Returns 0 when there is no cloud, for example before createEngine or after resetEngine.
        return trtcCloud != null ? trtcCloud.generateCustomPTS() : 0;
    }

    /**
     * 重置引擎并释放资源，修改engineState,上锁
     */
    @Override
    public synchronized void resetEngine() {
        Logger2.logInfo(TAG, "releaseEngine.");
        engineState = ENGINE_NOT_INIT;
        if (trtcCloud != null) {
            trtcCloud.setListener(null);
            trtcCloud.setAudioFrameListener(null);
        }
        if (roomCtrl != null) {
            roomCtrl.reset();
        }
        detachPlugins();
        releaseResources();
        roomCtrl = null;
        trtcCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    /**
     * Releases the plugin, resets the video source, stops a microphone source, destroys the GL
     * context, releases the audio-frame dispatcher, resets the remote views and releases effects.
     */
    private void releaseResources() {
        if (null != plugin) {
            plugin.release();
            plugin = null;
        }

        if (null != videoSource) {
            ((VideoSource) videoSource).resetSource();
            videoSource = null;
        }
        if (audioSource instanceof MicSourceController) {
            ((MicSourceController) audioSource).stop();
        }
        if (null != glContext) {
            glContext.destroy();
        }
        if (engineHelper != null) {
            engineHelper.release();
        }
        // Static reset, so it affects remote views for the whole process, not just this engine.
        RemoteViewHelper.reset();
        releaseAudioEffects();
        // Clearing the looper means the next createEngine uses the main looper unless
        // setListenerLooper is called again.
        listenerLooper = null;
        handler = null;
    }

    /**
     * Engine-bound effects are released; all three fields are cleared either way, so the getters
     * return null afterwards.
     */
    private void releaseAudioEffects() {
        if (voiceReverb instanceof EngineBoundAudioEffect) {
            ((EngineBoundAudioEffect) voiceReverb).release();
        }
        if (voiceChanger instanceof EngineBoundAudioEffect) {
            ((EngineBoundAudioEffect) voiceChanger).release();
        }
        if (auxiliaryEffect instanceof EngineBoundAudioEffect) {
            ((EngineBoundAudioEffect) auxiliaryEffect).release();
        }
        voiceReverb = null;
        voiceChanger = null;
        auxiliaryEffect = null;
    }

    /**
     * A new manager is made on each init; the plugin may be null if the factory returns none, and
     * attachPlugins checks for that.
     */
    private void initPlugins() {
        pluginManager = new PluginManager();
        // 创建插件
        plugin = RTCPluginCreateFactory.createPlugin(0);
    }

    private void initLocalRender(Context appContext) {
        localRenderCtrl = new LocalRenderCtrl(appContext);
    }

    private void initGlContext() {
        try {
            glContext = new ManagedGLContext();
        } catch (Exception e) {
            Logger2.logError(TAG, e.getMessage());
        }
    }

    /**
     * Order: the plugin is initialized, then bound to this context, then the manager thread is
     * started and the plugin is added so that it receives callbacks.
     */
    private void attachPlugins() {
        if (null != plugin) {
            // 初始化插件
            plugin.init();
            // 插件绑定Context
            plugin.attach(this);
        }
        if (null != pluginManager) {
            pluginManager.startThread();
            // 管理器增加插件
            pluginManager.addPlugin(plugin);
        }
    }

    /**
     * Only removes the plugin from the manager; the plugin itself is released later in
     * releaseResources.
     */
    private void detachPlugins() {
        if (null != pluginManager) {
            pluginManager.removePlugin(plugin);
        }
    }

    /**
     * Only EngineBoundAudioEffect instances are bound; null or other types are left as they are.
     * handler is null before createEngine and after resetEngine, so an effect bound then receives
     * null.
     */
    private void bindAudioEffect(IAudioEffect audioEffect) {
        if (audioEffect == null) {
            return;
        }
        if (!(audioEffect instanceof EngineBoundAudioEffect)) {
            return;
        }
        EngineBoundAudioEffect boundEffect = (EngineBoundAudioEffect) audioEffect;
        boundEffect.attachEngine(this);
        boundEffect.setHandler(handler);
    }
}
