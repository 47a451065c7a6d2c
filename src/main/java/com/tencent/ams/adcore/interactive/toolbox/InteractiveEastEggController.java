/*
 * Runs a single easter-egg page and reports what happens on it. It attaches to an EasterEggWebView
 * as that view's WebViewClient, touch listener and bridge listener, and turns page events into
 * numbered AdDrawGestureManager bonus-page events. Skip, click and finish flags decide which
 * events are sent when the page finishes and when the controller is released. The animation starts
 * only after both startAnimator has been called and the page has reported ready, in either order.
 * bindInteractiveViewInfo must come before that point for its data to reach the page. release
 * drops both the view and the context.
 */
package com.tencent.ams.adcore.interactive.toolbox;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.tencent.ams.adcore.gesture.AdDrawGestureManager;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.gesture.AdGyrosEasterEggActivity;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 彩蛋控制器
 */
public class InteractiveEastEggController extends WebViewClient
        implements EasterEggWebView.EasterEggListener, View.OnTouchListener, WebEastEggController {

    private static final String TAG = "EasterEggController";
    private Context context;
    private EasterEggWebView webView;
    // 标志位
    private boolean isReady = false;
    private boolean isSkip = false;
    private boolean isClicked = false;
    private boolean isAutoOpenLandingPage = false; //绑定时自动展示落版页面的标识位
    private boolean isFinish = false; //彩蛋是否已播放完成的标识位
    /**
     * Raw screen coordinates of the latest down and up touches, sent as the click info when the
     * page reports a click.
     */
    private float mTouchDownX;
    private float mTouchDownY;
    private float mTouchUpX;
    private float mTouchUpY;
    private AdGestureInfo gestureInfo;
    private boolean isStartedCalled = false;
    private WebEastEggListener mEastEggListener = null;
    public InteractiveViewInfo mInteractiveViewInfo;


    /**
     * Builds the JSON sent with Event.Start. With no view info it returns {}. For long press, for
     * example with width 300, height 100 and centre (150,50), it gives packageName,
     * lightInteractionType 4 and long_press_item with view_width 300, view_height 100, touch_x
     * 150.0 and touch_y 50.0. Types 3 and 6 fill the same keys under shake_item, and type 2 sends
     * gestureInfo.direction. Any other type sends only the package name and the type.
     */
    private String buildStartAnimalParams() {
        JSONObject lightItemJson = new JSONObject(); //入参json

        if (mInteractiveViewInfo == null) {
            String params = lightItemJson.toString();
            SLog.d(TAG, "buildStartAnimalParams, params: " + params);
            return params;
        }

        try {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null) {
                lightItemJson.put("packageName", context.getPackageName());
            }
            lightItemJson.put("lightInteractionType", mInteractiveViewInfo.cnyType); //3=摇一摇（长摇）；4=长按；6=摇一摇（短摇）；2=重力感应类
            switch (mInteractiveViewInfo.cnyType) {
                case 3:
                case 6: {
                    JSONObject shakeItemJson = new JSONObject();
                    shakeItemJson.put("view_width", mInteractiveViewInfo.viewWidth);
                    shakeItemJson.put("view_height", mInteractiveViewInfo.viewHeight);
                    if (mInteractiveViewInfo.circleCenterPoint != null) {
                        shakeItemJson.put("touch_x", mInteractiveViewInfo.circleCenterPoint.x);
                        shakeItemJson.put("touch_y", mInteractiveViewInfo.circleCenterPoint.y);
                    }
                    lightItemJson.put("shake_item", shakeItemJson);
                    break;
                }
                case 2:
                    JSONObject gyrosItemJson = new JSONObject();
                    gyrosItemJson.put("gyroscopeDirectionType", gestureInfo.direction);
                    lightItemJson.put("gyroscopeItem", gyrosItemJson);
                    break;
                case 4: {
                    JSONObject longPressItemJson = new JSONObject();
                    longPressItemJson.put("view_width", mInteractiveViewInfo.viewWidth);
                    longPressItemJson.put("view_height", mInteractiveViewInfo.viewHeight);
                    if (mInteractiveViewInfo.circleCenterPoint != null) {
                        longPressItemJson.put("touch_x", mInteractiveViewInfo.circleCenterPoint.x);
                        longPressItemJson.put("touch_y", mInteractiveViewInfo.circleCenterPoint.y);
                    }
                    lightItemJson.put("long_press_item", longPressItemJson);
                    break;
                }
            }
        } catch (Throwable t) {
        }

        return lightItemJson.toString();
    }

    /**
     * 分发页面不同类型的动作事件
     */
    private void dispatchPageAction(String action) {
        SLog.d(TAG, "dispatchPageAction, action: " + action);
        // Unmuted and muted both send event 5 with the muted state. A click marks isClicked, which
        // later stops the finish events, and sends event 11 with the recorded touch points.
        switch (action) {
            case EasterEggWebView.EasterEggBridge.PageAction.UNMUTED:
                // 声音开启
                AdDrawGestureManager.getInstance().dispatchBonusPageEvent(context,
                        5, false);
                break;
            case EasterEggWebView.EasterEggBridge.PageAction.MUTED:
                // 声音关闭
                AdDrawGestureManager.getInstance().dispatchBonusPageEvent(context,
                        5, true);
                break;
            case EasterEggWebView.EasterEggBridge.PageAction.CLICK:
                // 点击动作
                isClicked = true;
                AdDrawGestureManager.getInstance().dispatchBonusPageEvent(context,
                        11, makeClickInfo());
                break;
            default:
                SLog.d(TAG, "can not support action type, action: " + action);
                break;
        }
    }

    /**
     * 判断条件，开始动画播放
     */
    private void doStartAnimator() {
        // This is called from both onPageReady and startAnimator, so whichever comes second starts
        // the animation.
        if (isReady && isStartedCalled) {
            if (null != webView) {
                webView.startAnimal(buildStartAnimalParams());
            }
        }
    }

    /**
     * 判断是否为自动进入落版页的特殊动画类型(all)
     */
    private boolean isAutoEnterAllTypeLandingPage(String params) {
        // Returns true only for JSON whose type is exactly "all", for example {"type":"all"}.
        // Empty, malformed or other data gives false.
        boolean result = false;
        if (TextUtils.isEmpty(params)) {
            return result;
        }
        try {
            JSONObject paramsObj = new JSONObject(params);
            String type = paramsObj.optString("type");
            return "all".equals(type);
        } catch (Throwable e) {
        }
        return result;
    }

    private Map<String, String> makeClickInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("DOWN_X", String.valueOf(mTouchDownX));
        info.put("DOWN_Y", String.valueOf(mTouchDownY));
        info.put("UP_X", String.valueOf(mTouchUpX));
        info.put("UP_Y", String.valueOf(mTouchUpY));
        return info;
    }

    /**
     * Re-points the view's MutableContextWrapper at the given context, so a WebView created
     * earlier can run under this host. It returns the view set by bindWebview, which is null if
     * that has not been called yet.
     */
    @Override
    public EasterEggWebView bind(Context context, Boolean autoOpenLandingPage, AdGestureInfo rotationExtraInfo,
            WebEastEggListener easterEggListener) {
        this.context = context;
        this.gestureInfo = rotationExtraInfo;
        this.isAutoOpenLandingPage = autoOpenLandingPage;
        this.mEastEggListener = easterEggListener;

        if (null != webView) {
            if (webView.getContext() != null) {
                Context context1 = webView.getContext();
                if (context1 instanceof MutableContextWrapper) {
                    ((MutableContextWrapper) context1).setBaseContext(context);
                }
            }
        }
        return webView;
    }

    @Override
    public void bindInteractiveViewInfo(InteractiveViewInfo interactiveViewInfo) {
        this.mInteractiveViewInfo = interactiveViewInfo;
    }

    /**
     * Registers this controller on the view in three roles: page events, WebView client callbacks
     * and touch tracking.
     */
    @Override
    public void bindWebview(EasterEggWebView easterEggWebView) {
        this.webView = easterEggWebView;
        if (webView != null) {
            webView.setEasterEggListener(this);
            webView.setWebViewClient(this);
            webView.setOnTouchListener(this);
        }
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void onPageAction(String data) {
        SLog.i(TAG, "onPageAction, data: " + data);
        try {
            // Data that is not JSON is logged and ignored; a valid object with no type sends an
            // empty action, which goes to the unsupported branch.
            JSONObject dataJSONObject = new JSONObject(data);
            String action = dataJSONObject.optString("type");
            dispatchPageAction(action);
        } catch (JSONException e) {
            e.printStackTrace();
            SLog.e(TAG, "page action params format error", e);
        }
    }

    @Override
    public void onPageCallBack(String type, String data) {
    }

    @Override
    public void onPageClose() {
        // Closing only works when the bound context is an Activity; otherwise the event has no
        // effect.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onPageFinish(String data) {
        SLog.i(TAG, "onPageFinish data:" + data);
        // The finish events and isFinish are set only when the user neither skipped nor clicked.
        // Event 4 is also sent when the landing page opens automatically, either from the bind
        // flag or from type "all" in the data. The listener is notified in every case.
        boolean isAutoEnterAllTypeLandingPage = isAutoEnterAllTypeLandingPage(data);
        if (!isSkip && !isClicked) {
            if (isAutoOpenLandingPage || isAutoEnterAllTypeLandingPage) {
                AdDrawGestureManager.getInstance().dispatchBonusPageEvent(context,
                        4, null);
            }
            isFinish = true;
            AdDrawGestureManager.getInstance().dispatchBonusPageEvent(context, 9, isAutoOpenLandingPage);
        }
        if (mEastEggListener != null) {
            mEastEggListener.onPlayFinished(isAutoEnterAllTypeLandingPage);
        }
    }

    @Override
    public void onPageReady() {
        SLog.i(TAG, "onPageReady");
        isReady = true;
        doStartAnimator();
        AdDrawGestureManager.getInstance().dispatchBonusPageEvent(context,
                14, null);
    }

    @Override
    public void onPageStart() {
        SLog.i(TAG, "onPageStart");
        AdDrawGestureManager.getInstance().dispatchBonusPageEvent(context,
                15, null);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The JS injector is given the view before the default handling runs.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageTransitStart() {
        SLog.i(TAG, "onPageTransitStart");
        AdDrawGestureManager.getInstance().dispatchBonusPageEvent(context,
                16, null);
    }

    @Override
    public void onPause() {
        SLog.d(TAG, "onPause");
        if (null != webView) {
            try {
                // The page is told it is going to the background before the WebView is paused, and
                // on resume the WebView is resumed before the page is told.
                this.webView.onAppEnterBackground();
                webView.onPause();
            } catch (Throwable t) {
                SLog.e(TAG, "webview pause error.", t);
            }
        }
    }

    @Override
    public void onPlayerEnded() {
    }

    @Override
    public void onPlayerPause() {
    }

    @Override
    public void onPlayerPlay() {
        SLog.d(TAG, "onPlayerPlay");
        AdDrawGestureManager.getInstance().dispatchBonusPageEvent(context,
                8, true);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        SLog.i(TAG, "onReceivedError, error: " + error);
        super.onReceivedError(view, request, error);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // When the helper handles the crash, the hosting easter-egg activity is closed. Returning
        // true tells the WebView the app has dealt with the dead renderer, so the app process is
        // not killed.
        if (AdCoreUtils.handlerRenderProcessGone(view, detail)) {
            if (view != null) {
                Context context = view.getContext();
                if (context instanceof AdGyrosEasterEggActivity) {
                    ((AdGyrosEasterEggActivity) context).finish();
                }
            }
            return true;
        }
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public void onResume() {
        SLog.d(TAG, "onResume");
        if (null != webView) {
            try {
                webView.onResume();
                webView.onAppEnterForeground();
            } catch (Throwable t) {
                SLog.e(TAG, "webview resume error.", t);
            }
        }
    }

    @Override
    public void onSkip() {
        isSkip = true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = event.getRawX();
                mTouchDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                mTouchUpX = event.getRawX();
                mTouchUpY = event.getRawY();
                break;
            default:
                break;
        }
        // Returning false only records the touch points, so the WebView still receives and handles
        // every touch.
        return false;
    }

    @Override
    public void release(boolean isForcedRelease, long duration) {
        if (null != webView) {
            // The page is replaced with a blank one and the video is stopped before the reference
            // is dropped.
            webView.loadUrl("about:blank");
            webView.stopVideo();
        }
        webView = null;
        // Exit type is 2 when skipped, 1 when unfinished and 3 when finished. Event 10 is sent
        // only for an unfinished page. A forced release then sends 4 in event 12, whatever the
        // first value. For example, a forced release before the page finishes sends event 10 with
        // 1 and event 12 with 4.
        int exitType = 3;
        if (isSkip) {
            exitType = 2;
        } else if (!isFinish) {
            exitType = 1;
        }

        if (!isFinish) {
            AdDrawGestureManager.getInstance().dispatchBonusPageEvent(context,
                    10, exitType);
        }
        exitType = isForcedRelease ? 4 : exitType;
        AdDrawGestureManager.getInstance().dispatchBonusPageEvent(context,
                12,
                AdDrawGestureManager.getInstance().buildExtra(exitType, duration));
        // After this, events from a still-running bridge would be sent with a null context until
        // bind is called again.
        context = null;
    }

    @Override
    public void replayVideo() {
        SLog.d(TAG, "replayVideo");
        if (null != webView) {
            webView.playVideo();
        }
    }

    @Override
    public void startAnimator() {
        // Records the request so that a later onPageReady can still start the animation if the
        // page is not ready yet.
        isStartedCalled = true;
        doStartAnimator();
    }
}
