/*
 * Hosts the easter-egg H5 page in a transparent WebView with JavaScript enabled, and passes
 * messages both ways between Java and the page. Java-to-page messages are posted to the UI thread
 * and sent as javascript: strings through evaluateJs. Page-to-Java calls arrive at
 * EasterEggBridge.invoke, which maps event type strings to EasterEggListener methods. Every
 * constructor ends in init, so the bridge object exists before any caller can set a listener;
 * setEasterEggListener only swaps the listener held by that shared bridge.
 */
package com.tencent.ams.adcore.interactive.toolbox;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;

import java.util.Locale;

/**
 * 彩蛋的WebView
 */
public class EasterEggWebView extends DtWebView {

    private static final String TAG = "EasterEggWebView";

    /**
     * Created once in init and registered with the WebView; the listener is stored on it rather
     * than on the view so that JavaScript calls reach it.
     */
    private EasterEggBridge mEasterEggBridge;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EasterEggWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EasterEggWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public EasterEggWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EasterEggWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EasterEggWebView(Context context) {
        super(context);
        init();
    }

    /**
     * 通用js调用方法
     */
    private void evaluateJs(String jsString) {
        // An empty or null script is silently dropped. On KitKat and later the script is evaluated
        // and its result is only logged. Older releases load it as a javascript: URL instead,
        // which is why every caller passes the javascript: prefix.
        if (!TextUtils.isEmpty(jsString)) {
            SLog.d(TAG, "evaluateJs: " + jsString);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    evaluateJavascript(jsString, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            SLog.d(TAG, String.format(Locale.getDefault(),
                                    "evaluate javascript '%s', onReceiveValue: %s", jsString,
                                    s));
                        }
                    });
                } catch (Exception ignore) {
                    // A failed evaluation is logged and swallowed, so a caller never sees an
                    // exception from sending a page message.
                    SLog.w(TAG, "evaluateJs failed", ignore);
                }
            } else {
                loadUrl(jsString);
            }

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // The background is transparent so the page draws over whatever lies behind the view.
        setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start without a tap, which playVideo relies on when it calls the
            // page's play function from Java.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Remote content debugging is turned on only in debug logging builds on KitKat and later.
        if (SLog.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(SLog.isDebug());
        }
        // The page is laid out at its own wide viewport and then scaled to fit the view; the zoom
        // buttons are hidden further down while zoom stays supported.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 隐藏放大缩小按钮
            settings.setDisplayZoomControls(false);
            settings.setAllowContentAccess(true);
        }
        settings.setAllowFileAccessFromFileURLs(true);
        // 禁止字体适应系统字号
        settings.setTextZoom(100);
        mEasterEggBridge = new EasterEggBridge();
        // The page reaches the bridge as a global object named by INTERFACE_NAME.
        addJavascriptInterface(mEasterEggBridge, EasterEggBridge.INTERFACE_NAME);
    }

    /**
     * The background, foreground, play, stop and start methods all post to the UI thread, so they
     * can be called from any thread; the page receives each one as an event name or a call to a
     * global function.
     */
    public void onAppEnterBackground() {
        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                evaluateJs("javascript:window.interactBridge._handleInteractMessage('Event.AppEnterBackground')");
            }
        });
    }

    public void onAppEnterForeground() {
        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                evaluateJs("javascript:window.interactBridge._handleInteractMessage('Event.AppEnterForeground')");
            }
        });
    }

    public void playVideo() {
        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                evaluateJs("javascript:window.videoPlay()");
            }
        });
    }

    /**
     * Can be called at any time after construction, because init has already created the bridge;
     * passing null makes invoke ignore every page event.
     */
    public void setEasterEggListener(EasterEggListener easterEggListener) {
        mEasterEggBridge.mEasterEggListener = easterEggListener;
    }

    /**
     * 开始彩蛋动画
     */
    public void startAnimal(final String lightItemJson) {
        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JSON is placed inside a single-quoted JS string, so backslashes are doubled
                // first and quotes are escaped second; reversing the order would double the
                // backslashes added for the quotes. For example a'b\c becomes a\'b\\c. A null
                // argument sends the text 'null'.
                evaluateJs("javascript:window.interactBridge._handleInteractMessage('Event.Start','"
                        + (lightItemJson == null ? null
                        : lightItemJson.replace("\\", "\\\\").replace("'", "\\'")) + "')");
            }
        });
    }

    public void stopVideo() {
        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                evaluateJs("javascript:window.videoStop()");
            }
        });
    }

    /**
     * Receives the page's events; every method is called from invoke, on the thread that runs the
     * JavaScript call.
     */
    public static interface EasterEggListener {

        /**
         * 页面初始化成功，即可以调用startAnimal
         */
        void onPageReady();

        /**
         * 页面开始播放
         */
        void onPageStart();

        /**
         * 彩蛋播放完成
         */
        void onPageFinish(String data);

        /**
         * 关闭页面
         */
        void onPageClose();

        /**
         * 开始转场
         */
        void onPageTransitStart();

        /**
         * 彩蛋运营动作回调
         */
        void onPageAction(String data);

        /**
         * Receives any event type that has no dedicated method, with the raw type and data.
         */
        void onPageCallBack(String type, String data);

        /**
         * 播放视频
         */
        void onPlayerPlay();

        /**
         * 视频播放暂停
         */
        void onPlayerPause();

        /**
         * 视频播放结束（动画结束）
         */
        void onPlayerEnded();
    }

    /**
     * Object exposed to the page. Only methods marked with the JavaScript interface annotation can
     * be called from script.
     */
    public static class EasterEggBridge {

        public static final String INTERFACE_NAME = "_interactBridge";
        private EasterEggListener mEasterEggListener;

        @JavascriptInterface
        public void invoke(String type, String data, Object callback) {
            SLog.d("H5PageInterface", "invoke,apiName:" + type + ",data:" + data + ",callback:" + callback);
            if (mEasterEggListener == null) {
                return;
            }
            switch (type) {
                case EasterEggEvent.PAGE_READY:
                    mEasterEggListener.onPageReady();
                    break;
                case EasterEggEvent.PAGE_START:
                    mEasterEggListener.onPageStart();
                    break;
                case EasterEggEvent.PAGE_FINISH:
                    mEasterEggListener.onPageFinish(data);
                    break;
                case EasterEggEvent.PAGE_CLOSE:
                    mEasterEggListener.onPageClose();
                    break;
                case EasterEggEvent.PAGE_TRANSITSTART:
                    mEasterEggListener.onPageTransitStart();
                    break;
                case EasterEggEvent.PAGE_ACTION:
                    mEasterEggListener.onPageAction(data);
                    break;
                case EasterEggEvent.PLAYER_PLAY:
                    mEasterEggListener.onPlayerPlay();
                    break;
                case EasterEggEvent.PLAYER_PAUSE:
                    mEasterEggListener.onPlayerPause();
                    break;
                case EasterEggEvent.PLAYER_ENDED:
                    mEasterEggListener.onPlayerEnded();
                    break;
                // Types not listed above, including EndingCard.show, go to onPageCallBack instead
                // of being rejected.
                default:
                    mEasterEggListener.onPageCallBack(type, data);
                    break;
            }
        }

        @JavascriptInterface
        public String on(String argsStr, Object callback) {
            SLog.i("H5PageInterface", "on, argsStr: " + argsStr);
            String result = "";
            return result;
        }

        /**
         * 彩蛋webview回调事件类型
         */
        public @interface EasterEggEvent {

            /**
             * 页面加载成功
             */
            String PAGE_READY = "Page.Ready";
            /**
             * 页面开始播放
             */
            String PAGE_START = "Page.Start";
            /**
             * 彩蛋播放完成
             */
            String PAGE_FINISH = "Page.Finish";
            /**
             * 关闭彩蛋
             */
            String PAGE_CLOSE = "Page.Close";
            /**
             * 开始转场
             */
            String PAGE_TRANSITSTART = "Page.TransitStart";
            /**
             * 事件响应
             */
            String PAGE_ACTION = "Page.Action";
            /**
             * 播放视频
             */
            String PLAYER_PLAY = "Player.Play";
            /**
             * 视频播放暂停
             */
            String PLAYER_PAUSE = "Player.Pause";
            /**
             * 视频播放结束（动画结束）
             */
            String PLAYER_ENDED = "Player.Ended";

            /**
             * 落版页面关联的字段名
             */
            String ENDINGCARD_SHOW = "EndingCard.show";

        }

        /**
         * Values of the type field in Page.Action data, handled by the controller's page action
         * dispatch.
         */
        public @interface PageAction {

            /**
             * 点击事件
             */
            String CLICK = "click";
            /**
             * 用户播放时，声音开启
             */
            String UNMUTED = "unmuted";
            /**
             * 用户播放时，声音关闭
             */
            String MUTED = "muted";
        }
    }

}
