/*
 * Shows a splash ad as a dynamic template built by a Mosaic JS engine, and falls back to the plain
 * image splash when the engine, the view or the script fails. showSplashAd runs the base init,
 * then asks SplashAdDynamicHelper for an engine; once it is ready, loaders and two JS method
 * handlers are attached, the view is created on the UI thread, the close timer starts and this
 * view subscribes to engine events. JS calls reach the two handlers: one serves splash actions
 * (skip, click, vibrate, reports, config lookups), the other marks render completion and restarts
 * the close timer. Every failure path goes through showDefaultView to downgrade, which
 * isShowSuccess limits to one run and which shows the image ad, then tears the engine down after a
 * delay. On fold screens the template is placed in a centred 1080:1920 column over a blurred
 * backdrop, and the shared screen size is narrowed to match.
 */
package com.tencent.ams.splash.mosaic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.common.configservice.ConfigService;
import com.tencent.ams.adcore.gesture.AdDrawGestureManager;
import com.tencent.ams.adcore.interactive.LightInteractiveUtils;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.core.mosaic.DKMosaicEngine;
import com.tencent.ams.dsdk.event.DKMethodHandler;
import com.tencent.ams.dsdk.utils.DynamicUtils;
import com.tencent.ams.fusion.widget.utils.SizeUtils;
import com.tencent.ams.fusion.widget.utils.ViewUtils;
import com.tencent.ams.mosaic.MosaicConfig;
import com.tencent.ams.mosaic.MosaicEvent;
import com.tencent.ams.mosaic.MosaicEventCenter;
import com.tencent.ams.mosaic.MosaicEventHandler;
import com.tencent.ams.mosaic.jsengine.JSEngine;
import com.tencent.ams.mosaic.utils.MosaicUtils;
import com.tencent.ams.splash.core.SplashAdView;
import com.tencent.ams.splash.core.SplashConfigure;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.CostAnalysis;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * for new dynamic template
 */
@SuppressLint("ViewConstructor")
public class SplashAdDynamicView extends SplashAdView implements MosaicEventHandler {

    private static final String TAG = "SplashAdDynamicView";
    /**
     * Passed to onViewInitializeError when the order or its dynamic template info is missing, so
     * that case is reported and falls back as type 4.
     */
    private static final int CREATE_VIEW_ERROR_INVALID_ORDER_INFO = 8000;

    /**
     * Set by the first onRenderFinish call. After that, repeated onRenderFinish calls do nothing,
     * and JS engine failure events skip the ad instead of downgrading it.
     */
    private boolean mIsRenderFinish;
    /**
     * Created only when the fold-screen switch is on and the device reports a fold screen. When it
     * is null, the Mosaic view is created directly inside this view.
     */
    private FrameLayout mContainer;
    /**
     * Full-size backdrop inserted at index 0, so it sits behind the container. It stays hidden
     * until onViewInitialized shows it, and updateView hides it on devices not treated as fold
     * screens.
     */
    private ImageView mBlurBackgroundView;

    // JSEngine事件通道
    private MosaicEventCenter mMosaicEventCenter;
    /**
     * Kept from onEngineReady so that recycleMosaicEngine can destroy it and unregister both
     * method handlers.
     */
    private DKMosaicEngine mMosaicEngine;

    // 实现SplashShow相关功能实现化的MethodHandler，即开屏与js交互的能力
    private final DKMethodHandler mSplashMethodHandler = new DKMethodHandler() {

        /**
         * 与js交互的method实现核心方法
         * @param engine 用于处理method的engine
         * @param method js传递过来要执行的方法名
         * @param json js传递过来的参数
         * @param callback 执行结果回调
         * @return 如果method不是该handler可以处理的方法，请return false。否则返回true
         * @throws Exception 如果有异常，请通过回调通知js
         */
        @Override
        public boolean invoke(DKEngine engine, String method, JSONObject json,
                Callback callback) throws Exception {

            // An empty method name is reported as unhandled, which leaves it to other registered
            // handlers.
            if (TextUtils.isEmpty(method)) {
                return false;
            }

            // Only the default branch clears this, so an unknown method returns false and its
            // callback is not answered here.
            boolean isProcessed = true;
            SLog.i(TAG, "js invoke: " + method + ", params:" + json);
            switch (method) {
                // 告知sdk跳过开屏广告
                case "skipAd":
                    skipSplashAd();
                    callSuccess(callback, null);
                    break;

                // 告知sdk跳转落地页
                case "clickAd":
                    if (json != null) {
                        // A gestureType of 1, or a missing one, maps to point type 11; 2 maps to
                        // 13, 4 maps to 17, and any other value keeps 11. The coordinates are read
                        // with optInt and widened to float, so any fractional part is dropped.
                        int gestureType = json.optInt("gestureType", 1);
                        float x = json.optInt("downX", 0);
                        float y = json.optInt("downY", 0);
                        int pointType = 11;
                        if (gestureType == 2) {
                            pointType = 13;
                        } else if (gestureType == 4) {
                            pointType = 17;
                        }
                        doAfterTouch(pointType, x, y);
                        callSuccess(callback, null);
                    } else {
                        callFailure(callback, -1, "invalid params");
                    }
                    break;

                // 告知sdk震动一次
                case "vibrate":
                    // The duration falls back to 200 ms both when the params are null and when the
                    // key is absent.
                    int duration = 200;
                    if (json != null) {
                        duration = json.optInt("duration", 200);
                    }
                    LightInteractiveUtils.vibrate(duration);
                    callSuccess(callback, null);
                    break;

                // 告知sdk开屏即将展示
                case "onSplashWillShow":
                    // The listener call is posted to the UI thread, and success is returned at
                    // once without waiting for it.
                    AdCoreUtils.runOnUiThread(this::notifySplashWillShow);
                    callSuccess(callback, null);
                    break;

                // 告知sdk进行降级
                case "downgrade":
                    // Called without a report and with fallback type 0. Once isShowSuccess is set,
                    // by render finish or an earlier downgrade, downgrade returns without effect,
                    // but success is still returned to JS.
                    downgrade(false, 0, null);
                    callSuccess(callback, null);
                    break;

                // 记录视频播放上报事件
                case "reportVideoPlay":
                    if (json != null) {
                        // Missing keys read as 0, so a partial set of params is still reported,
                        // with zeros.
                        int playType = json.optInt("playType");
                        long playTime = json.optLong("playTime");
                        int failReason = json.optInt("failReason");
                        SplashReporter2.getInstance().reportVideoPlay(mAd.getOrder(), playType, playTime,
                                failReason);
                        callSuccess(callback, null);
                    } else {
                        callFailure(callback, -1, "params error method: " + method);
                    }
                    break;

                // 提供自定义dp3记录上报事件
                case "reportDp3":
                    // A code of 0 is rejected, whether it is absent, zero or comes from null
                    // params. This check also guarantees json is non-null for the key loop below.
                    int code = 0;
                    if (json != null) {
                        code = json.optInt("code");
                    }
                    if (code != 0) {
                        List<String> keys = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        Iterator<String> iterator = json.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String value = json.optString(key);
                            // Every other non-empty key/value pair is forwarded as strings, at
                            // matching positions in the two arrays; the code entry itself is left
                            // out. For example, {code: 5, a: "x", b: ""} sends keys [a] and values
                            // [x] under code 5.
                            if (!TextUtils.isEmpty(key) && (!TextUtils.isEmpty(value)) && !"code".equals(key)) {
                                keys.add(key);
                                values.add(value);
                            }
                        }
                        SplashReporter2.getInstance().fillKeysAndValues(code, keys.toArray(new String[0]),
                                values.toArray(new String[0]));
                        callSuccess(callback, null);
                    } else {
                        callFailure(callback, -1, "not set 'code' param");
                    }
                    break;

                // 动态模版获取后台配置
                case "getConfig":
                    if (json != null) {
                        String path = json.optString("path");
                        int returnType = json.optInt("returnType");
                        Object defaultValue = json.opt("defaultValue");
                        // returnType selects the typed lookup. When the lookup yields null, as for
                        // an empty path or after an exception, the raw defaultValue is returned
                        // instead.
                        Object configValue = getConfigValue(path, returnType, defaultValue);
                        Map<String, Object> map = new HashMap<>();
                        if (configValue != null) {
                            map.put("value", configValue);
                        } else {
                            map.put("value", defaultValue);
                        }
                        callSuccess(callback, map);
                    } else {
                        callFailure(callback, -1, "params error method: " + method);
                    }
                    break;

                default:
                    isProcessed = false;
                    break;
            }

            return isProcessed;
        }

        @Override
        public String getModuleId() {
            return "SplashAd";
        }

        private void notifySplashWillShow() {
            if (adShowListener != null) {
                adShowListener.onSplashWillShow();
            }
        }

        // Maps returnType 0 to String, 1 to Integer, 2 to Long, 3 to Double and 4 to Boolean. The
        // default is only used when its Java type matches exactly; for example, a default of 5
        // that org.json parsed as Integer, requested with type 2, becomes 0L. An unknown type
        // returns the default unchanged, and any exception yields null.
        public final Object getConfigValue(String key, int returnType, Object defaultVal) {
            Object value;
            try {
                ConfigService configService = AdCoreConfig.getInstance().getConfigService();
                if (TextUtils.isEmpty(key)) {
                    value = null;
                } else {
                    switch (returnType) {
                        case 4:
                            value = configService
                                    .getBoolean(key, defaultVal instanceof Boolean ? (Boolean) defaultVal : false);
                            break;
                        case 2:
                            value = configService
                                    .getLong(key, defaultVal instanceof Long ? (Long) defaultVal : 0L);
                            break;
                        case 3:
                            value = configService
                                    .getDouble(key, defaultVal instanceof Double ? (Double) defaultVal : 0d);
                            break;
                        case 0:
                            value = configService
                                    .getString(key, defaultVal instanceof String ? (String) defaultVal : null);
                            break;
                        case 1:
                            value = configService
                                    .getInt(key, defaultVal instanceof Integer ? (Integer) defaultVal : 0);
                            break;
                        default:
                            value = defaultVal;
                            break;
                    }
                }
            } catch (Throwable t) {
                value = null;
            }
            return value;
        }

        // Both result helpers accept a null callback and still log the outcome.
        public final void callSuccess(Callback callback, Map<String, Object> resultMap) {
            if (callback != null) {
                callback.onResult(resultMap);
            }
            SLog.i(TAG, "js invoke success " + " resultMap:" + resultMap);
        }

        public final void callFailure(Callback callback, int errorCode, String errorMessage) {
            if (callback != null) {
                callback.onFailure(errorCode, errorMessage);
            }
            SLog.w(TAG, "js invoke failed " + " errorCode:" + errorCode + ", message: " + errorMessage);
        }
    };

    /**
     * Handles the AdCommon module, which here accepts only onRenderFinish. Unlike the splash
     * handler, it answers unknown methods with failure code -2 before reporting them as unhandled.
     */
    private final DKMethodHandler mAdCommonMethodHandler = new DKMethodHandler() {
        @Override
        public boolean invoke(DKEngine engine, String method, JSONObject json, Callback callback)
                throws Exception {

            if (TextUtils.isEmpty(method)) {
                return false;
            }

            boolean isProcessed = true;
            SLog.i(TAG, "js invoke: " + method);
            switch (method) {
                case "onRenderFinish":
                    // mosaic渲染结束
                    if (!mIsRenderFinish) {
                        mIsRenderFinish = true;
                        // Marking show success here turns later downgrade calls into no-ops, since
                        // the template has already rendered.
                        isShowSuccess = true;
                        // mosaic渲染结束后，按照视频、图片的类型，告知sdk自动关闭闪屏广告
                        int timeLife;
                        // The close timer is set again with a 500 ms margin over the video
                        // lifetime (type 1) or the image lifetime. For example, a 5000 ms image
                        // lifetime gives 5500 ms.
                        if (mAd.type == 1) {
                            timeLife = mAd.getVideoTimelife() + 500;
                        } else {
                            timeLife = mAd.getTimelife() + 500;
                        }
                        forceCloseSplash(timeLife);
                        if (json != null) {
                            int cost = json.optInt("cost", 0);
                            // displayId defaults to 10 and is stored as the order's realPlayType
                            // before exposure is pinged and the render-finish cost is recorded.
                            int displayId = json.optInt("displayId", 10);
                            if (mAd != null) {
                                if (mAd.getOrder() != null) {
                                    mAd.getOrder().realPlayType = displayId;
                                }
                                mAd.pingExposure();
                                DynamicReportManager.getInstance()
                                        .reportViewRenderFinish(mAd.getOrder());
                                CostAnalysis.onSplashShowEnd(mAd.getOrder(), displayId);
                            }
                        } else if (callback != null) {
                            callback.onFailure(-1, "invalid params");
                            return true;
                        }
                    }
                    break;

                default:
                    isProcessed = false;
                    if (callback != null) {
                        callback.onFailure(-2, "unknown method: " + method);
                    }
                    break;

            }

            // Every processed method that has not already failed, including a repeated
            // "onRenderFinish" that did nothing, answers the callback with an empty result.
            if (isProcessed) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
            return isProcessed;
        }

        @Override
        public String getModuleId() {
            return "AdCommon";
        }
    };

    public SplashAdDynamicView(Context context, SplashAdLoader ad,
            SplashManager.SplashAdShowListener adShowListener) {
        super(context, ad, adShowListener);
        // Density values are pushed to both the widget utilities and the Mosaic config before the
        // container is built, so the template is laid out with the host's scaling.
        enterFullScreen();
        // In debug builds, the whole view is drawn through a hardware layer with zero saturation,
        // which renders it in grayscale.
        if (SplashConfigure.sDebugEnabled) {
            // 设置开启硬件加速黑白模式，这个方法只是调试使用
            Paint AppPaint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0f);
            AppPaint.setColorFilter(new ColorMatrixColorFilter(cm));
            setLayerType(View.LAYER_TYPE_HARDWARE, AppPaint);

        }
        ViewUtils.setDensityScale(AdCoreStore.getInstance().getDensityScale());
        ViewUtils.setDensity(AdCoreUtils.sDensity);
        MosaicConfig.getInstance().setOutDensityScale(AdCoreStore.getInstance().getDensityScale());
        MosaicConfig.getInstance().setOutDensity(AdCoreUtils.sDensity);

        // Copies two slide-gesture switches from the splash config into ViewUtils through its
        // static setters.
        ViewUtils.setAsyncDrawSlideTrack(SplashConfig.getInstance().isEnableAsyncDrawSlideTrack());
        ViewUtils.setNewSlideGestureView(SplashConfig.getInstance().isEnableNewSlideGestureView());
        initContainer(context);
    }

    private void initContainer(Context context) {
        // 折叠屏展示处理
        if (SplashConfig.getInstance().isEnableFoldScreen()) {
            if (TadUtil.isFoldScreen()) {
                initBlurBackgroundView();
                // Hidden until onViewInitialized shows it, so the backdrop does not appear before
                // the template has started.
                if (mBlurBackgroundView != null) {
                    mBlurBackgroundView.setVisibility(GONE);
                }
                // The width keeps a 1080:1920 ratio against the screen height. For example, a
                // height of 2208 gives 2208 * 1080 / 1920 = 1242. The multiplication runs before
                // the division in int arithmetic, so only the final quotient is truncated.
                int width = AdCoreUtils.sHeight * 1080 / 1920;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                mContainer = new FrameLayout(context);
                mContainer.setLayoutParams(params);
                this.addView(mContainer);
                showBlurBgImage();
                // The narrowed column size is handed to both size utilities, so the template lays
                // out against the centred column rather than the full screen width.
                SizeUtils.updateScreenSize(width, AdCoreUtils.sHeight);
                MosaicUtils.initScreenSize(width, AdCoreUtils.sHeight);
            }
        }
    }

    private void initBlurBackgroundView() {
        // The guard makes repeated calls, from initContainer and updateView, add only one
        // backdrop.
        if (mBlurBackgroundView == null) {
            mBlurBackgroundView = new ImageView(mContext);
            mBlurBackgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams blurBackgroundViewLayoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            this.addView(mBlurBackgroundView, 0, blurBackgroundViewLayoutParams);
        }
    }

    private void showBlurBgImage() {
        if (mAd == null) {
            SLog.w(TAG, "showBlurBgImage fail: null ad loader");
            return;
        }
        if (mBlurBackgroundView == null) {
            SLog.w(TAG, "showBlurBgImage fail: not exist blur image view");
            return;
        }
        // A blur bitmap already held by the loader is used directly. Otherwise one is derived from
        // the splash image in the background.
        if (mAd.blurImageBitmap != null) {
            mBlurBackgroundView.setImageBitmap(mAd.blurImageBitmap);
            SLog.i(TAG, "showBlurBgImage, setBlurImage success.");
        } else {
            SLog.i(TAG, "showBlurBgImage, setBlurImage with normal image.");
            ImageView blurBackgroundView = mBlurBackgroundView;
            // Decoding and blurring run on a cached pool thread, and the result is posted to the
            // UI thread. A null ad or a null bitmap leaves the backdrop empty.
            WorkThreadManager.getInstance().getCachedThreadPool().execute(() -> {
                SplashAdLoader ad = mAd;
                if (ad == null) {
                    return;
                }
                Bitmap bitmap = ad.getBlurImageBitmap(ad.getSplashImageBitmap());
                if (bitmap == null) {
                    return;
                }
                AdCoreUtils.runOnUiThread(() -> {
                    blurBackgroundView.setImageBitmap(bitmap);
                    SLog.i(TAG, "setBlurImageFromNormalImage success.");
                }, true);

            });
        }
    }

    /**
     * Returns null when either the engine or its JS engine is missing. In that case onEngineReady
     * skips event registration.
     */
    private MosaicEventCenter getEventCenter(DKMosaicEngine mosaicEngine) {
        if (mosaicEngine == null) {
            return null;
        }

        JSEngine jsEngine = mosaicEngine.getJsEngine();
        if (jsEngine == null) {
            return null;
        }

        return jsEngine.getEventCenter();
    }

    @Override
    public void showSplashAd() {
        SLog.d(TAG, "showSplashAd()");
        // The start time recorded here is the base for the elapsed times reported at view-create
        // start and on engine failure.
        CostAnalysis.onSplashShowStart();

        // If the base init fails, nothing dynamic is attempted.
        if (!init()) {
            return;
        }

        showDynamicView();
    }


    /**
     * 创建mosaic view
     */
    public void showDynamicView() {
        if (mAd == null) {
            SLog.w(TAG, "createDynamicView fail: null ad loader");
            return;
        }
        // The lifetime is captured before the engine request, using the video lifetime for type 1.
        // It drives both the close timer and the gesture manager once the engine is ready.
        int timeLife = mAd.type == 1 ? mAd.getVideoTimelife() : mAd.getTimelife();
        // The configured prewarm timeout is passed to the helper along with this callback.
        SplashAdDynamicHelper.getInstance().getMosaicEngine(new SplashAdDynamicHelper.EngineCallback() {
            // 创建mosaic view一系列准备工作
            @Override
            public void onEngineReady(@NonNull DKMosaicEngine mosaicEngine) {
                // Loaders and both method handlers are attached before the view is created, so the
                // engine can serve JS calls from the new view.
                mosaicEngine.setImageLoader(new SplashImageLoader(mAd));
                mosaicEngine.setVideoLoader(new SplashVideoLoader(mAd));

                mosaicEngine.registerMethodHandler(mSplashMethodHandler);
                mosaicEngine.registerMethodHandler(mAdCommonMethodHandler);
                // 创建mosaic view 核心代码
                createDynamicViewFromMosaicEngine(mosaicEngine);

                // 强制关闭闪屏
                forceCloseSplash(timeLife);
                // The close timer here uses the plain lifetime; onRenderFinish later calls
                // forceCloseSplash again with a 500 ms margin.
                AdDrawGestureManager.getInstance().setTimeLife(timeLife);

                // 保存引擎，释放资源使用
                mMosaicEngine = mosaicEngine;
                // 接入事件监听
                mMosaicEventCenter = getEventCenter(mosaicEngine);
                // Once registered, this view receives engine events through onEvent, where JS
                // failures lead to a skip or a downgrade.
                if (mMosaicEventCenter != null) {
                    mMosaicEventCenter.registerHandler(SplashAdDynamicView.this);
                }
            }

            @Override
            public void onEngineFailed(int errorCode) {
                // 获取mosaic引擎实例失败，需要进行降级处理
                SLog.w(TAG, "createDynamicView fail: onEngineGetFailed（" + errorCode + ")");
                // The elapsed time since showSplashAd started is reported with the engine error,
                // and the image fallback then runs as type 2 on the UI thread.
                DynamicReportManager.getInstance().reportEngineNotReady(mAd.getOrder(),
                        System.currentTimeMillis() - CostAnalysis.getShowStartTime(), errorCode);
                DynamicUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultView(2);
                    }
                });
            }
        }, SplashConfig.getInstance().getPreWarmMosaicEngineTimeout());
    }

    /**
     * 创建mosaic base-dynamic-view核心代码。包括创建mosaic view的参数组装、创建mosaicView、监听view的生命周期，如初始化成功、创建成功等
     */
    private void createDynamicViewFromMosaicEngine(@NonNull DKMosaicEngine mosaicEngine) {
        // tadOrder may be null here. onViewCreate uses this captured value for its failure report,
        // while the other callbacks read mAd.getOrder() again.
        TadOrder tadOrder = mAd == null ? null : mAd.getOrder();
        String engineBundleVersion = mosaicEngine.getBundleVersion();
        if (tadOrder != null) {
            // The engine's bundle version is stamped on the order here; downgrade clears it again
            // when falling back to the image ad.
            tadOrder.jsBundleVersion = engineBundleVersion;
        }
        DynamicReportManager.getInstance()
                .reportViewCreateStart(tadOrder,
                        System.currentTimeMillis() - CostAnalysis.getShowStartTime());
        createDynamicViewFromMosaicEngine(mosaicEngine, new DKEngine.OnViewCreateListener() {
            @Override
            public void onViewCreateStart() {
                SLog.i(TAG, "[MOSAIC] onViewCreateStart");
            }

            @Override
            public void onViewLoadComplete() {
                SLog.i(TAG, "[MOSAIC] onViewLoadComplete");
            }

            @Override
            public void onViewInitialized() {
                SLog.i(TAG, "[MOSAIC] onViewInitialized");
                // Initialization counts as creation success here: it starts the resource-decode
                // timer, reports success and reveals the fold-screen backdrop on the UI thread.
                CostAnalysis.onSplashResourceDecodeStart();
                DynamicReportManager.getInstance().reportViewCreateSuccess(mAd.getOrder());
                ImageView imageView = mBlurBackgroundView;
                DynamicUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageView != null) {
                            imageView.setVisibility(VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onViewCreate(View view, int code) {
                // 创建mosaic view结束回调；view为空表示创建失败，需要降级
                SLog.i(TAG, "[MOSAIC] onViewCreate view: " + view +
                        ", code:" + code);
                // Only a null view is handled here. Render completion for a created view arrives
                // later through onRenderFinish.
                if (view == null) {
                    SLog.w(TAG, "[MOSAIC] onViewCreate failed, code:" + code);
                    DynamicReportManager.getInstance().reportViewCreateFailed(tadOrder, code);
                    DynamicUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultView(3);
                        }
                    });
                }
            }

            @Override
            public void onViewInitializeError(int code) {
                // mosaic view初始化失败
                SLog.w(TAG, "[MOSAIC] onViewInitializeError: " + code);
                DynamicReportManager.getInstance().reportViewCreateFailed(mAd.getOrder(), code);
                DynamicUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Initialization errors, including the missing-order case with code 8000,
                        // fall back as type 4.
                        showDefaultView(4);
                    }
                });
            }

            @Override
            public boolean onInterceptViewCreate(View view, int code, Runnable runnable) {
                // Returning false lets the engine finish creating the view without interception.
                return false;
            }
        });
    }

    /**
     * 创建mosaic base-dynamic-view核心代码。包括创建mosaic view的参数组装、创建mosaicView
     */
    private void createDynamicViewFromMosaicEngine(@NonNull DKMosaicEngine mosaicEngine,
            DKEngine.OnViewCreateListener listener) {
        TadOrder tadOrder = mAd.getOrder();
        // A missing order or missing template info fails through the listener instead of throwing,
        // so it takes the same report-and-fallback path as an engine initialization error.
        if (tadOrder == null || tadOrder.dynamicTemplateInfo == null) {
            listener.onViewInitializeError(CREATE_VIEW_ERROR_INVALID_ORDER_INFO);
            return;
        }

        DKEngine.CreateViewInfo createViewInfo = new DKEngine.CreateViewInfo();
        // The engine gets the Activity behind this view's context, and the fold-screen container
        // when one exists.
        createViewInfo.context = AdCoreUtils.getActivityFromContext(mContext);
        createViewInfo.container = mContainer == null ? this : mContainer;

        Map<String, String> params = new HashMap<>();
        // The template parameters are fixed values plus the template id, module version and raw
        // order data taken from the order.
        params.put("PKAN", "splash-mosaic");
        params.put("PKAT", "3");
        params.put("PKTID", tadOrder.dynamicTemplateInfo.templateId);
        params.put("PKDV", tadOrder.dynamicTemplateInfo.moduleVersion);
        params.put("PKAI", tadOrder.originalData);
        createViewInfo.params = params;
        createViewInfo.onViewCreateListener = listener;

        // createView is always posted to the UI thread, whichever thread delivered the engine
        // callback.
        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mosaicEngine.createView(createViewInfo);
                SLog.i(TAG, "[MOSAIC] mosaicEngine.createView");
            }
        });
    }

    private void showDefaultView(int errorCode) {
        showDefaultView(errorCode, null);
    }

    /**
     * Mosaic View创建失败时，即初始化失败、拉取引擎实例失败、创建view实例失败
     */
    private void showDefaultView(int errorCode, String eventMsg) {
        SLog.i(TAG, "showDefaultView, fallbackType: " + errorCode);

        // 移除MosaicView，降级为开屏图片广告
        downgrade(true, errorCode, eventMsg);
    }

    /**
     * mosaic降级处理
     *
     * @param isNeedReport 是否需要上报
     */
    private void downgrade(boolean isNeedReport, int fallbackType, String eventMsg) {
        SLog.i(TAG, "downgrade, isNeedReport: " + isNeedReport + ", fallbackType: " + fallbackType);
        // isShowSuccess limits the fallback to one run. It is set by render finish or by the first
        // downgrade, and it is checked before anything is posted.
        if (isShowSuccess) {
            return;
        }
        if (mAd == null) {
            SLog.w(TAG, "downgrade fail: null ad loader");
            return;
        }
        // Set before posting, so a second call that arrives before the posted task runs still
        // returns early.
        isShowSuccess = true;
        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SLog.i(TAG, "downgrade");
                // 注销Mosaic相关注册
                recycleMosaicEngine();

                SplashManager.setForbidShakeStyle(mAd.getOrder());

                // 去视频处理
                mAd.isVideoSwitchToImg = true;
                mAd.pingExposure();
                TadOrder order = mAd.getOrder();
                if (order != null) {
                    order.jsBundleVersion = null;
                }

                // The image lifetime is used whatever the ad type, since the image ad replaces any
                // video.
                int timeLife = mAd.getTimelife();
                showSplashImageAd();
                forceCloseSplash(timeLife);
                AdDrawGestureManager.getInstance().setTimeLife(timeLife);

                // A downgrade requested by JS passes false and skips this error report.
                if (isNeedReport) {
                    DynamicReportManager.getInstance()
                            .reportEngineRunError(order, fallbackType, eventMsg);
                }
            }
        });
    }

    private void recycleMosaicEngine() {
        SLog.i(TAG, "recycleMosaicEngine");
        // Runs on the UI thread after a 1000 ms delay. It destroys the engine, unregisters both
        // handlers, then removes this view from the event center. Each step is skipped when its
        // field is null.
        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMosaicEngine != null) {
                    mMosaicEngine.onDestroy();
                    mMosaicEngine.unregisterMethodHandler(mSplashMethodHandler);
                    mMosaicEngine.unregisterMethodHandler(mAdCommonMethodHandler);
                    SLog.i(TAG, "recycleMosaicEngine unregisterMethodHandler");
                }
                if (mMosaicEventCenter != null) {
                    mMosaicEventCenter.unregisterHandler(SplashAdDynamicView.this);
                }
            }
        }, 1000L);

    }

    /**
     * Reapplies the layout after the screen parameters change. Fold screens get the 1080:1920
     * column; other devices get the full screen size, a hidden backdrop and a full-size container.
     */
    private void updateView() {
        // 折叠屏展示处理
        if (SplashConfig.getInstance().isEnableFoldScreen() && TadUtil.isFoldScreen()) {
            int width =
                    AdCoreUtils.sHeight * 1080 / 1920;
            SizeUtils.updateScreenSize(width, AdCoreUtils.sHeight);
            MosaicUtils.initScreenSize(width, AdCoreUtils.sHeight);
            // Creates and fills the backdrop when a fold screen is first detected after
            // construction. Unlike in initContainer, it is not hidden here.
            if (mBlurBackgroundView == null) {
                initBlurBackgroundView();
                showBlurBgImage();
            }
            // The container is only resized when it exists; it is never created here, so a view
            // built without one keeps the Mosaic view in this view.
            if (mContainer != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                mContainer.setLayoutParams(params);
            }
        } else {
            SizeUtils.updateScreenSize(AdCoreUtils.sWidth, AdCoreUtils.sHeight);
            MosaicUtils.initScreenSize(AdCoreUtils.sWidth, AdCoreUtils.sHeight);
            if (mBlurBackgroundView != null) {
                mBlurBackgroundView.setVisibility(GONE);
            }
            if (mContainer != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                        , FrameLayout.LayoutParams.MATCH_PARENT);
                mContainer.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // updateView runs only when initScreenParams returns true.
        if (AdCoreUtils.initScreenParams(getContext())) {
            updateView();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Same rule for size changes: the layout is redone only when initScreenSize returns true
        // for the new size.
        if (AdCoreUtils.initScreenSize(w, h)) {
            updateView();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        recycleMosaicEngine();
        // The backdrop exists only on fold-screen paths, where the shared screen sizes were
        // narrowed, so only then are they restored to the full screen.
        if (mBlurBackgroundView != null) {
            SizeUtils.updateScreenSize(AdCoreUtils.sWidth, AdCoreUtils.sHeight);
            MosaicUtils.initScreenSize(AdCoreUtils.sWidth, AdCoreUtils.sHeight);
        }
    }

    @Override
    public void onEvent(MosaicEvent event) {
        // 进行事件处理
        SLog.i(TAG, "onEvent, " + event);
        if (event == null) {
            return;
        }
        // Before render finish, these engine failures fall back to the image ad as type 4,
        // carrying the event message. After render, downgrade would be a no-op, so the ad is
        // skipped instead and the error is reported as type 1.
        switch (event.getEventKey()) {
            case "onInjectPropFailed":
            case "onCallJsFunctionFailed":
            case "onJsEvaluateFailed":
            case "onJsEngineInitFailed":
                if (mIsRenderFinish) {
                    //self-render mosaic exposure fallBack
                    skipSplashAd();
                    DynamicReportManager.getInstance()
                            .reportEngineRunError(mAd.getOrder(), 1, event.getEventMsg());
                } else {
                    showDefaultView(4, event.getEventMsg());
                }
                break;
            default:
                break;
        }
    }
}
