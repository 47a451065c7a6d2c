/*
 * Connects a web page in an ad web view to native ad features: sharing, login status, QR scanning,
 * app checks, card coupons, vibration, and microphone recording or speech recognition. The
 * bootstrap script from getInjectScript is served through handleInterceptRequest under
 * getImportKey. It defines a page object whose functions send a JSON {method, types, args} string
 * through prompt, in the form that invokeJavascriptInterface parses and matches against the
 * signatures in jsMap. Replies go back as {code, result} text. Results that arrive later (share,
 * login, scan, permission, recording, recognition) come in through the AdServiceListener and
 * IDsrStatusListener callbacks and are pushed to the page with injectJavaScript, which delivers
 * nothing until the page has called mraidLoaded and setWebView has supplied a web view.
 */
package com.tencent.ams.adcore.js;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.ams.adcore.coupon.wechat.WechatCouponManager;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.tad.serverproxy.DsrServerProxy;
import com.tencent.ams.adcore.tad.service.dsr.DsrManager;
import com.tencent.ams.adcore.tad.service.dsr.IDsrStatusListener;
import com.tencent.ams.adcore.utility.AdAudioRecorder;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.AdWebViewHelper;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.ams.adcore.view.AdServiceListener;
import com.tencent.ams.adcore.webview.AdWebViewWrapper;
import com.tencent.ams.adcore.wechat.WechatManager;
import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener: share, scan, login and permission results from AdCoreServiceHandler
 * and recording and recognition events from DsrManager all arrive on this instance. It keeps the
 * page callback names those results are delivered to.
 */
public class AdCoreJsBridge extends AdServiceListener implements IDsrStatusListener {
    private static final String TAG = "AdCoreJsBridge";
    
    /**
     * JSCallbackFun fills this as MraidBridge.invokeJSCallback(index, 0 ,args...). The argument
     * text brings its own leading commas, so there is none after the second %d. The 0 tells the
     * page stub to delete the queued function after one call.
     */
    private static final String CALLBACK_JS_FORMAT = "%s.invokeJSCallback(%d, %d %s);";
    /**
     * Shape of every reply to a prompt call: the page stub throws unless code is 200 and otherwise
     * returns result. The value is inserted raw, so getReturn must pass text that is already
     * encoded as JSON.
     */
    private static final String RETURN_RESULT_FORMAT = "{\"code\": %d, \"result\": %s}";
    
    public static final String PATH_DIV = File.separator;

    /**
     * Sub-folder of the external storage path that destory deletes together with its contents.
     */
    public static final String FOLDER_RECORD = "h5_record";
    
    public AdWebViewWrapper webViewWrapper;
    /**
     * Share content chosen by setShareData; the host reads it through getShareData.
     */
    public String shareData = null;
    /**
     * Priority of the current shareData, -1 when none is held. Any first call with a type of 0 or
     * more is accepted, and clear restores both fields.
     */
    public int shareType = -1;
    /**
     * Last document.readyState reported by the page; isPageReady tests it.
     */
    public String lastPageState = "";
    /**
     * Set only when the page calls mraidLoaded as the last step of the bootstrap script.
     * injectJavaScript drops every script while it is false.
     */
    public boolean mraidReady = false;
    public Handler handler;
    public AdCoreServiceHandler adServiceHandler;
    /**
     * Passed to initJsMap to decide whether AdSafeInterface methods are exposed. It is checked
     * again before login events are pushed to the page or the login cookie is handed to the host.
     */
    public boolean isSafe = false;
    /**
     * Set by startMic; onRecordSuccess then sends the audio to recognition instead of returning it
     * raw.
     */
    public boolean needAudioReco = false;
    /**
     * When true, onRecordSuccess hands audio to the page through an intercepted script request
     * instead of an inline call. startRecord resets it, and stopMicrophone sets it from its
     * argument.
     */
    public boolean useInjectReturn = false;
    /**
     * True when scanQRCode was called with type "default"; handleScanFinish then opens the scanned
     * content natively instead of returning it.
     */
    private boolean defaultScanAction = false;
    /**
     * Name of a page function that receives share results; handleShareResponse uses it in
     * preference to shareCallbackFun.
     */
    private String shareCallback = null;
    private String scanCallback = null;
    /**
     * Page function named in showLoginPanel; fireLoginSuccess and fireLoginFailed call it with
     * 'success' or 'failed'.
     */
    private String loginCallback = null;
    /**
     * Names of page functions set by startMic, for failures, volume updates and the final audio or
     * recognized text. stop checks them to decide whether a recording may still be running.
     */
    private String micRecordFailedCallback;
    private String micVolumeCallback;
    private String micRecordCallback;
    /**
     * Queued page function from the showSharePanel overload that takes a JSCallbackFun; it is used
     * only while shareCallback is null.
     */
    private JSCallbackFun shareCallbackFun = null;
    
    /**
     * Kept so stop can cancel a vibration started by any vibrate overload.
     */
    private Vibrator vib;

    @Retention(value = RetentionPolicy.RUNTIME)
    @Target(value = ElementType.METHOD)
    public @interface AdJavascriptInterface {
    }

    /**
     * initDelegate exposes the methods that carry this annotation to the page. RUNTIME retention
     * lets isAnnotationPresent see it.
     */
    @Retention(value = RetentionPolicy.RUNTIME)
    @Target(value = ElementType.METHOD)
    public @interface AdBasicInterface {
    }

    /**
     * Marks exposed methods that initJsMap adds only when the bridge was built for a safe page.
     */
    @Retention(value = RetentionPolicy.RUNTIME)
    @Target(value = ElementType.METHOD)
    public @interface AdSafeInterface {
    }
    
    /**
     * Supplies the host Activity and the native actions the page can trigger. The constructor
     * rejects null, so calls on handler need no null check.
     */
    public interface Handler {
        Activity getActivity();

        void viewMore(String viewMoreUrl);

        String getUserKey();

        boolean handleIntentUri(String intentUri);

        void adRemoveRichAd();

        String getParams();

        void notifyPageReady();

        void setObjectViewable(int index, boolean viewable);

        void callbackShareStatus(ShareAction action, ShareItem item);

        void updateLoginCookie(String loginCookie);

        void openCanvasAd(String json);

        void onGetWechatCoupon();
    }

    /**
     * Wraps the queue index the page stub assigned when a function was passed as an argument, so
     * native code can call that function later.
     */
    public class JSCallbackFun {
        private int callbackIndex;

        public JSCallbackFun(int callbackIndex) {
            this.callbackIndex = callbackIndex;
        }

        /**
         * Each argument is prefixed with a comma; strings are quoted as JSON and anything else is
         * written through String.valueOf. Example: index 3 with ("ok", 5) injects
         * MraidBridge.invokeJSCallback(3, 0 ,"ok",5);. Like every injection, this does nothing
         * before mraidReady.
         */
        public void applyJSCallBackFunction(Object... arg) {
            if (webViewWrapper == null) {
                SLog.e(TAG, "no web view to invoke js callback!");
                return;
            }
            StringBuilder args = new StringBuilder();
            for (Object a : arg) {
                args.append(",");
                boolean isString = a instanceof String;
                args.append(isString ? JSONObject.quote((String) a) : String.valueOf(a));
            }
            // MraidBridge is the global object defined by the bootstrap script from
            // getInjectScript.
            String jsCallback = String.format(CALLBACK_JS_FORMAT, "MraidBridge", callbackIndex, 0, args.toString());
            SLog.d("JsCallBack", jsCallback);
            injectJavaScript(jsCallback);
        }

        public int getCallbackIndex() {
            return callbackIndex;
        }
    }

    /**
     * injectedName and isSafe must be set before initDelegate, because the method map and the
     * bootstrap script are built from them. jsMap and interceptResonpses already exist at this
     * point, since field initializers run before the constructor body.
     */
    public AdCoreJsBridge(String injectedName, boolean isSafe, Handler handler, AdCoreServiceHandler adServiceHandler) {
        if (handler == null) {
            throw new IllegalArgumentException("handler null");
        }
        this.handler = handler;
        this.isSafe = isSafe;
        this.adServiceHandler = adServiceHandler;
        this.injectedName = injectedName;
        this.handler = handler;
        initDelegate();
    }

    /**
     * Exposed methods keyed by the signature from genJavaMethodSign. invokeJavascriptInterface
     * looks calls up here, and getInjectScript and getSupportedApis list its entries.
     */
    private Map<String, Method> jsMap = new HashMap<String, Method>();
    
    /**
     * Encodes the method name plus one token per parameter, using the same tokens
     * invokeJavascriptInterface derives from page argument types. Example: setShareData(int,
     * String) gives setShareData_N_S, and vibrate(long[], int) gives vibrate_[LN_N. All numeric
     * primitives share _N, so overloads that differ only in numeric type get one key, and the
     * later put replaces the earlier one.
     */
    private String genJavaMethodSign(Method method) {
        StringBuffer sb = new StringBuffer(method.getName());
        for (Class<?> type : method.getParameterTypes()) {
            if (type == String.class) {
                sb.append("_S");
            } else if (type == String[].class) {
                sb.append("_[LS");
            } else if (type == long[].class) {
                sb.append("_[LN");
            } else if (type == int.class || type == long.class || type == float.class || type == double.class) {
                sb.append("_N");
            } else if (type == boolean.class) {
                sb.append("_B");
            } else if (type == JSONObject.class) {
                sb.append("_O");
            } else if (type == JSCallbackFun.class) {
                sb.append("_F");
            } else {
                sb.append("_P");
            }
        }
        return sb.toString();
    }

    private String injectedName;
    private Map<String, String> interceptResonpses = new HashMap<>();

    /**
     * Turns a method result into RETURN_RESULT_FORMAT text. null stays null, strings are
     * JSON-quoted, numbers, booleans and JSONObject use their string form, and any other type
     * becomes the literal undefined. Example: code 200 with "abc" gives {"code": 200, "result":
     * "abc"}. call is used only in the log line.
     */
    private String getReturn(String call, int code, Object returnValue) {
        String value;
        if (returnValue == null) {
            value = "null";
        } else if (returnValue instanceof String) {
            value = JSONObject.quote((String) returnValue);
        } else if (returnValue instanceof Integer || returnValue instanceof Long
                || returnValue instanceof Boolean || returnValue instanceof Float
                || returnValue instanceof Double || returnValue instanceof JSONObject) {
            value = String.valueOf(returnValue);
        } else {
            SLog.e(TAG, "UnSupported return format");
            value = "undefined";
        }
        String result =  String.format(RETURN_RESULT_FORMAT, code, value);
        SLog.d(TAG, injectedName + " call json: " + call + " result:" + result);
        return result;
    }

    //region webView相关方法
    public InputStream handleInterceptRequest(String url) {
        if(!TextUtils.isEmpty(url) && (interceptResonpses != null) && (interceptResonpses.size() > 0)) {
            try {
                Set<Map.Entry<String, String>> set = interceptResonpses.entrySet();
                for(Map.Entry<String, String> entry : set) {
                    String key = entry.getKey();
                    if((url.indexOf(key) > -1) && !TextUtils.isEmpty(entry.getValue())) {
                        return new ByteArrayInputStream(entry.getValue().getBytes("UTF-8"));
                    }
                }
            } catch(UnsupportedEncodingException e) {
                SLog.e(TAG, "generate inject js error: " + e);
            }
        }
        return null;
    }

    /**
     * Required before any injection. Rejecting null means injectJavaScript only has to handle the
     * field never having been set.
     */
    public void setWebView(AdWebViewWrapper webView) {
        if (webView == null) {
            throw new IllegalArgumentException("webView null");
        }
        this.webViewWrapper = webView;
    }

    public String getInjectShareScript() {
        // A configured share script replaces the built-in one entirely.
        String shareJs = AdCoreConfig.getInstance().getShareScript();
        // Built-in fallback. It reports document.readyState, then after 100 ms loads up to 100
        // page images. On each load it walks them in page order and stops at the first one not yet
        // loaded. The first image over 290 by 290 pixels is reported as setShareData(1,
        // {img_url}), or setShareData(1, '') is sent once all are loaded and none qualify. Both
        // calls use prompt with the method/types/args form that invokeJavascriptInterface parses.
        return TextUtils.isEmpty(shareJs) ? (
                "if (!window.WeixinJSBridge1) {"
                        + "window.WeixinJSBridge1 = {};"
                        + "}"
                        + "window.WeixinJSBridge1.shareData = {};"
                        + "window.WeixinJSBridge1.init = function() {"
                        + "console.log('mraid:share init');"
                        + "window.WeixinJSBridge1.updatePageState();"
                        + "setTimeout(function() {"
                        + "WeixinJSBridge1.analyseImages();"
                        + "},100);"
                        + "};"

                        + "window.WeixinJSBridge1.analyseImages = function() {"
                        + "var results = [];"
                        + "var allImgs = document.getElementsByTagName('img');"
                        + "console.log('mraid:total imgs:' + allImgs.length);"
                        + "if (!allImgs || allImgs.length == 0) {"
                        + "WeixinJSBridge1.setShareData(1, '');"
                        + "}"

                        + "for (var i = 0; i < allImgs.length && i < 100; i++) {"
                        + "img = allImgs[i];"
                        + "var newImg = new Image();"
                        + "newImg.onload = function() {"
                        + "this.isLoaded = true;"
                        + "console.log('mraid:img load:' + this.isLoaded);"
                        + "var loadedCount = 0;"
                        + "for (var j = 0; j < results.length; j++) {"
                        + "var res = results[j];"
                        + "console.log('mraid:img res:' + res.isLoaded + '-' + res.src);"
                        + "if (!res.isLoaded) {"
                        + "break;"
                        + "}"
                        + "loadedCount++;"
                        + "console.log('mraid:res imgs:' + res.width + '-' + res.height);"
                        + "if (res.width > 290 && res.height > 290) {"
                        + "var obj = {};"
                        + "obj.img_url = res.src;"
                        + "WeixinJSBridge1.setShareData(1, JSON.stringify(obj));"
                        + "break;"
                        + "}"
                        + "if (loadedCount == results.length) {"
                        + "WeixinJSBridge1.setShareData(1, '');"
                        + "}"
                        + "}"
                        + "};"
                        + "newImg.src = img.src;"
                        + "results.push(newImg);"
                        + "}"
                        + "};"

                        + "window.WeixinJSBridge1.setShareData = function(type, data) {"
                        + "var exp = \"{'method':'setShareData','types':['number','string'],'args':[\" + type + \",'\" + data + \"']}\";"
                        + "console.log('mraid sharedata:type:' + type + ' exp:' + exp);"
                        + "prompt(exp);"
                        + "window.WeixinJSBridge1.updatePageState();"
                        + "};"

                        + "window.WeixinJSBridge1.updatePageState = function() {"
                        + "var exp = \"{'method':'updatePageState','types':['string'],'args':['\" + document.readyState + \"']}\";"
                        + "console.log('mraid updatePageState:state:' + exp);"
                        + "prompt(exp);"
                        + "};"
                        + "window.WeixinJSBridge1.init();"
        ) : shareJs;
    }
    
    public String getInjectScript() {
        StringBuilder b = new StringBuilder();
        try {
            // Without a name no page object can be created, so the exception jumps to the catch
            // while the builder is still empty, and an empty script is returned.
            if (TextUtils.isEmpty(injectedName)) {
                throw new Exception("injected name can not be null");
            }

            b.append("(function(){");
            // window.<name> holds the stub object, and <name>.extend points back to it; the
            // listener code below reaches EVENTS through mraid.extend.
            String nameFormat = "var mraidstub = window.$NAME$ = {};$NAME$.extend = mraidstub;";
            String name = nameFormat.replace("$NAME$", injectedName);
            b.append(name);

            String eventFormat = "$NAME$.EVENTS = {READY: 'ready', LOGIN_STATUS_CHANGE : 'loginStatusChange'};";
            String eventName = eventFormat.replace("$NAME$", injectedName);
            b.append(eventName);

            // Chains one assignment per exposed method, for example mraidstub.viewMore =
            // mraidstub.getUserKey = function(){};, so each name becomes a function property.
            // Overloads repeat the same name. The forEach further down replaces each such property
            // with a forwarding wrapper.
            for (Map.Entry<String, Method> set : jsMap.entrySet()) {
                b.append("mraidstub.");
                b.append(set.getValue().getName());
                b.append(" = ");
            }
            b.append("function(){};");

            //invoke bridge
            String beginFormat = "var MraidBridge=window.MraidBridge={queue:[],invokeJSCallback:function(){var d=Array.prototype.slice.call(arguments,0);var c=d.shift();var e=d.shift();this.queue[c].apply(this,d);if(!e){delete this.queue[c]}}};";
            // MraidBridge.queue holds functions passed as arguments. invokeJSCallback takes the
            // queue index and a keep flag from the front of its arguments, applies the rest, and
            // deletes the entry when the flag is falsy.
            b.append(beginFormat);

            String methodFormat = "MraidBridge.invokeAndroid=function(){var f=Array.prototype.slice.call(arguments,0);var e=[];for(var h=1;h<f.length;h++){var c=f[h];var j=typeof c;if(j==\"object\"&&c instanceof Array){e[e.length]=\"array\";}else{e[e.length]=j;}if(j==\"function\"){var d=MraidBridge.queue.length;MraidBridge.queue[d]=c;f[h]=d}}";
            // invokeAndroid records one type name per argument after the method name: array for
            // arrays, typeof for everything else. It replaces each function argument with its new
            // queue index, so the function arrives natively as a number with type function.
            b.append(methodFormat);

            String promptFormat = "var methodname = f.shift();var exp = JSON.stringify(({method: methodname,types: e,args: f}));var g=JSON.parse(prompt(exp));if(g.code!=200){throw\"MraidBridge call error, code:\"+g.code+\", message:\"+g.result}return g.result};";
            // The request is JSON {method, types, args}. prompt's return value is parsed as a
            // RETURN_RESULT_FORMAT reply; a code other than 200 is thrown as an error, and
            // otherwise result goes back to the caller.
            b.append(promptFormat);

            String paramsFormat = "Object.getOwnPropertyNames(mraidstub).forEach(function(d){var c=mraidstub[d];if(typeof c===\"function\"){mraidstub[d]=function(){return MraidBridge.invokeAndroid.apply(mraidstub,[d].concat(Array.prototype.slice.call(arguments,0)))}}});" +
                    "var readyListener; var loginListener; var appContext; " +
                    "mraidstub.getAppContext = function(){return appContext;};" +
                    "mraidstub.addEventListener = function(event, listener){" +
                    "if (event == mraid.EVENTS['READY']) {" +
                    "readyListener = listener;" +
                    "}" +
                    "if (event == mraid.extend.EVENTS['LOGIN_STATUS_CHANGE']) {" +
                    "loginListener = listener;" +
                    "}" +
                    "};" +
                    "window.mraidview = {};mraidview.fireEvent = function(event,args) {" +
                    "if (event == 'property' && args['setAppContext']!= undefined) {" +
                    "appContext = eval('(' + args['setAppContext'] + ')');" +
                    "}" +
                    "if (event == mraid.EVENTS['READY'] && readyListener != undefined) {" +
                    "readyListener.apply();" +
                    "}" +
                    "if (event == mraid.extend.EVENTS['LOGIN_STATUS_CHANGE'] && loginListener != undefined) {" +
                    "loginListener.apply();" +
                    "}" +
                    "};";
            // Wraps each stub function so it calls invokeAndroid with its own name. It also adds
            // ready and loginStatusChange listeners and mraidview.fireEvent, which the fire*
            // methods here call. A setAppContext property is evaluated into the object that
            // getAppContext returns.
            b.append(paramsFormat);

            //mraidLoaded
            b.append("mraidstub.mraidLoaded();");
            // Closes the function only after mraidLoaded has been called, so native injection is
            // switched on once every stub and fireEvent already exist.
            b.append("})();");
            // loadscript is global, outside the closure, because onRecordSuccess injects
            // loadscript(url) to fetch the audio script held in interceptResonpses.
            b.append("function loadscript(url){ " +
                    "console.log('loadscript:' + url); " +
                    "var script = document.createElement('script'); " +
                    "script.setAttribute('type','text/javascript'); " +
                    "script.setAttribute('src',url); " +
                    "document.body.appendChild(script); " +
                    "}");
        } catch (Exception e) {
            SLog.e(TAG, "init js error:" + e.getMessage());
        }
        return b.toString();
    }

    //endregion

    //region 系统分享相关方法

    /**
     * 系统分享
     * @param shareType
     * @param shareData
     */
    @AdBasicInterface
    @AdJavascriptInterface
    public void setShareData(int shareType, String shareData) {
        // Accepts a type at least as high as the current one. The data is replaced only when none
        // is held yet, or when the new text differs and is not blank. Example: type 1 with an
        // image arrives, then setShareData(String) at 100 replaces it; later type 1 calls are
        // ignored until clear resets the type to -1.
        SLog.d(TAG, "setShareData,type: " + shareType
                + ", shareData: " + shareData);

        // null is treated as empty so the equals and trim calls below have a value.
        if (shareData == null) {
            shareData = "";
        }

        //更高优先级的icon可以覆盖低优先级的icon
        if (shareType >= this.shareType) {
            // The type is raised even when the data is kept, so a blank call at higher priority
            // still blocks later lower-priority ones.
            this.shareType = shareType;
            if (this.shareData == null
                    || (!this.shareData.equals(shareData) && !TextUtils.isEmpty(shareData.trim()))) {
                this.shareData = shareData;
                SLog.i(TAG, "update share data:" + shareData);
            }
        }

    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void setShareData(String shareData) {
        // Page-supplied share data gets priority 100, above the built-in image scan's 1. The last
        // page state is then run through updatePageState again, which notifies the host if the
        // page is already ready.
        setShareData(100, shareData);
        updatePageState(lastPageState);
    }

    public String getShareData() {
        return shareData;
    }

    public int getShareType() {
        return shareType;
    }

    //endregion

    //region 通用方法
    @AdBasicInterface
    @AdJavascriptInterface
    public void getRichdata(String jsCallbackStr) {
        // richdata is read from the host's params as a link parameter and passed, single-quoted,
        // to the named page function. Missing params give an empty string.
        String richdata = handler.getParams() != null ? AdCoreUtils.getValueFromLink(handler.getParams(), "richdata") : "";
        injectJavaScript(jsCallbackStr + "('" + richdata + "')");
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void viewMore(String viewMoreUrl) {
        handler.viewMore(viewMoreUrl);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public String getUserKey() {
        return handler.getUserKey();
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void getParams(String jsCallbackStr) {
        // Passes the host's raw params to the named page function, or an empty string when there
        // are none.
        String params = handler.getParams() != null ? handler.getParams() : "";
        injectJavaScript(jsCallbackStr + "('" + params + "')");
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void removeRichAd() {
        handler.adRemoveRichAd();
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void setObjectViewable(int objectId, boolean canView) {
        handler.setObjectViewable(objectId, canView);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void updatePageState(String state) {
        // Stores the state before the readiness check. The host is notified on every ready report,
        // so it may hear of readiness more than once.
        lastPageState = state;
        if (isPageReady()) {
            handler.notifyPageReady();
        }
    }

    @AdSafeInterface
    @AdBasicInterface
    @AdJavascriptInterface
    public void getLoginStatus(String jsCallbackStr) {
        // Exposed only on safe pages. It refreshes the stored cookie and uin from the status, then
        // gives the page the same JSON without its cookie key. The page gets an empty string when
        // there is no status or the status does not parse.
        String statusStr = "";
        if (adServiceHandler != null && adServiceHandler.getLoginStatus() != null) {
            statusStr = adServiceHandler.getLoginStatus();
        }
        updateAccountInfo(statusStr);
        String removeCookieStr = "";
        if (!TextUtils.isEmpty(statusStr)) {
            try {
                JSONObject object = new JSONObject(statusStr);
                if(object.has("cookie")) {
                    object.remove("cookie");
                }
                removeCookieStr = object.toString();
            } catch (JSONException e) {
                SLog.e(TAG, e.getMessage());
            }
        }
        if (!TextUtils.isEmpty(jsCallbackStr)) {
            injectJavaScript(jsCallbackStr + "('" + removeCookieStr + "')");
        }
    }

    @AdSafeInterface
    @AdBasicInterface
    @AdJavascriptInterface
    public void showLoginPanel(String extraParams, String jsCallbackStr) {
        // Without a service handler the failure is reported at once through fireLoginFailed, which
        // only acts on safe pages. Otherwise the callback name is kept for fireLoginSuccess and
        // fireLoginFailed.
        if (adServiceHandler == null) {
            fireLoginFailed("internal error");
            return;
        }
        loginCallback = jsCallbackStr;
        adServiceHandler.showLoginPanel(handler.getActivity(), extraParams, jsCallbackStr);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void showSharePanel(String iconUrl, String shareTitle, String shareDesc, String shareUrl, String jsCallback) {
        // Page-callable form: a long share URL and a named callback.
        showSharePanel(iconUrl, shareTitle, shareDesc, shareUrl, false, jsCallback);
    }
    
    /**
     * Native-only form that takes a queued page function. Clearing shareCallback lets
     * handleShareResponse fall through to shareCallbackFun.
     */
    public void showSharePanel(String iconUrl, String shareTitle, String shareDesc, String shareUrl, JSCallbackFun jsCallback) {
        if (adServiceHandler == null) {
            return;
        }
        shareCallbackFun = jsCallback;
        shareCallback = null;
        adServiceHandler.showSharePanel(handler.getActivity(), iconUrl, shareTitle, shareDesc, shareUrl, false, (AdServiceListener)this);
    }
    
    public void showSharePanel(String iconUrl, String shareTitle, String shareDesc, String shareUrl, boolean isShortUrl, String jsCallback) {
        if (adServiceHandler == null) {
            return;
        }
        // The callback name is replaced on every share call, so only the latest request's page
        // function hears later responses.
        shareCallback = jsCallback;
        adServiceHandler.showSharePanel(handler.getActivity(), iconUrl, shareTitle, shareDesc, shareUrl, isShortUrl, (AdServiceListener)this);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void shareToWXTimeLine(String iconUrl, String shareTitle, String shareDesc, String shareUrl, String jsCallback) {
        if (adServiceHandler == null) {
            return;
        }
        shareCallback = jsCallback;
        adServiceHandler.shareToWXTimeLine(handler.getActivity(), iconUrl, shareTitle, shareDesc, shareUrl, (AdServiceListener)this);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void shareToWXFriend(String iconUrl, String shareTitle, String shareDesc, String shareUrl, String jsCallback) {
        if (adServiceHandler == null) {
            return;
        }
        shareCallback = jsCallback;
        adServiceHandler.shareToWXFriend(handler.getActivity(), iconUrl, shareTitle, shareDesc, shareUrl, (AdServiceListener)this);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void scanQRCode(String type, String jsCallback) {
        if (adServiceHandler == null) {
            return;
        }
        scanCallback = jsCallback;
        // type must not be null. Only "default", in any letter case, makes handleScanFinish act on
        // the result itself.
        defaultScanAction = type.equalsIgnoreCase("default");
        adServiceHandler.scanQRCode(handler.getActivity(), this);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void hasApp(String pkgName, String jsCallback) {
        // Calls the named page function with the literal true or false.
        injectJavaScript(jsCallback + "(" + (AdCoreUtils.isAppInstalled(AdCoreUtils.CONTEXT, pkgName) ? "true" : "false") + ")");
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void openApp(String scheme) {
        AdCoreUtils.startApp(handler.getActivity(), scheme);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void openCanvasAd(String canvasAdJson) {
        if (handler != null) {
            handler.openCanvasAd(canvasAdJson);
        }
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void openWxByCardIds(String cardList, String jsCallback) {
        SLog.d(TAG, "openWxByCardIds, cardsInfo: " + cardList);
        // No request is sent and no callback is made when the list is empty, is not a JSON array,
        // or yields no usable card.
        if (!TextUtils.isEmpty(cardList)) {
            JSONArray array = null;
            try {
                array = new JSONArray(cardList);
            } catch (JSONException e) {
                SLog.e(TAG, "openWxByCardIds, parse cardsInfo to JSONArray error.", e);
            }
            if (array != null && array.length() > 0) {
                List<AddCardToWXCardPackage.WXCardItem> cards = new ArrayList<AddCardToWXCardPackage.WXCardItem>();
                for (int i = 0; i < array.length(); i++) {
                    // Each item needs a non-empty card_id and string fields signature, timestamp
                    // and nonce_str. A missing field throws inside this try, so only that item is
                    // dropped.
                    try {
                        JSONObject cardJson = array.getJSONObject(i);
                        AddCardToWXCardPackage.WXCardItem card = new AddCardToWXCardPackage.WXCardItem();
                        card.cardId = cardJson.optString("card_id");
                        if (!TextUtils.isEmpty(card.cardId)) {
                            JSONObject extra = new JSONObject();
                            extra.put("signature", cardJson.getString("signature"));
                            extra.put("timestamp", cardJson.getString("timestamp"));
                            extra.put("nonce_str", cardJson.getString("nonce_str"));
                            card.cardExtMsg = extra.toString();
                            cards.add(card);
                        }
                    } catch (Exception e) {
                        SLog.e(TAG, "openWxByCardIds, convert WXCardItem error.", e);
                    }
                }
                if (cards.size() > 0) {
                    SLog.d(TAG, "sendCouponReq, cards length: " + cards.size());
                    WechatCouponManager.getInstance().sendCouponReq(cards,
                            new WechatCouponManager.WechatCouponCallback() {
                                @Override
                                public void onCallback(AddCardToWXCardPackage.Resp resp) {
                                    SLog.d(TAG, "sendCouponResopnse onCallback: " + resp);
                                    // The reply lists the card ids whose cardState is 1, joined by
                                    // commas. The host hears onGetWechatCoupon only if there is at
                                    // least one. Example: states 1, 0, 1 for ids A, B, C give
                                    // cardId A,C. The page always receives {errmsg: errCode,
                                    // cardId}.
                                    List<AddCardToWXCardPackage.WXCardItem> cardArrary = resp.cardArrary;
                                    StringBuffer sb = new StringBuffer();
                                    if (cardArrary != null) {
                                        for (AddCardToWXCardPackage.WXCardItem card : cardArrary) {
                                            SLog.d(TAG, "sendCouponResopnse WXCardItem: " + card.cardId + ", " + card.cardState);
                                            if (card.cardState == 1) {
                                                sb.append(card.cardId);
                                                sb.append(",");
                                            }
                                        }
                                        if (sb.length() > 0) {
                                            // 删除最后一个多余的","
                                            sb.deleteCharAt(sb.length() - 1);
                                            if (null !=  handler) {
                                                handler.onGetWechatCoupon();
                                            }
                                        }
                                    }
                                    JSONObject params = new JSONObject();
                                    try {
                                        params.put("errmsg", resp.errCode);
                                        params.put("cardId", sb.toString());
                                    } catch (JSONException e) {
                                        SLog.e(TAG, "sendCouponResopnse gen callback params error.", e);
                                    }
                                    SLog.d(TAG, "sendCouponResopnse, js callback param: " + params.toString());
                                    injectJavaScript(jsCallback + "('" + params.toString() + "')");
                                }
                            });
                }
            }
        }
    }

    public String[] getSupportedApis() {
        // Returns names only, so an overloaded name such as vibrate appears once per signature.
        String[] apis = new String[jsMap.size()];
        int i = 0;
        for (Map.Entry<String, Method> set : jsMap.entrySet()) {
            apis[i++] = set.getValue().getName();
        }
        return apis;
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void mraidLoaded() {
        // The bootstrap script calls this as its last statement; from then on injectJavaScript
        // delivers.
        mraidReady = true;
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void vibrate(int milliseconds) {
        // The Vibrator is looked up on every call and kept in vib so stop can cancel it.
        vib = (Vibrator) AdCoreUtils.CONTEXT.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void vibrate(long[] pattern) {
        // A repeat index of -1 plays the pattern once, per the Android Vibrator contract.
        vibrate(pattern, -1);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void vibrate(long[] pattern, int repeat) {
        vib = (Vibrator) AdCoreUtils.CONTEXT.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(pattern, repeat);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void checkWXAppInstallStatus(String jsCallback) {
        // Codes for the page: 0 means installed with the API supported, 1 means installed but not
        // supported, 2 means not installed. No callback name means no call.
        if (WechatManager.getInstance().isWeixinInstalled()) {
            if (WechatManager.getInstance().isWXAppSupportAPI()) {
                if (!TextUtils.isEmpty(jsCallback)) {
                    injectJavaScript(jsCallback + "('0')");
                }
            } else {
                if (!TextUtils.isEmpty(jsCallback)) {
                    injectJavaScript(jsCallback + "('1')");
                }
            }
        } else {
            if (!TextUtils.isEmpty(jsCallback)) {
                injectJavaScript(jsCallback + "('2')");
            }
        }
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void startMic(String micRecordFailedCallbackStr, String micVolumeCallbackStr, String micRecordCallbackStr, boolean needAudioReco) {
        // Callback names and the recognition flag are stored first, because on the permission path
        // startRecord runs later from handlePermissionResponse and relies on them.
        // adServiceHandler must not be null here.
        this.micRecordFailedCallback = micRecordFailedCallbackStr;
        this.micVolumeCallback = micVolumeCallbackStr;
        this.micRecordCallback = micRecordCallbackStr;
        this.needAudioReco = needAudioReco;

        if (adServiceHandler.checkPermission(AdCoreUtils.CONTEXT, Manifest.permission.RECORD_AUDIO)) {
            startRecord();
        } else {
            adServiceHandler.requestPermission(
                    handler.getActivity(), Manifest.permission.RECORD_AUDIO, this);
        }
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void endMic() {
        // Stops without forcing the intercepted-script path, so the audio comes back through an
        // inline call.
        stopMicrophone(false);
    }

    @AdBasicInterface
    @AdJavascriptInterface
    public void endMic(boolean needReturn) {
        // true sets useInjectReturn, so the recorded audio is delivered through loadscript and
        // handleInterceptRequest.
        stopMicrophone(needReturn);
    }

    //endregion


    //region 属性操作方法

    public boolean isPageReady() {
        // complete always counts as ready; interactive counts only when the config enables the
        // interactive state. Example: with that flag off, interactive returns false.
        return (AdCoreConfig.getInstance().isEnableInteractiveState() &&
                "interactive".equalsIgnoreCase(lastPageState)) ||
                "complete".equalsIgnoreCase(lastPageState);
    }

    /**
     * 解析登录状态中的cookie与uin
     * @param statusStr
     */
    private void updateAccountInfo(String statusStr) {
        // An empty argument reloads the status from adServiceHandler. The cookie is kept only when
        // isLogin is true and a cookie key exists; otherwise an empty cookie is stored. A missing
        // isLogin, or a missing cookie while logged in, throws, and then nothing is stored. uin
        // comes from the JSON string under info and defaults to empty.
        String loginCookie = "";
        String uin = "";
        if(TextUtils.isEmpty(statusStr)) {
            if(adServiceHandler != null) {
                statusStr = this.adServiceHandler.getLoginStatus();
            }
        }
        if (!TextUtils.isEmpty(statusStr)) {
            try {
                JSONObject statusJson = new JSONObject(statusStr);
                if (statusJson.getBoolean("isLogin") && (statusJson.getString("cookie") != null)) {
                    loginCookie = statusJson.getString("cookie");
                }
                AdCoreStore.getInstance().setLoginCookie(loginCookie);
                AdCoreUtils.handleLoginCookie(loginCookie);

                if (statusJson.has("info")) {
                    String info = statusJson.getString("info");
                    if (info != null && !TextUtils.isEmpty(info)) {
                        JSONObject json = new JSONObject(info);
                        uin = json.optString("uin", "");
                    }
                }

                AdCoreStore.getInstance().setUin(uin);

                // Only safe pages pass the cookie on to the host.
                if(isSafe) {
                    handler.updateLoginCookie(loginCookie);
                }

            } catch (JSONException e) {
                SLog.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * The value is wrapped in single quotes, so it reaches fireEvent as a string. Example:
     * ("state", "expanded") injects window.mraidview.fireEvent('property', {state:'expanded'});.
     */
    public void firePropertyEvent(String propertyName, String property) {
        // mraidview.fireEvent('property', {resize:{width, height, offsetX, offsetY, customClosePosition, allowOffScreen}});
        //                             ({  expand:{url, width, height,    shouldUseCustomClose,          isModal       }});
        injectJavaScript("window.mraidview.fireEvent('property', {" + propertyName + ":'" + property + "'});");
    }

    public void fireDestroyedEvent() {
        // mraidview.fireEvent('destroyed');
        injectJavaScript("window.mraidview.fireEvent('destroyed');");
    }

    public void fireReadyEvent() {
        // mraidview.fireEvent('ready');
        injectJavaScript("window.mraidview.fireEvent('ready');");
    }

    /**
     * An empty result means the bridge has already acted on the scan, so the page gets 'success';
     * otherwise the content is passed JSON-quoted. Without a scan callback nothing is sent.
     */
    public void fireScanFinished(String stringResult) {
        if(!TextUtils.isEmpty(scanCallback)) {
            if(TextUtils.isEmpty(stringResult)) {
                injectJavaScript(scanCallback + "('success')");
            } else {
                injectJavaScript(scanCallback + "(" + JSONObject.quote(stringResult) + ")");
            }

        }
    }

    /**
     * The page gets "scan failed:" plus the message as one quoted string.
     */
    public void fireScanFailed(String msg) {
        if(!TextUtils.isEmpty(scanCallback)) {
            String failed = "scan failed:" + msg;
            injectJavaScript(scanCallback + "(" + JSONObject.quote(failed) + ")");
        }
    }

    public void fireScanCancel() {
        if(!TextUtils.isEmpty(scanCallback)) {
            injectJavaScript(scanCallback + "('scan cancel')");
        }
    }

    /**
     * Only safe pages hear login results. loginType must be a valid ordinal of
     * AdServiceListener.LoginType, and its name goes into accountFrom. The login callback gets
     * 'success', and the login listener gets the full status JSON.
     */
    public void fireLoginSuccess(int loginType, String info) {
        if(!isSafe) {
            return;
        }
        if (loginCallback != null) {
            injectJavaScript(loginCallback + "('success')");
        }
        JSONObject responseJson = new JSONObject();
        try {
            responseJson.put("status", "success");
            responseJson.put("isLogin", true);
            responseJson.put("accountFrom", AdServiceListener.LoginType.values()[loginType].name());
            responseJson.put("info", info);
        } catch (JSONException e) {
            SLog.e(TAG, e.getMessage());
        }

        fireLoginStatusChanged(responseJson.toString());
    }

    /**
     * Follows the same path as fireLoginSuccess, with status failed and isLogin false.
     */
    public void fireLoginFailed(String errorMessage) {
        if(!isSafe) {
            return;
        }
        if (loginCallback != null) {
            injectJavaScript(loginCallback + "('failed')");
        }
        JSONObject responseJson = new JSONObject();
        try {
            responseJson.put("status", "failed");
            responseJson.put("errorMessage", errorMessage);
            responseJson.put("isLogin", false);
        } catch (JSONException e) {
            SLog.e(TAG, e.getMessage());
        }
        fireLoginStatusChanged(responseJson.toString());
    }

    /**
     * The status JSON is wrapped in single quotes and passed as the event argument.
     */
    public void fireLoginStatusChanged(String statusStr) {
        if(isSafe) {
            injectJavaScript("window.mraidview.fireEvent('loginStatusChange','" + statusStr + "');");
        }
    }

    public void fireApplicationBecomeActive() {
        // The try/catch in the script stops pages without window.main.backToApp from raising an
        // error; the same applies to leaveApp below.
        injectJavaScript("try{window.main.backToApp();}catch(e){}");
    }

    public void fireApplicationResignActive() {
        injectJavaScript("try{window.main.leaveApp();}catch(e){}");
    }

    /**
     * context must be an Activity, because its Application supplies the package name. Any
     * exception is logged, and the values gathered so far are still sent. The page's fireEvent
     * evaluates the string into the object that getAppContext returns.
     */
    public void fireSetAppContext(Context context) {
        SLog.d(TAG, "fireSetAppContext, context: " + context);
        JSONObject info = new JSONObject();
        try {
            info.put("ip", AdCoreSystemUtil.getLocalIpAddress());

            PackageManager packageManager = context.getPackageManager();
            info.put("appName", context.getApplicationInfo().loadLabel(packageManager).toString());
            PackageInfo packageInfo = PackageInfoMonitor.getPackageInfo(packageManager,
                    ((Activity) context).getApplication().getPackageName(), 0);
            info.put("appVersion", packageInfo.versionName);
            info.put("buildVersion", packageInfo.versionCode);
            info.put("installTime", packageInfo.firstInstallTime);

            info.put("TadChid", AdCoreSetting.getChid());
            info.put("device", "android");
            info.put("deviceVersion", android.os.Build.VERSION.RELEASE);
            info.put("androidVersion", android.os.Build.VERSION.SDK_INT);
            info.put("deviceInfo", AdCoreUtils.getDeviceInfo());

            info.put("domain", AdCoreSetting.CLIENT_DOMAIN);

        } catch (Exception e) {
            SLog.e(TAG, "fireSetAppContext error.", e);
        }
        firePropertyEvent("setAppContext", info.toString());
    }
    //endregion

    //region 基础方法

    public void initDelegate() {
        // The order matters: jsMap must be filled first, because getInjectScript lists its method
        // names in the stub it stores under getImportKey.
        initJsMap(isSafe, AdBasicInterface.class);
        interceptResonpses.put(getImportKey(), getInjectScript());
    }

    /**
     *
     * @param isSafeWeb 是否是安全的白名单页面
     * @param mode 注解形式
     */
    public void initJsMap(boolean isSafeWeb, Class<? extends Annotation> mode) {
        // getMethods covers public methods, inherited ones included. Those carrying mode are keyed
        // by signature, and those also marked AdSafeInterface are added only for safe pages.
        // Calling again with another mode adds to the map and replaces entries with equal keys.
        for (Method method : this.getClass().getMethods()) {
            if (method.isAnnotationPresent(mode)) {
                //安全页面展示正常js接口 + slot接口，普通页面展示正常js接口
                boolean containsSafeAnnotation = method.isAnnotationPresent(AdSafeInterface.class);
                if (!containsSafeAnnotation || isSafeWeb) {
                    String key = genJavaMethodSign(method);
                    jsMap.put(key, method);
                }
            }
        }
    }

    public void clear() {
        // Resets the share priority to -1, so the next setShareData with any non-negative type is
        // accepted.
        shareType = -1;
        shareData = null;
    }

    /**
     * Makes stop run only once, although destory calls it as well.
     */
    private boolean isStopped = false;

    /**
     * 调用FireEvent Destroyed 事件
     * 释放录音、振动等手机底层资源
     */
    public void stop() {
        // The destroyed event reaches the page only if injection is still possible. Recording is
        // stopped only when startMic stored at least one callback name.
        if (isStopped) return;
        fireDestroyedEvent();
        if(!TextUtils.isEmpty(micRecordFailedCallback) || !TextUtils.isEmpty(micVolumeCallback) || !TextUtils.isEmpty(micRecordCallback)){
            DsrManager.getInstance().stopRecord(false);
        } 
        if (vib != null) {
            vib.cancel();
            vib = null;
        }
        isStopped = true;
    }

    public void destory() {
        stop();
        // stop runs first, so recording and vibration have ended before the folder is deleted.
        File recordFolder = new File(AdCoreUtils.getExternalStoragePath() 
                + FOLDER_RECORD + PATH_DIV);
        AdCoreUtils.deleteFile(recordFolder);
    }

    public boolean isMraidReady() {
        return mraidReady;
    }

    public void injectJavaScript(String action) {
        // Drops scripts silently before mraidLoaded or setWebView, so fire* calls made earlier are
        // lost rather than queued.
        if (!mraidReady || webViewWrapper == null) {
            return;
        }
        AdWebViewHelper.injectJavaScript(webViewWrapper, action);
    }

    public String getImportKey() {
        // Key in interceptResonpses for the bootstrap script; any request URL that contains it
        // gets that script.
        return injectedName + ".js";
    }

    /**
     * Parses {method, types, args}, builds the same signature genJavaMethodSign produces, and
     * returns RETURN_RESULT_FORMAT text; every failure becomes code 500 with a message. Example:
     * {'method':'setShareData','types':['number','string'],'args':[1,'']} builds setShareData_N_S.
     */
    public String invokeJavascriptInterface(String json) {
        if (TextUtils.isEmpty(json)) {
            return getReturn(json, 500,  "call data empty");
        }
        try {
            JSONObject jmacro = new JSONObject(json);
            String name = jmacro.getString("method");
            JSONArray types = jmacro.getJSONArray("types");
            JSONArray args = jmacro.getJSONArray("args");
            StringBuffer sb = new StringBuffer(name);
            int n = types.length();
            Object[] values = new Object[n];
            // Positions of number arguments, one decimal digit each holding index plus one. They
            // are filled in later, once the target parameter types are known. Example: types
            // string, number, number give n2 = 2, then 23.
            int n2 = 0;
            for (int i = 0; i < n; i++) {
                String type = types.optString(i);
                if ("string".equals(type)) {
                    sb.append("_S");
                    // A JSON null becomes Java null for strings and objects.
                    values[i] = args.isNull(i) ? null : args.getString(i);
                } else if ("number".equals(type)) {
                    sb.append("_N");
                    n2 = n2 * 10 + i + 1;
                } else if ("boolean".equals(type)) {
                    sb.append("_B");
                    values[i] = args.getBoolean(i);
                } else if ("object".equals(type)) {
                    sb.append("_O");
                    values[i] = args.isNull(i) ? null : args.getJSONObject(i);
                } else if ("array".equals(type)) {
                    if (args.isNull(i)) {
                        values[i] = null;
                    } else {
                        JSONArray tmp = args.getJSONArray(i);
                        // A non-empty array becomes long[] when every element parses as a long,
                        // and String[] otherwise. Example: [100, 200] gives _[LN with {100, 200},
                        // while ["a", 1] gives _[LS.
                        if (tmp.length() > 0) {
                            String[] arr = new String[tmp.length()];
                            for (int j = 0; j < arr.length; j++) {
                                arr[j] = tmp.getString(j);
                            }
                            try {
                                long[] l = new long[arr.length];
                                for (int j = 0; j < arr.length; j++) {
                                    l[j] = Long.parseLong(arr[j]);
                                }
                                sb.append("_[LN");
                                values[i] = l;
                            } catch (Exception e) {
                                // 含非数字元素时按字符串数组传递
                                sb.append("_[LS");
                                values[i] = arr;
                            }
                        } else {
                            // An empty array is matched as a string array and passed as null.
                            sb.append("_[LS");
                            values[i] = null;
                        }
                    }
                } else if ("function".equals(type)) {
                    sb.append("_F");
                    // The number the stub put in place of a function is that function's queue
                    // index.
                    values[i] = new JSCallbackFun(args.getInt(i));
                } else {
                    // Unknown types add _P and leave the value null; they match parameters of
                    // classes not listed in genJavaMethodSign.
                    sb.append("_P");
                }
            }
            String sign = sb.toString();
            Method method = jsMap.get(sign);
            // Second attempt for pages that pass an object where the method takes a String: each
            // _O becomes _S, and JSONObject values are turned into their JSON text.
            if (method == null) {
                method = jsMap.get(sign.replace("_O", "_S"));
                for (int k = 0; k < n; k++) {
                    if (values[k] instanceof JSONObject) {
                        values[k] = values[k].toString();
                    }
                }
            }
            if (method == null) {
                return getReturn(json, 500, "not found method(" + sign + ") with valid parameters");
            }
            // Reads the digits back off n2, from the last number argument to the first, and
            // converts each by the matched parameter type: int through getInt, long by parsing the
            // string form, anything else as a double. Example: 23 gives index 2, then 2 gives
            // index 1.
            if (n2 > 0) {
                Class<?>[] tmp = method.getParameterTypes();
                while (n2 > 0) {
                    int i = n2 - n2 / 10 * 10 - 1;
                    n2 = n2 / 10;
                    if (tmp[i] == int.class) {
                        values[i] = args.getInt(i);
                    } else if (tmp[i] == long.class) {
                        values[i] = Long.parseLong(args.getString(i));
                    } else {
                        values[i] = args.getDouble(i);
                    }
                }
            }
            // The result is wrapped with code 200. The catches below turn
            // InvocationTargetException, JSON and access errors into code 500, using the cause's
            // message when there is one.
            return getReturn(json, 200, o.ʻ(method, this, values));
        } catch (InvocationTargetException e) {
            if (e.getCause() != null) {
                return getReturn(json, 500,  ("method execute error:" + e.getCause().getMessage()));
            } else {
                return getReturn(json, 500, ("method execute error:" + e.getMessage()));
            }
        } catch (JSONException e) {
            if (e.getCause() != null) {
                return getReturn(json, 500, "method execute error:" + e.getCause().getMessage());
            } else {
                return getReturn(json, 500, "method execute error:" + e.getMessage());
            }
        } catch (IllegalAccessException e) {
            if (e.getCause() != null) {
                return getReturn(json, 500, "method execute error:" + e.getCause().getMessage());
            } else {
                return getReturn(json, 500, "method execute error:" + e.getMessage());
            }
        }
    }

    //endregion

    //region 状态回调
    @Override
    public void handleLoginFinish(boolean hasResult, int loginType, int errorCode, String errorMessage, String info) {
        // Ignored without a result. Otherwise the stored account info is reloaded from the service
        // handler before the page hears of success (error code 0) or failure.
        if (!hasResult) {
            return;
        }
        updateAccountInfo("");
        if (errorCode == 0) {
            fireLoginSuccess(loginType, info);
        } else {
            fireLoginFailed(errorMessage);
        }
    }

    @Override
    public void handleRefreshTokenFinish(boolean hasResult, int loginType, int errorCode) {
    }

    @Override
    public void handleLoginCancel(boolean hasResult, int loginType) {
        if (!hasResult) {
            return;
        }
        // Cancel and logout both reach the page as login failures, with the reason in
        // errorMessage.
        updateAccountInfo("");
        fireLoginFailed("user cancel");
    }

    @Override
    public void handleLogoutFinish(boolean hasResult, int loginType, int errorCode) {
        if (!hasResult) {
            return;
        }
        updateAccountInfo("");
        fireLoginFailed("user logout");
    }

    @Override
    public void handleGetTickTotalFinish(int resultCode) {

    }

    @Override
    public void handleGetUserVIPInfoFinish(int resultCode) {

    }

    @Override
    public boolean handleShareResponse(ShareAction shareAction, ShareItem shareItem) {
        // Only launched, shareClicked, shareSuccess, shareFailed and shareCanceled reach the page,
        // as {type, response} sent to shareCallback or else to shareCallbackFun. The host's
        // callbackShareStatus hears of any action that has a share item. The method always returns
        // true.
        super.handleShareResponse(shareAction, shareItem);
        if (webViewWrapper == null) {
            SLog.e(TAG, "no web view to invoke js callback!");
        }
        switch (shareAction) {
            case launched:
            case shareClicked:
            case shareSuccess:
            case shareFailed:
            case shareCanceled:
                JSONObject result = new JSONObject();
                try {
                    if (shareItem != null) {
                        result.put("type", shareItem.name());
                    }
                    result.put("response", shareAction.name());
                    if (shareCallback != null) {
                        injectJavaScript(shareCallback + "('" + result.toString() + "')");
                    } else if (shareCallbackFun != null) {
                        shareCallbackFun.applyJSCallBackFunction(result.toString());
                    }
                } catch (JSONException e) {
                    SLog.e(TAG, e);
                }
                break;
            default:
                break;
        }

        if (shareItem != null) {
            handler.callbackShareStatus(shareAction, shareItem);
        }
        return true;
    }

    @Override
    public boolean handlePermissionResponse(JSONObject userInfo) {
        // A userInfo without permissionGranted counts as a denial. A grant for any key starts
        // recording, while a denial is reported to the page only for RECORD_AUDIO.
        boolean permissionGranted = false;
        String permissionKey = "";
        try {
            permissionGranted = userInfo.getBoolean("permissionGranted");
            permissionKey = userInfo.getString("permissionKey");
        } catch (JSONException e) {
            SLog.e(TAG, "request permission failed");
        }
        if (permissionGranted) {
            startRecord();
        } else {
            if (permissionKey.equals(Manifest.permission.RECORD_AUDIO)) {
                invokeRecordError(micRecordFailedCallback, "Cannot record: no record permission!");
            }
        }
        return true;
    }
    
    @Override
    public void handleScanFinish(String type, String content) {
        // In default mode, http and https content opens through viewMore and anything else through
        // handleIntentUri, and the page then gets 'success'; otherwise the raw content goes to the
        // page. content must not be null in default mode.
        if(defaultScanAction) {
            if(!content.startsWith("http://") && !content.startsWith("https://")) {
                handler.handleIntentUri(content);
                
            } else {
                handler.viewMore(content);
            }
            fireScanFinished("");
        } else {
            fireScanFinished(content);
        }
    }

    @Override
    public void handleScanFailed(int errorCode, String errorMessage) {
        fireScanFailed(errorMessage);
    }


    @Override
    public void handleScanCancel(int resultCode) {
        fireScanCancel();
    }

    @Override
    public void onDsrFinished(ArrayList<DsrServerProxy.DsrResult> results) {
        // Only the first result's text is used. No results, or empty text, are reported through
        // the failure callback.
        String content = "";
        if (results != null && results.size() > 0) {
            content = results.get(0).text;
        }
        if (TextUtils.isEmpty(content)) {
            invokeRecordError(micRecordFailedCallback, "empty recognize result");
        } else {
            String jsCall = micRecordCallback + "(" + JSONObject.quote(content) + ")";
            injectJavaScript(jsCall);
        }
    }

    @Override
    public void onAuthorized(boolean authorized) {
    }


    @Override
    public void onDsrVolumeUpdate(double volumeDB) {
        // Locale.US keeps a dot as the decimal separator, so the number stays a valid JavaScript
        // literal. Example: 42.5 with a callback named vol gives vol(42.50).
        String jsCall = String.format(Locale.US, micVolumeCallback + "(%.2f)", volumeDB);
        injectJavaScript(jsCall);
    }

    @Override
    public void onRecordSuccess(AdAudioRecorder.RecordParam recordParam, byte[] buf) {
        // With recognition on, the buffer goes to DsrManager and the text comes back in
        // onDsrFinished; without authorization it fails at once with token failed. Otherwise the
        // raw audio is encoded as Base64 without line breaks, which keeps it on one line inside
        // the script string.
        if (needAudioReco) {
            if (DsrManager.getInstance().isAuthorized()) {
                DsrManager.getInstance().doThinking(recordParam, buf);
            } else {
                invokeRecordError(micRecordFailedCallback, "token failed");
            }
        } else {
            // An empty buffer is reported as a read error, and nothing is sent to the record
            // callback.
            if (buf == null || buf.length == 0) {
                invokeRecordError(micRecordFailedCallback, "Cannot record: error reading record file!");
                return;
            }
            String base64Str = Base64.encodeToString(buf, Base64.NO_WRAP);
            if (TextUtils.isEmpty(base64Str)) {
                invokeRecordError(micRecordFailedCallback, "Cannot record: error reading record file!");
            }
            if (useInjectReturn) {
                // 通过拦截的脚本请求把数据交给页面
                String url = "http://audiodata.js";
                String body = "var data = \"" + base64Str + "\";" + micRecordCallback + "(data);";
                interceptResonpses.put(url, body);
                injectJavaScript("loadscript(\"" + url + "\")");
            } else {
                String jsCall = micRecordCallback + "(\"" + base64Str + "\")";
                injectJavaScript(jsCall);
            }
        }
    }
    
    @Override
    public void onRecordFailed(String extraMessage, String errorMessage) {
        invokeRecordError(micRecordFailedCallback, errorMessage);
    }

    @Override
    public void onRecordTimeOut() {
        // Stops the recorder the way endMic does, but leaves useInjectReturn unchanged.
        DsrManager.getInstance().stopRecord(!TextUtils.isEmpty(micRecordCallback));
    }

    @Override
    public void onDsrFailed(String asrErrorId, String reason) {
        invokeRecordError(micRecordFailedCallback, reason);
    }
    //endregion

    //region h5录音、语音识别方法
    private void startRecord() {
        // Resets delivery to inline calls and registers this bridge for DsrManager events before
        // preparing and starting. startRecord is told whether a volume callback exists.
        // Authorization is requested only when recognition was asked for, and onRecordSuccess
        // checks it later.
        useInjectReturn = false;
        DsrManager.getInstance().setDsrStatusListener(this);
        DsrManager.getInstance().prepareRecord();
        DsrManager.getInstance().startRecord(!TextUtils.isEmpty(micVolumeCallback));
        if (needAudioReco) {
            DsrManager.getInstance().startAuthorization();
        }
    }

    private void stopMicrophone(boolean force) {
        // force chooses how the audio that follows is delivered; stopRecord is told whether a
        // record callback exists to receive it.
        useInjectReturn = force;
        DsrManager.getInstance().stopRecord(!TextUtils.isEmpty(micRecordCallback));
    }

    public void invokeRecordError(String micRecordFailedCallbackStr, String details) {
        // The details are JSON-quoted, so any text forms a single string argument.
        String jsCall = micRecordFailedCallbackStr + "(" + JSONObject.quote(details) + ")";
        injectJavaScript(jsCall);
    }

    //endregion
}
