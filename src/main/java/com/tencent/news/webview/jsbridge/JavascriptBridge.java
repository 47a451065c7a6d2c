/*
 * Receives JSON-encoded calls from web pages, through a bridge URL or a prompt message, and runs
 * them by reflection as public methods on the injected IJsApiScriptInterface. Each call is
 * rate-limited by URL and payload. Its args are converted into Java values by their declared
 * types, and a function arg becomes a JavascriptCallback that carries the return value back to the
 * page. A call whose method is not found goes to JsAbilityBridge instead. Results come back as a
 * code/result JSON string, and errors, excess calls and prompt-based calls are reported as events.
 */
package com.tencent.news.webview.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.jsapi.bridge.JsAbilityBridge;
import com.tencent.news.jsapi.bridge.JsBridgeContext;
import com.tencent.news.log.LogFacade;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.InvokeCountLimiter;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.api.jsapi.IJavascriptBridge;
import com.tencent.news.webview.jsapi.BossJsApiReport;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5与原生交互的桥接类
 * H5 -> APP 的请求验证入口代码类
 * 请求的调用原理：
 * 原生App通过App把IJsApiScriptInterface 注入到JS源码中
 * H5通过IJsApiScripInterface执行请求
 * 原生App 的 IJsApiScripInterface 执行完请求后，通过 JavascriptCallback 回调通知H5
 */
public class JavascriptBridge implements IJavascriptBridge {
    /**
     * Code placed in responses for a handled call; a call answered through a callback also uses
     * it, with an empty result.
     */
    public static final int RESPONSE_CODE_OK = 200;
    public static final int CHECK_DURATION = 1000;
    /**
     * Code for refused calls: rate-limited calls, empty payloads, or an exception while no
     * interface is set.
     */
    private static final int RESPONSE_CODE_ERROR = 500;
    /**
     * Error code placed in the JS callback that callForException builds, whatever exception caused
     * it.
     */
    private static final int ERROR_JS_API_METHOD_NOT_FOUND = 1002;
    /**
     * Only URLs starting with this prefix count as bridge calls; their payload is read from the
     * json query parameter.
     */
    private static final String BRIDGE_PREFIX = "jsbridge://get_with_json_data";
    public static String TAG = JavascriptBridge.class.getSimpleName();
    public IJsApiScriptInterface interfaceObj;
    /**
     * Counts calls per URL-and-payload key; its limit comes from remote config and its window from
     * CHECK_DURATION.
     */
    private InvokeCountLimiter mCheckInvokeCount = new InvokeCountLimiter(RemoteValueConfig.getMaxCountForInvokeFun(), CHECK_DURATION);

    public JavascriptBridge(IJsApiScriptInterface obj) {
        this.interfaceObj = obj;
    }

    @Override
    public boolean isBridgeCall(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(BRIDGE_PREFIX);
    }

    @Deprecated
    @Override
    public String promptCall(WebViewBridge webView, String message,
                             String url) {
        return this.call(webView, message, url, BridgeType.ON_JS_PROMPT);
    }

    /**
     * Returns a success response with an empty result, without calling anything, when the URL is
     * not a bridge URL, has no json parameter, or fails to parse.
     */
    @Override
    public String bridgeCall(WebViewBridge webView, String url, int bridgeType) {

        String result = getResponse(RESPONSE_CODE_OK, "");

        if (this.isBridgeCall(url)) {
            try {
                Uri uri = Uri.parse(url);
                String jsonStr = uri.getQueryParameter("json");
                if (!TextUtils.isEmpty(jsonStr)) {
                    result = call(webView, jsonStr, url, bridgeType);
                }
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
        return result;
    }

    /**
     * 处理H5请求逻辑
     */
    private String call(WebViewBridge webView, String jsonStr, String url, @BridgeType int bridgeType) {
        // Payloads and URLs longer than the configured limit are blanked so that the log line and
        // the limiter key stay bounded; the unfiltered jsonStr is still what gets executed.
        String filterJsonStr = filterLongText(jsonStr);
        String filterUrl = filterLongText(url);
        String logInfo = "Thread" + Thread.currentThread().getName() + "JsBridgeCheck jscall bridgeType："
                + bridgeType + " jsonStr:" + filterJsonStr + " url:" + filterUrl;
        // Identical calls share one key, so the same url and json sent twice within the window
        // count as two hits on that key.
        String key = StringUtil.nullToEmpty(filterUrl) + "--" + StringUtil.nullToEmpty(filterJsonStr);
        // When the limiter reports this key over its limit, the call is reported and refused with
        // code 500 before any parsing.
        if (mCheckInvokeCount.recordAndCheck(key)) {
            bossOverMaxInvokeCount(url, jsonStr);
            return getResponse(RESPONSE_CODE_ERROR, "call func too much :" + jsonStr);
        }
        // Declared outside the try so that callForException can still inspect the converted args;
        // it stays null if parsing fails before the array is made.
        Object[] values = null;
        if (!TextUtils.isEmpty(jsonStr) && interfaceObj != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                // getString and getJSONArray throw when method, types, args or instanceName is
                // missing, which lands in callForException.
                String methodName = jsonObj.getString("method");

                // 获取原生方法参数类型
                JSONArray types = jsonObj.getJSONArray("types");

                // 获取原生方法参数值
                JSONArray argValues = jsonObj.getJSONArray("args");

                // 获取需要调用原生方法的实例
                String namespace = jsonObj.getString("instanceName");

                // 获取原生方法参数个数
                int parameterLength = types.length();

                // 反射方法参数类型
                Class<?>[] parameterTypes = new Class[types.length()];

                // 获取原生方法参数值
                values = new Object[parameterLength];

                // 进行方法参数的检验及转换
                JavascriptCallback javascriptCallback = parseArgValues(webView, types, argValues, namespace, parameterLength, parameterTypes, values);

                // json 绑定到参数json中，生命周期和values一致
                bindCallJsonToValue(values, jsonObj);


                // Only prompt-based calls produce a report here; see callTypeReport.
                callTypeReport(bridgeType, url, methodName, namespace);

                // 设置原生实例名
                interfaceObj.setInstanceName(StringUtil.nullToEmpty(namespace));

                // 查找原生方法
                Method method = findJsApiMethod(methodName, parameterTypes);

                // Default response for the posted and not-found paths, where the page learns the
                // outcome only through the callback.
                String rst = getResponse(RESPONSE_CODE_OK, "");
                if (method != null) {
                    // For ADD_JAVASCRIPT_INTERFACE calls, a method without SyncMethod is posted to
                    // the main thread and the page gets an immediate empty success; its return
                    // value can then reach JS only through the callback.
                    if ((BridgeType.ADD_JAVASCRIPT_INTERFACE == bridgeType) && !isSyncMethod(method)) {
                        final Object[] fValues = values;
                        AppUtil.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The instance name on interfaceObj is shared state, and
                                    // another call may have changed it before this runnable runs,
                                    // so it is set again for this call.
                                    interfaceObj.setInstanceName(StringUtil.nullToEmpty(namespace));
                                    Object ret = ReflectionInvoker.invoke(method, interfaceObj, fValues);
                                    callJsApiMethod(ret, javascriptCallback);
                                } catch (Exception e) {
                                    // Errors here happen after the response was already returned,
                                    // so they are only logged and reported.
                                    String errorMsg = "method execute error:" + StringUtil.getExceptionSummary(e);
                                    LogFacade.errorWithThrowable(TAG, errorMsg, e);
                                    bossJsCallError(jsonStr, url, errorMsg);
                                }
                            }
                        });
                    } else {
                        // Synchronous path: without a callback, the method's return value becomes
                        // the result field of the response.
                        Object ret = ReflectionInvoker.invoke(method, interfaceObj, values); // 执行方法的地方
                        rst = callJsApiMethod(ret, javascriptCallback);
                    }
                } else {
                    // No public method matches the name and converted types, so the call goes to
                    // the shared ability bridge; any page callback still gets an empty string
                    // right away.
                    invokeCommonApi(values, methodName, namespace);
                    callJsApiMethod("", javascriptCallback);
                }
                // 上报JsApi调用数据
                BossJsApiReport.reportJsBridgeInvokeMethodNameWithFilter(methodName, types, url);
                return rst;
            } catch (Exception e) {
                // Any failure in parsing, conversion, lookup or a synchronous invoke ends here.
                return callForException(jsonStr, url, logInfo, values, e);
            }
        } else {
            // Reached for an empty payload, or when no interface object is set.
            bossJsCallError(jsonStr, url, "call data empty");
            return getResponse(RESPONSE_CODE_ERROR, "call data empty");
        }
    }

    /**
     * When the only arg is a JSONObject, the whole call JSON is nested under a fixed key so the
     * handler can read the full request; any other arg shape is left unchanged, and failures are
     * only logged.
     */
    private static void bindCallJsonToValue(@NonNull Object[] values, @NonNull JSONObject jsonObject) {
        try {
            if (1 == values.length && values[0] instanceof JSONObject) {
                ((JSONObject) values[0]).put("qqnews_js_bridge_method_call_json", jsonObject);
            }
        } catch (Exception e) {
            SLog.logException(e);
            LogFacade.warnWithThrowable(TAG, "bindCallJsonToValue error:", e);
        }
    }

    /**
     * Reports the error, then builds the response: code 500 if there is no interface, otherwise
     * success. In the success case the error also goes to the page through a JsCallback built from
     * the arg, when the single arg was a JSONObject.
     */
    private String callForException(String jsonStr, String url, String logInfo, Object[] values, Exception e) {
        String errorMessage = "method execute error: " + StringUtil.getExceptionSummary(e) + "\n. Original Call:" + logInfo;
        bossJsCallError(jsonStr, url, errorMessage);
        if (interfaceObj == null) {
            return getResponse(RESPONSE_CODE_ERROR, errorMessage);
        } else {
            JSONObject jsonObject = null;
            if (values != null && 1 == values.length && values[0] instanceof JSONObject) {
                jsonObject = (JSONObject) values[0];
            }
            if (null != jsonObject) {
                final JSONObject callJson = jsonObject;
                // The callback is built and sent on the main thread, and skipped if interfaceObj
                // has been cleared by then.
                AppUtil.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (interfaceObj == null) {
                            return;
                        }
                        JsCallback callback = new JsCallback.Builder(callJson)
                                .errCode(ERROR_JS_API_METHOD_NOT_FOUND)
                                .errStr(errorMessage).build();
                        interfaceObj.callBack(callback);
                    }
                });
            }
            // The page still gets code 200 here; if it is told about the error at all, that comes
            // through the callback.
            return getResponse(RESPONSE_CODE_OK, "");
        }
    }

    /**
     * With a callback, ret is pushed to JS and the response carries an empty result; without one,
     * ret itself is serialized as the result, so a return value of "abc" gives code 200 with
     * result "abc".
     */
    private String callJsApiMethod(Object ret, JavascriptCallback javascriptCallback) {
        if (null != javascriptCallback) {
            javascriptCallback.apply(ret);
            return getResponse(RESPONSE_CODE_OK, "");
        } else {
            return getResponse(RESPONSE_CODE_OK, ret);
        }
    }

    @Nullable
    private Method findJsApiMethod(String methodName, Class<?>[] parameterTypes) {
        Method method = null;
        try {
            // getMethod finds only public methods, inherited ones included, whose parameter types
            // match exactly; when none matches, this returns null instead of throwing.
            method = interfaceObj.getClass().getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
        }
        return method;
    }

    /**
     * Fills parameterTypes and values in place, index by index, from the declared type names. For
     * example, types ["object","function"] with args ["{}", 3] give an empty JSONObject at index 0
     * and a callback with index 3, while index 1 keeps a null type and a null value.
     */
    @Nullable
    private JavascriptCallback parseArgValues(WebViewBridge webView, JSONArray types, JSONArray argValues,
                                              String namespace, int parameterLength, Class<?>[] parameterTypes, Object[] values)
            throws JSONException {
        JavascriptCallback javascriptCallback = null;
        for (int index = 0; index < parameterLength; index++) {
            Class<?> clazz;
            String type = types.optString(index);
            if ("string".equals(type)) {
                clazz = String.class;
                // A JSON null arg is passed as Java null rather than as the text null.
                values[index] = argValues.isNull(index) ? null : argValues.getString(index);
            } else if ("number".equals(type)) {
                clazz = int.class;
                // Numbers map only to int parameters.
                values[index] = argValues.getInt(index);
            } else if ("boolean".equals(type)) {
                clazz = boolean.class;
                values[index] = argValues.getBoolean(index);
            } else if ("object".equals(type)) {
                // Object args arrive as JSON text and are parsed here; invalid text throws a
                // JSONException out to call.
                values[index] = argValues.isNull(index) ? null : argValues.getString(index);
                if (null != values[index]) {
                    values[index] = new JSONObject((String) values[index]); // 对于JsonObject的兼容
                }
                clazz = JSONObject.class;
            } else if ("function".equals(type)) {
                // The arg holds the callback index on the JS side; if several function args
                // appear, only the last one is kept.
                javascriptCallback = new JavascriptCallback(webView, namespace, argValues.getInt(index));
                continue;
            } else {
                // Unknown type names leave both the type and the value at this index null.
                continue;
            }
            parameterTypes[index] = clazz;
        }
        return javascriptCallback;
    }

    /**
     * A method counts as synchronous only when it carries the SyncMethod annotation; such methods
     * run on the calling thread even for injected-interface calls.
     */
    private boolean isSyncMethod(Method method) {
        if (method == null) {
            return false;
        }
        IJsApiScriptInterface.SyncMethod annotation = method.getAnnotation(IJsApiScriptInterface.SyncMethod.class);
        return annotation != null;
    }

    /**
     * Forwards a call with no matching method to JsAbilityBridge, but only when the first arg is a
     * JSONObject; otherwise, including when there are no args, nothing runs.
     */
    private void invokeCommonApi(Object[] values, String methodName, String namespace) {
        if (CollectionUtils.isEmptyArray(values)) {
            return;
        }
        if (values[0] instanceof JSONObject) {
            // The context reads the activity and the web view bridge from interfaceObj each time
            // it is asked.
            JsAbilityBridge.invokeAbility(methodName, (JSONObject) values[0], new JsBridgeContext() {
                @Override
                public Context getContext() {
                    return interfaceObj.getActivity();
                }

                @Nullable
                @Override
                public View getViewById(int id) {
                    // Abilities started this way get no view lookup.
                    return null;
                }

                @Override
                public WebViewBridge getWebViewBridge() {
                    return interfaceObj.getWebViewBridge();
                }

                @NotNull
                @Override
                public String getNamespace() {
                    return namespace;
                }
            });
        }
    }

    /**
     * Logs the failing payload and sends a boss_js_call_error report with the JSON, the URL and
     * the message.
     */
    public void bossJsCallError(String jsonStr, String url, String errMsg) {
        LogFacade.error("JsCallError", "jsonStr:" + jsonStr + "\nerrMsg: " + errMsg);
        Properties properties = new PropertiesSafeWrapper();
        properties.setProperty("boss_js_call_error_json_str", jsonStr);
        properties.setProperty("boss_js_call_error_url", url);
        properties.setProperty("boss_js_call_error_msg", errMsg);
        new ReportBuilder("boss_js_call_error").withProperties(properties).report();
    }

    /**
     * Sends one report per refused call, with a null URL or param recorded as empty.
     */
    public static void bossOverMaxInvokeCount(String url, String param) {
        Properties properties = new PropertiesSafeWrapper();
        properties.setProperty("url", StringUtil.nullToEmpty(url));
        properties.setProperty("param", StringUtil.nullToEmpty(param));
        new ReportBuilder("boss_call_count_too_much").withProperties(properties).report();
    }

    /**
     * Only ON_JS_PROMPT calls are reported, with their URL, method and instance; debug builds also
     * log an error and show a toast.
     */
    public static void callTypeReport(@BridgeType int type, String url, String method, String instanceName) {
        if (type == BridgeType.ON_JS_PROMPT) {
            new BeaconEventBuilder("js_bridge_call_type_report").
                    put2("js_url", url)
                    .put2("js_method", method)
                    .put2("js_instance", instanceName)
                    .report();
            if (AppUtil.isDebugMode()) {
                String info = "BridgeType.ON_JS_PROMPT method:" + method + " instance:" + instanceName + " url:" + url;
                LogFacade.error(JavascriptBridge.TAG, info);
                ToastHelper2.getInstance().showDefault("JsCallType Error!! method:" + method + "instance" + instanceName);
            }
        }
    }

    /**
     * Builds a new Gson on each call; for example, code 500 with the message call data empty gives
     * a JSON object whose code is 500 and whose result is that text.
     */
    public static String getResponse(int responseCode, Object response) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", responseCode);
        map.put("result", response);
        String responseStr = gson.toJson(map);
        return responseStr;
    }

    /**
     * Returns empty for text longer than the remote MAX_CHECK_WEB_PARAM_LENGTH value (default
     * 10000), so a 12000-char URL becomes empty; shorter or empty input comes back unchanged.
     */
    private static String filterLongText(String url) {
        if (!StringUtil.isEmpty(url) && url.length() > RDConfig.getInt("MAX_CHECK_WEB_PARAM_LENGTH", 10000)) {
            return "";
        }
        return url;
    }
}
