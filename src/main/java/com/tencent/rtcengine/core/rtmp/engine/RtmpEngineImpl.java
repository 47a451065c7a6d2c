/*
 * Implements the RTMP engine facade on top of a V2TXLivePusher, and serves as its own audio
 * effect, audio source and video source controller. initEngine builds the handler, pusher, pusher
 * controller, local render, GL context and video preprocessor, moving engineState from 0 to 1 to
 * 2. Video frames flow from the current source through videoSourceListener into the preprocessor,
 * and then through videoProcessListener to the local render and the pusher as custom frames.
 * Sources and effects are bound to this engine and its handler when they are set, so they should
 * be set after initEngine. setListenerLooper only works before initEngine, and resetEngine tears
 * down sources, effects and the GL context and returns the state to 0.
 */
package com.tencent.rtcengine.core.rtmp.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtcengine.api.IRTMPEngine;
import com.tencent.rtcengine.api.IRTMPProxyFactory;
import com.tencent.rtcengine.api.audio.IRTMPAudioEffectCtrl;
import com.tencent.rtcengine.api.audio.IRTMPAudioSourceCtrl;
import com.tencent.rtcengine.api.audio.audioeffect.IAudioEffect;
import com.tencent.rtcengine.api.audio.audioeffect.IRTMPVoiceChanger;
import com.tencent.rtcengine.api.audio.audioeffect.IRTMPVoiceReverb;
import com.tencent.rtcengine.api.audio.audiosource.IAudioBaseSource;
import com.tencent.rtcengine.api.common.RTCOptionalParam;
import com.tencent.rtcengine.api.pusher.IRTMPPusherCtrl;
import com.tencent.rtcengine.api.render.IRTMPLocalRenderCtrl;
import com.tencent.rtcengine.api.room.data.RTCVideoQualityParams;
import com.tencent.rtcengine.api.video.IRTMPVideoSourceCtrl;
import com.tencent.rtcengine.api.video.data.RTCTextureFrame;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;
import com.tencent.rtcengine.api.video.videosource.IRTMPScreenCaptureSource;
import com.tencent.rtcengine.api.video.videosource.IVideoBaseSource;
import com.tencent.rtcengine.api.videoprocess.IRTMPVideoPreProcessorCtrl;
import com.tencent.rtcengine.core.common.data.SizePair;
import com.tencent.rtcengine.core.common.opengl.ManagedGLContext;
import com.tencent.rtcengine.core.common.render.LocalRenderCtrl;
import com.tencent.rtcengine.core.common.utils.ResolutionPresets;
import com.tencent.rtcengine.core.common.video.videoprocess.VideoPreProcessor;
import com.tencent.rtcengine.core.common.video.videosource.FrameCallback;
import com.tencent.rtcengine.core.common.video.videosource.VideoSource;
import com.tencent.rtcengine.core.rtmp.audio.audioeffect.RtmpAudioEffect;
import com.tencent.rtcengine.core.rtmp.audio.audiosource.RtmpAudioSource;
import com.tencent.rtcengine.core.rtmp.pusher.RTMPPusherController;
import com.tencent.rtcengine.core.rtmp.utils.RTMPConverter;
import com.tencent.rtcengine.core.trtc.utils.OptionalParamUtils;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtmp.TXLiveBase;

import java.lang.ref.WeakReference;

public class RtmpEngineImpl implements
        IRTMPEngine,
        IRTMPAudioEffectCtrl,
        IRTMPAudioSourceCtrl,
        IRTMPVideoSourceCtrl,
        EngineContext {

    private static final String TAG = "RTMPEngine";

    /**
     * Thread on which sources, effects and the pusher controller dispatch callbacks. It is built
     * in initEngine and cleared by resetEngine.
     */
    public Handler handler;
    /**
     * Set only through setListenerLooper while engineState is 0, and cleared on reset.
     */
    public Looper looper;

    public Context context;

    /**
     * 0 means not initialized or reset, 1 means initEngine is in progress, and 2 means
     * initialization finished. Only 2 counts as success.
     */
    public int engineState = 0;

    public PusherObserver pusherObserver;

    public V2TXLivePusher pusher;

    public RTMPPusherController pusherCtrl;

    /**
     * setVideoSource, resetEngine and applyVideoQuality cast this to VideoSource, so any non-null
     * source must extend VideoSource or those casts throw ClassCastException.
     */
    public IVideoBaseSource videoSource;
    public IAudioBaseSource audioSource;

    public IRTMPVoiceReverb voiceReverb;
    public IRTMPVoiceChanger voiceChanger;

    /**
     * Last parameters from setVideoQuality. They are reapplied to every newly set video source,
     * and cleared on reset so a later source does not inherit them.
     */
    public RTCVideoQualityParams videoQualityParams;

    /**
     * Stays null if ManagedGLContext construction throws, because createGlContext only logs the
     * failure.
     */
    public ManagedGLContext glContext;
    public LocalRenderCtrl localRender;
    public VideoPreProcessor videoPreProcessor;

    public RtmpEngineImpl() {

    }

    /**
     * First stage of the video path: raw frames from the current source go into the preprocessor.
     */
    public FrameCallback videoSourceListener = new FrameCallback() {
        @Override
        public void onFrame(RTCVideoFrameBase frameBase) {
            dispatchVideoFrame(frameBase);
        }
    };

    /**
     * Second stage: processed texture frames are rendered locally and pushed to the stream.
     */
    public com.tencent.rtcengine.core.common.video.videoprocess.FrameCallback
            videoProcessListener
            = new com.tencent.rtcengine.core.common.video.videoprocess.FrameCallback() {

        @Override
        public void onFrame(RTCTextureFrame textureFrame) {
            pushTextureFrame(textureFrame);
        }
    };

    /**
     * The engine implements these controller interfaces itself, so the same instance is returned
     * with no init check.
     */
    @Override
    public IRTMPAudioEffectCtrl getAudioEffectCtrl() throws IllegalStateException {
        return this;
    }

    @Override
    public IRTMPAudioSourceCtrl getAudioSourceCtrl() throws IllegalStateException {
        return this;
    }

    @Override
    public IRTMPVideoSourceCtrl getVideoSourceCtrl() throws IllegalStateException {
        return this;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Unlike getCurrentVideoSource, this does no init check. When no audio source is set,
     * isInstance(null) is false, so the call throws IllegalArgumentException instead of returning
     * null.
     */
    @Override
    public <T extends IAudioBaseSource> T getCurrentAudioSource(@NonNull Class<T> cls) throws IllegalArgumentException {
        if (cls == null) {
            throw new IllegalArgumentException("class is null");
        }
        T t = null;
        boolean isType = cls.isInstance(audioSource);
        if (isType) {
            //noinspection unchecked
            t = (T)audioSource;
        } else {
            throw new IllegalArgumentException("no audio source of the specified type");
        }

        return t;
    }

    @NonNull
    @Override
    public <T extends IVideoBaseSource> T getCurrentVideoSource(@NonNull Class<T> cls)
            throws IllegalStateException, IllegalArgumentException {

        // Checked first, so before init the call throws IllegalStateException even when the class
        // argument would not match.
        if (!isEngineInitSuccess()) {
            throw new IllegalStateException("getCurrentVideoSource: not init.");
        }

        if (videoSource == null) {
            Logger2.logWarn(TAG, "getCurrentVideoSource: video source not set.");
            throw new IllegalStateException("getCurrentVideoSource: video source not set.");
        }

        boolean isCls = cls.isInstance(videoSource);
        if (!isCls) {
            throw new IllegalArgumentException("getCurrentVideoSource: cls type different.");
        }

        return (T)videoSource;
    }

    @Override
    public int getEngineState() {
        return engineState;
    }

    /**
     * Null until initEngine creates the local render.
     */
    @Override
    public IRTMPLocalRenderCtrl getLocalRenderCtrl() throws IllegalStateException {
        return localRender;
    }

    @Override
    public IRTMPPusherCtrl getPusherCtrl() throws IllegalStateException {
        return pusherCtrl;
    }

    @Override
    public IRTMPProxyFactory getRTMPProxyFactory() throws IllegalStateException {
        return ProxyFactoryImpl.getInstance();
    }

    @Override
    public IRTMPVideoPreProcessorCtrl getVideoPreProcessorCtrl() throws IllegalStateException {
        return videoPreProcessor;
    }

    @Override
    public IRTMPVoiceChanger getVoiceChanger() {
        return voiceChanger;
    }

    @Override
    public IRTMPVoiceReverb getVoiceReverb() {
        return voiceReverb;
    }

    /**
     * The order matters. The handler is created before anything that receives it, and the GL
     * context is created before the preprocessor that references it. A null context keeps the
     * previous application context, which is null on first use, and that value is passed to the
     * pusher. The method returns 0 whenever it completes.
     */
    @Override
    public int initEngine(final Context context) throws IllegalStateException {
        Logger2.logInfo(TAG, "initEngine: " + context);
        if (context != null) {
            this.context = context.getApplicationContext();
        }

        // If any constructor below throws, the state stays 1. isEngineInitSuccess then reports
        // false, and setListenerLooper refuses new loopers.
        engineState = 1;

        // 可以在非主线程创建handler，确保回调在Handler所在线程分发
        if (looper != null && looper.getThread().isAlive()) {
            // A looper whose thread has died falls back to the main looper, so the handler always
            // has a live thread.
            handler = new Handler(looper);
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        pusherObserver = new PusherObserver();
        pusher = new V2TXLivePusher(this.context, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        pusher.setObserver(pusherObserver);

        // The controller gets the handler before the observer is given the controller.
        pusherCtrl = new RTMPPusherController(this);
        pusherCtrl.setHandler(handler);
        pusherObserver.onPusherEvent(pusherCtrl);

        TXLiveBase.setListener(new PusherBaseListener("RTMPLivePusher"));

        createLocalRender(this.context);

        createGlContext();

        // The weak reference does not keep the GL context alive on its own. The glContext field
        // holds the strong reference for as long as the engine keeps it.
        videoPreProcessor = new VideoPreProcessor(new WeakReference<>(glContext));
        videoPreProcessor.setFrameCallback(videoProcessListener);

        // Reached only when every step above returned without throwing.
        engineState = 2;

        return 0;
    }

    @Override
    public boolean isEngineInitSuccess() {
        return engineState == 2;
    }

    /**
     * Setting the state to 0 first lets setListenerLooper accept a looper again. localRender,
     * videoPreProcessor, pusherCtrl and the destroyed glContext stay referenced by their fields.
     */
    @Override
    public void resetEngine() {
        Logger2.logInfo(TAG, "resetEngine");
        engineState = 0;
        pusherCtrl.reset();

        // The audio source is cast to RtmpAudioSource without a type check.
        if (audioSource != null) {
            ((RtmpAudioSource)audioSource).stop();
            audioSource = null;
        }

        if (videoSource != null) {
            ((VideoSource)videoSource).resetSource();
            videoSource = null;
        }

        if (glContext != null) {
            glContext.destroy();
        }
        releaseAudioEffects();
        // With the pusher cleared, pushTextureFrame renders locally but sends nothing to the
        // stream.
        pusher = null;
        looper = null;
        handler = null;
        this.videoQualityParams = null;
    }

    /**
     * Setting the same instance again is a no-op. The previous source is stopped only if it is an
     * RtmpAudioSource, and only an RtmpAudioSource is bound to this engine and handler. Passing
     * null just clears the current source.
     */
    @Override
    public void setAudioSource(IAudioBaseSource src) {
        Logger2.logInfo(TAG, "setAudioSource: " + src);
        if (src == audioSource) {
            Logger2.logWarn(TAG, "setAudioSource: ignore. set the same audio source.");
            return;
        }

        if (audioSource instanceof RtmpAudioSource) {
            ((RtmpAudioSource)audioSource).stop();
        }

        if (src instanceof RtmpAudioSource) {
            ((RtmpAudioSource)src).init(this);
            ((RtmpAudioSource)src).setHandler(handler);
        }

        this.audioSource = src;
    }

    /**
     * Returns false for both state 1 and state 2, because the handler is only built from the
     * looper inside initEngine.
     */
    @Override
    public boolean setListenerLooper(Looper looper) {
        Logger2.logInfo(TAG, "setListenerLooper: " + looper);
        // 事件分发Looper，必须要在init之前设置才能有效
        if (getEngineState() != 0) {
            // 已初始化
            return false;
        }
        this.looper = looper;
        return true;
    }

    @Override
    public void setOptionalParam(@NonNull RTCOptionalParam param) throws IllegalStateException {
        Logger2.logInfo(TAG, "setOptionalParam, optionID:" + param.getOptionalID());
        OptionalParamUtils.apply(param);
    }

    /**
     * Requires initEngine first, because the pusher is used directly. The parameters are stored,
     * converted to the pusher's encoder format, and then pushed to the current source through
     * applyVideoQuality.
     */
    @Override
    public void setVideoQuality(@NonNull RTCVideoQualityParams rtcVideoQualityParams) throws IllegalStateException {
        Logger2.logInfo(TAG,
                "setVideoQuality. resolution:" + rtcVideoQualityParams.getVideoResolution() +
                ", mode:" + rtcVideoQualityParams.getVideoResolutionMode() +
                ", fps:" + rtcVideoQualityParams.getVideoFps() +
                ", bitrate:" + rtcVideoQualityParams.getVideoBitRate() +
                ", minBitrate:" + rtcVideoQualityParams.getMinVideoBitRate()
        );

        videoQualityParams = rtcVideoQualityParams;
        V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam
                = RTMPConverter.toVideoEncoderParam(rtcVideoQualityParams);
        pusher.setVideoQuality(encoderParam);
        applyVideoQuality();
    }

    /**
     * The old source is reset before it is replaced. Passing null leaves no source set, and the
     * pusher's custom capture setting is left as it was. A non-null source is wired to the engine,
     * GL context, frame callback and handler before its capture mode is chosen.
     */
    @Override
    public void setVideoSource(@Nullable IVideoBaseSource src) {
        Logger2.logInfo(TAG, "setVideoSource: " + src);
        if (videoSource == src) {
            Logger2.logWarn(TAG, "setVideoSource: is the same.");
            return;
        }

        if (videoSource != null) {
            ((VideoSource)videoSource).resetSource();
        }

        videoSource = src;
        if (videoSource == null) {
            Logger2.logWarn(TAG, "setVideoSource: videoSource is null.");
            return;
        }

        ((VideoSource)videoSource).setEngine(this);
        ((VideoSource)videoSource).setGlContext(glContext);
        ((VideoSource)videoSource).setFrameCallback(videoSourceListener);
        ((VideoSource)videoSource).setHandler(handler);
        // Screen capture sources turn custom capture off on the pusher. Every other source feeds
        // frames through sendCustomVideoFrame, so custom capture is turned on for them.
        if (videoSource instanceof IRTMPScreenCaptureSource) {
            Logger2.logInfo(TAG, "setVideoSource: disable customVideoCapture.");
            pusher.enableCustomVideoCapture(false);
        } else {
            Logger2.logInfo(TAG, "setVideoSource: enable customVideoCapture.");
            pusher.enableCustomVideoCapture(true);
        }
        // Gives the new source the last stored size, frame rate and pixel format, if any have been
        // set.
        applyVideoQuality();
    }

    /**
     * The same instance is ignored. A previous RtmpAudioEffect is released before the new effect
     * is bound to this engine and handler.
     */
    @Override
    public void setVoiceChanger(@NonNull IRTMPVoiceChanger voiceChanger) {
        Logger2.logInfo(TAG, "setVoiceChanger: " + voiceChanger);
        if (voiceChanger == this.voiceChanger) {
            Logger2.logWarn(TAG, "setVoiceChanger: ignore. set the same VoiceChanger.");
            return;
        }

        if (this.voiceChanger instanceof RtmpAudioEffect) {
            ((RtmpAudioEffect)this.voiceChanger).release();
        }
        attachAudioEffect(voiceChanger);
        this.voiceChanger = voiceChanger;
    }

    /**
     * Follows the same release-then-attach sequence as setVoiceChanger, applied to the reverb
     * slot.
     */
    @Override
    public void setVoiceReverb(@NonNull IRTMPVoiceReverb voiceReverb) {
        Logger2.logInfo(TAG, "setVoiceReverb: " + voiceReverb);
        if (voiceReverb == this.voiceReverb) {
            Logger2.logWarn(TAG, "setVoiceChanger: ignore. set the same VoiceChanger.");
            return;
        }

        if (this.voiceReverb instanceof RtmpAudioEffect) {
            ((RtmpAudioEffect)this.voiceReverb).release();
        }
        attachAudioEffect(voiceReverb);
        this.voiceReverb = voiceReverb;
    }

    @Override
    public V2TXLivePusher getPusher() {
        return pusher;
    }

    /**
     * Ignores null. Only an RtmpAudioEffect is initialized against this engine and given the
     * handler.
     */
    public final void attachAudioEffect(IAudioEffect audioEffect) {
        if (audioEffect == null) {
            return;
        }

        if (audioEffect instanceof RtmpAudioEffect) {
            ((RtmpAudioEffect)audioEffect).initEffect(this);
            ((RtmpAudioEffect)audioEffect).setHandler(handler);
        }
    }

    public final void createLocalRender(Context context) {
        localRender = new LocalRenderCtrl(context);
    }

    /**
     * Exceptions are swallowed here, so initEngine continues with a null glContext.
     */
    public final void createGlContext() {
        try {
            glContext = new ManagedGLContext();
        } catch (Exception e) {
            Logger2.logError(TAG, e.getMessage());
        }
    }

    /**
     * Frames are dropped until initEngine has created both the preprocessor and the controller.
     */
    public final void dispatchVideoFrame(RTCVideoFrameBase frameBase) {
        if (videoPreProcessor == null || pusherCtrl == null) {
            return;
        }

        videoPreProcessor.inputFrame(frameBase);
    }

    /**
     * Renders every processed frame locally, but converts and sends it to the pusher only while a
     * pusher exists.
     */
    public final void pushTextureFrame(RTCTextureFrame textureFrame) {
        localRender.renderFrame(textureFrame);

        if (pusher != null) {
            V2TXLiveDef.V2TXLiveVideoFrame liveVideoFrame =
                    RTMPConverter.toTextureVideoFrame(textureFrame);
            pusher.sendCustomVideoFrame(liveVideoFrame);
        }
    }

    /**
     * Both effects are cast to RtmpAudioEffect without a type check, and both slots are then
     * cleared.
     */
    public final void releaseAudioEffects() {
        if (voiceReverb != null) {
            ((RtmpAudioEffect)voiceReverb).release();
        }
        if (voiceChanger != null) {
            ((RtmpAudioEffect)voiceChanger).release();
        }
        voiceReverb = null;
        voiceChanger = null;
    }

    /**
     * Does nothing unless both a source and quality parameters exist, so it is safe to call from
     * both setters whichever runs first. The resolution preset maps to width and height, and the
     * resolution mode is passed to the source as its pixel format.
     */
    public final void applyVideoQuality() {
        if (videoSource == null || videoQualityParams == null) {
            Logger2.logDebug(TAG, "setVideoQualityToSource: no default parmas.");
            return;
        }

        SizePair sizePair = ResolutionPresets.getPreset(
                videoQualityParams.getVideoResolution());
        ((VideoSource)videoSource).setSize(
                sizePair.getWidth(), sizePair.getHeight());
        ((VideoSource)videoSource).setFrameRate(videoQualityParams.getVideoFps());
        ((VideoSource)videoSource).setPixelFormat(videoQualityParams.getVideoResolutionMode());

        Logger2.logInfo(TAG, "setVideoQualityToSource: done.");
    }
}
