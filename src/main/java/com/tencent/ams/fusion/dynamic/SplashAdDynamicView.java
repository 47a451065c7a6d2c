/*
 * Hosts a dynamic splash ad rendered by a DKMosaicEngine template and relays between the
 * template's JavaScript and the host's SplashAdListener. Two DKMethodHandlers answer JS calls for
 * the "SplashAd" and "AdCommon" modules: each turns a method name into a listener call and sends
 * any result map back through the JS callback. showDynamicView gets an engine from
 * DynamicEngineManager, registers both handlers and a custom ability provider, then starts view
 * creation. The view-create listener registers this view with the engine's MosaicEventCenter, so
 * JS engine failures arrive in onEvent. mIsRenderFinish, set by the AdCommon handler, decides how
 * those failures are reported, and recycleMosaicEngine undoes the registrations on the main
 * thread.
 */
package com.tencent.ams.fusion.dynamic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ams.dsdk.core.DKCustomAbilityProvider;
import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.core.mosaic.DKMosaicEngine;
import com.tencent.ams.dsdk.download.DKDownloadManager;
import com.tencent.ams.dsdk.event.DKMethodHandler;
import com.tencent.ams.dsdk.view.video.DKVideoPlayer;
import com.tencent.ams.dsdk.view.video.glvideo.DKGLVideoPlayer;
import com.tencent.ams.fusion.utils.AttachmentParser;
import com.tencent.ams.fusion.utils.FusionLog;
import com.tencent.ams.mosaic.MosaicEvent;
import com.tencent.ams.mosaic.MosaicEventCenter;
import com.tencent.ams.mosaic.MosaicEventHandler;
import com.tencent.ams.mosaic.jsengine.JSEngine;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 动态优选开屏广告
 */
public class SplashAdDynamicView extends FrameLayout implements MosaicEventHandler {

    private static final String TAG = "SplashAdDynamicView";
    /**
     * 展示广告失败
     */
    private static final int FALLBACK_ENGINE_INIT_FAIL = -1;
    /**
     * JS引擎初始化或执行失败
     */
    private static final int FALLBACK_JS_INIT_FAIL = -2;
    /**
     * 创建view失败
     */
    private static final int FALLBACK_DYNAMIC_INIT_FAIL = -3;
    /**
     * 创建view失败：订单信息无效
     */
    private static final int CREATE_VIEW_ERROR_INVALID_ORDER_INFO = -4;
    /**
     * crash跳过
     */
    private static final int CRASH_SKIP = -5;
    /**
     * 调用引擎成功，但是返回空引擎，降级
     */
    private static final int FALLBACK_ENGINE_INIT_SUCCESS_BUT_RETURN_NULL = -6;

    /**
     * Every use checks it for null first; without a listener most JS methods report failure, while
     * clickAd and onRenderFinish still succeed.
     */
    private final SplashAdListener mListener;

    /**
     * Set only once onViewCreate has produced a view; recycleMosaicEngine reads it to unregister
     * this view.
     */
    private MosaicEventCenter mMosaicEventCenter;
    private DKMosaicEngine mMosaicEngine;
    /**
     * Set by the first onRenderFinish JS call and never reset; onEvent uses it to choose between
     * onPostRenderError and a fallback error.
     */
    private boolean mIsRenderFinish;

    private SplashParams mParams;

    private final DKMethodHandler mSplashMethodHandler = new DKMethodHandler() {
        @Override
        public String getModuleId() {
            return "SplashAd";
        }

        @Override
        public boolean invoke(DKEngine engine, String methodName, JSONObject params, Callback callback)
                throws Exception {
            // An empty or null method name is rejected before logging, and the callback is left
            // untouched.
            if (TextUtils.isEmpty(methodName)) {
                return false;
            }

            FusionLog.i(TAG, "js invoke: " + methodName);
            // success starts true and each case clears it on failure; results stays null for
            // methods that return nothing, and the callback then gets onResult(null).
            boolean success = true;
            Map<String, Object> results = null;
            switch (methodName) {
                case "skipAd": {
                    if (params != null) {
                        boolean isUserSkip = AttachmentParser.getBoolean(params, "isUserSkip");
                        if (mListener != null) {
                            mListener.onSkipAd(isUserSkip);
                        } else {
                            success = false;
                        }
                        // The skip is reported even when no listener is set, although success is
                        // then false.
                        SplashEventReport.reportOrderFinish(null, isUserSkip);
                    } else {
                        success = false;
                    }
                }
                break;
                case "clickAd": {
                    if (params != null) {
                        // gestureType defaults to 1 and the start coordinates default to 0; the
                        // coordinates are read as ints and widened to float.
                        int gestureType = AttachmentParser.getInt(params, "gestureType", 1);
                        float sx = AttachmentParser.getInt(params, "startX", 0);
                        float sy = AttachmentParser.getInt(params, "startY", 0);
                        if (mListener != null) {
                            mListener.onClickAd(gestureType, sx, sy);
                        }
                        // The click is reported whether or not a listener exists, and the call
                        // still counts as a success without one.
                        SplashEventReport.reportOrderStatus(null, gestureType);
                    } else if (callback != null) {
                        // Only here and in the default case does a failure reach JS through
                        // onFailure, here with code -1 for missing params.
                        callback.onFailure(-1, "invalid params");
                        success = false;
                    } else {
                        success = false;
                    }
                }
                break;
                case "reportDp3": {
                    // reportDp3 is recognised by name but always fails, and the callback gets no
                    // answer.
                    success = false;
                }
                break;
                case "isVideoPlayable": {
                    if (params != null && mListener != null) {
                        // A missing video_url or video_md5 falls back to an empty string before
                        // the listener decides whether the video is playable.
                        String videoUrl = AttachmentParser.getString(params, "video_url", "");
                        String videoMd5 = AttachmentParser.getString(params, "video_md5", "");
                        boolean isVideoPlayable = mListener.isVideoPlayable(videoUrl, videoMd5);
                        results = new HashMap<>();
                        results.put("is_video_playable", isVideoPlayable);
                    } else {
                        success = false;
                    }
                }
                break;
                case "downgrade": {
                    if (mListener != null) {
                        // The int returned by onDowngrade is discarded, and the call always
                        // returns false, even after the listener has run.
                        mListener.onDowngrade();
                    }
                    success = false;
                }
                break;
                case "showVideoVoiceButton": {
                    if (mListener != null) {
                        boolean showVideoVoiceButton = mListener.showVideoVoiceButton();
                        results = new HashMap<>();
                        results.put("show_video_voice_button", showVideoVoiceButton);
                    } else {
                        success = false;
                    }
                }
                break;
                case "showCustomSkipButton": {
                    if (mListener != null) {
                        // js_timer falls back to false when absent; params is passed here without
                        // the null check the other cases use.
                        boolean jsTimer = AttachmentParser.getBooleanOrDefault(params, "js_timer", false);
                        boolean showCustomSkip = mListener.showCustomSkipButton(jsTimer);
                        results = new HashMap<>();
                        results.put("show_custom_skip", showCustomSkip);
                    } else {
                        success = false;
                    }
                }
                break;
                case "showCustomVoiceButton": {
                    if (mListener != null) {
                        boolean showCustomVoiceButton = mListener.showCustomVoiceButton();
                        results = new HashMap<>();
                        results.put("show_custom_voice_button", showCustomVoiceButton);
                    } else {
                        success = false;
                    }
                }
                break;
                case "timerTick": {
                    if (params != null && mListener != null) {
                        // time_left defaults to 0 when absent and is passed to the listener
                        // unchanged.
                        int timeLeft = AttachmentParser.getInt(params, "time_left", 0);
                        mListener.onTimerTick(timeLeft);
                    } else {
                        success = false;
                    }
                }
                break;
                case "getTimerIntervalMs": {
                    if (mListener != null) {
                        int timerIntervalMs = mListener.getTimerIntervalMs();
                        results = new HashMap<>();
                        results.put("timer_interval_ms", timerIntervalMs);
                    } else {
                        success = false;
                    }
                }
                break;
                case "showCustomAdIcon":
                    if (mListener != null) {
                        boolean showCustomAdIcon = mListener.showCustomAdIcon();
                        results = new HashMap<>();
                        results.put("show_custom_ad_icon", showCustomAdIcon);
                    } else {
                        success = false;
                    }
                    break;
                case "videoMuteChanged":
                    if (params != null && mListener != null) {
                        // volume is read as an int, default 0, and widened to float for
                        // onVideoVolumeChanged.
                        float volume = AttachmentParser.getInt(params, "volume", 0);
                        mListener.onVideoVolumeChanged(volume);
                    } else {
                        success = false;
                    }
                    break;
                case "videoPlayerEventChange":
                    if (params != null && mListener != null) {
                        // eventType defaults to 0 and is forwarded unchanged.
                        int eventType = AttachmentParser.getInt(params, "eventType", 0);
                        mListener.onVideoPlayerEvent(eventType);
                    } else {
                        success = false;
                    }
                    break;
                case "defaultAdIconOrigin":
                    // Like reportDp3, defaultAdIconOrigin and voiceButtonOrigin always fail
                    // without answering the callback.
                    success = false;
                    break;
                case "voiceButtonClick":
                    if (mListener != null) {
                        boolean isVideoMuteBeforeClick = mListener.isVideoMuteBeforeClick();
                        results = new HashMap<>();
                        results.put("is_video_mute_before_click", isVideoMuteBeforeClick);
                    } else {
                        success = false;
                    }
                    break;
                case "showCustomWifiPreload":
                    if (mListener != null) {
                        boolean showCustomWifiPreload = mListener.showCustomWifiPreload();
                        results = new HashMap<>();
                        results.put("show_custom_wifi_preload", showCustomWifiPreload);
                    } else {
                        success = false;
                    }
                    break;
                case "voiceButtonOrigin":
                    success = false;
                    break;
                case "timeLife":
                    if (mListener != null) {
                        int timeLife = mListener.getTimeLife();
                        results = new HashMap<>();
                        results.put("time_life", timeLife);
                    } else {
                        success = false;
                    }
                    break;
                default:
                    success = false;
                    if (callback != null) {
                        // Unknown names answer the callback with code -2 and a message that
                        // carries the method name.
                        callback.onFailure(-2, "unknown method: " + methodName);
                    }
                    break;
            }

            // Only a successful call answers the callback and returns true. Failures return false,
            // and only clickAd without params and unknown names call onFailure, so other failures
            // leave the JS callback unanswered.
            if (success) {
                if (callback != null) {
                    callback.onResult(results);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Handles the AdCommon module, whose only method is onRenderFinish; invoke returns false in
     * every case, so the outcome reaches JS only through the callback.
     */
    private final DKMethodHandler mAdCommonMethodHandler = new DKMethodHandler() {
        @Override
        public String getModuleId() {
            return "AdCommon";
        }

        @Override
        public boolean invoke(DKEngine engine, String methodName, JSONObject params, Callback callback)
                throws Exception {
            if (TextUtils.isEmpty(methodName)) {
                return false;
            }

            FusionLog.i(TAG, "js invoke: " + methodName);
            boolean success = true;
            switch (methodName) {
                case "onRenderFinish":
                    // Only the first onRenderFinish acts. The flag is set before params are
                    // checked, so even a first call without params blocks later ones, and repeated
                    // calls fall through with success true and get onResult(null).
                    if (!mIsRenderFinish) {
                        mIsRenderFinish = true;
                        if (params != null) {
                            // cost defaults to 0 and is reported through reportOrderLoad whether
                            // or not a listener is set.
                            int cost = AttachmentParser.getInt(params, "cost", 0);
                            if (mListener != null) {
                                mListener.onRenderFinish();
                            }
                            SplashEventReport.reportOrderLoad(null, cost);
                        } else if (callback != null) {
                            // If params are missing and there is no callback, success stays true
                            // but nothing is answered.
                            callback.onFailure(-1, "invalid params");
                            success = false;
                        }
                    }
                    break;
                default:
                    success = false;
                    if (callback != null) {
                        callback.onFailure(-2, "unknown method: " + methodName);
                    }
                    break;
            }

            if (success) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
            return false;
        }
    };

    public SplashAdDynamicView(final Context context, SplashParams params, SplashAdListener listener) {
        super(context);
        mListener = listener;
    }

    public void showSplashAd() {
        FusionLog.e(TAG, "showSplashAd fail: no ad");
        if (mListener != null) {
            mListener.onError(FALLBACK_ENGINE_INIT_FAIL);
        }
    }

    private void createDynamicViewFromMosaicEngine(DKMosaicEngine dkMosaicEngine) {
        // The view-create listener records timings for SplashEventReport, hooks this view into the
        // engine's event center once a view exists, and turns creation failures into onError calls
        // posted to the main thread.
        createDynamicViewFromMosaicEngine(dkMosaicEngine, new DKEngine.OnViewCreateListener() {
            // Set when the listener is created and reset in onViewCreateStart, so durations are
            // measured from listener creation if onViewCreateStart never ran.
            public long startTime = SystemClock.elapsedRealtime();

            @Override
            public void onViewCreateStart() {
                startTime = SystemClock.elapsedRealtime();
                SplashEventReport.reportViewCreateStart(null);
            }

            @Override
            public boolean onInterceptViewCreate(View view, int errorCode, Runnable creator) {
                return false;
            }

            @Override
            public void onViewCreate(View mosaicView, int errorCode) {
                FusionLog.i(TAG, "[MOSAIC] onViewCreate view: " + mosaicView + ", code:" + errorCode);
                if (mosaicView != null) {
                    // 注册事件监听
                    SplashAdDynamicView.this.mMosaicEventCenter = findEventCenter(dkMosaicEngine);
                    if (mMosaicEventCenter != null) {
                        mMosaicEventCenter.registerHandler(SplashAdDynamicView.this);
                    }
                } else {
                    // A null view reports the time elapsed since startTime and falls back with
                    // FALLBACK_DYNAMIC_INIT_FAIL (-3); the passed errorCode goes only into the
                    // report.
                    SplashEventReport.reportViewCreateFailed(null, errorCode,
                            SystemClock.elapsedRealtime() - startTime);
                    // onError is posted to the main looper, so the listener runs on the main
                    // thread whichever thread the engine calls back on.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onError(FALLBACK_DYNAMIC_INIT_FAIL);
                            }
                        }
                    });
                }
            }

            @Override
            public void onViewLoadComplete() {
                FusionLog.i(TAG, "[MOSAIC] onViewLoadComplete");
            }

            @Override
            public void onViewInitializeError(int errorCode) {
                FusionLog.e(TAG, "[MOSAIC] onViewInitializeError: " + errorCode);
                SplashEventReport.reportViewCreateFailed(null, errorCode,
                        SystemClock.elapsedRealtime() - startTime);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // Here the engine's own errorCode, not a fallback constant, reaches
                            // the listener.
                            mListener.onError(errorCode);
                        }
                    }
                });
            }

            @Override
            public void onViewInitialized() {
                FusionLog.i(TAG, "[MOSAIC] onViewInitialized");
                // Reports the time from startTime until the view finished initializing.
                SplashEventReport.reportOrderTime(null, SystemClock.elapsedRealtime() - startTime);
            }

            // Walks from the engine to its JS engine to the event center and returns null if any
            // link is missing.
            public final MosaicEventCenter findEventCenter(DKMosaicEngine dkMosaicEngine) {
                if (dkMosaicEngine == null) {
                    return null;
                }
                JSEngine jsEngine = dkMosaicEngine.getJsEngine();
                if (jsEngine == null) {
                    return null;
                }
                return jsEngine.getEventCenter();
            }
        });
    }

    private void createDynamicViewFromMosaicEngine(DKMosaicEngine dkMosaicEngine, DKEngine.OnViewCreateListener listener) {
        listener.onViewInitializeError(CREATE_VIEW_ERROR_INVALID_ORDER_INFO);
    }

    private void showDynamicView() {
        // Failures from the manager, whether 101, 102 or an engine error code, are posted to the
        // main thread and passed to onError unchanged.
        DynamicEngineManager.getInstance().requestMosaicEngine(getContext(), new DynamicEngineManager.EngineInitCallback() {
            @Override
            public void onEngineGetFailed(int errorCode) {
                FusionLog.e(TAG, "createDynamicView fail: onEngineGetFailed（" + errorCode + ")");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onError(errorCode);
                        }
                    }
                });
            }

            @Override
            public void onEngineReady(final DKMosaicEngine engine) {
                // A null engine falls back with -6 by calling onError directly on the callback's
                // thread instead of posting it.
                if (engine == null) {
                    FusionLog.w(TAG, "onInitSuccess but engine is null");
                    if (mListener != null) {
                        mListener.onError(FALLBACK_ENGINE_INIT_SUCCESS_BUT_RETURN_NULL);
                    }
                } else {
                    // Both handlers are registered before view creation starts, so they are in
                    // place for any JS call made while the template is built.
                    engine.registerMethodHandler(mSplashMethodHandler);
                    engine.registerMethodHandler(mAdCommonMethodHandler);
                    // The provider returns null for the video player, the GL video player and the
                    // download manager.
                    engine.setCustomAbilityProvider(new DKCustomAbilityProvider() {
                        @Override
                        public DKVideoPlayer getDKVideoPlayer(Context context) {
                            return null;
                        }

                        @Override
                        public DKGLVideoPlayer getDKGLVideoPlayer(Context context) {
                            return null;
                        }

                        @Override
                        public DKDownloadManager getDownloadManager(Context context) {
                            return null;
                        }
                    });
                    createDynamicViewFromMosaicEngine(engine);
                    // The engine is stored only after view creation has started;
                    // recycleMosaicEngine uses this field to destroy it.
                    mMosaicEngine = engine;
                }
            }
        });
    }

    @Override
    public void onEvent(MosaicEvent mosaicEvent) {
        final SplashAdListener listener = mListener;
        if (mosaicEvent == null || listener == null) {
            FusionLog.w(TAG, " onEvent return mosaicEvent == null || listener == null");
            return;
        }

        // Only the four JS failure keys are handled; every other event key is ignored.
        switch (mosaicEvent.getEventKey()) {
            case "onJsEngineInitFailed":
            case "onJsEvaluateFailed":
            case "onCallJsFunctionFailed":
            case "onInjectPropFailed":
                // After rendering finished, JS errors notify onPostRenderError; before that, they
                // fall back with FALLBACK_JS_INIT_FAIL (-2).
                if (mIsRenderFinish) {
                    listener.onPostRenderError();
                } else {
                    listener.onError(FALLBACK_JS_INIT_FAIL);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cleanup runs on the main thread: the engine is destroyed, both handlers are unregistered
     * from it, and then this view leaves the event center. The fields are not cleared, so a second
     * call repeats the same steps on the same objects.
     */
    public void recycleMosaicEngine() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DKMosaicEngine engine = mMosaicEngine;
                if (engine != null) {
                    engine.onDestroy();
                    engine.unregisterMethodHandler(mSplashMethodHandler);
                    engine.unregisterMethodHandler(mAdCommonMethodHandler);
                }
                MosaicEventCenter eventCenter = mMosaicEventCenter;
                if (eventCenter != null) {
                    eventCenter.unregisterHandler(SplashAdDynamicView.this);
                }
            }
        });
    }

    public static class SplashParams {

    }

}
