/*
 * Reports JS bridge method calls as a named report event, either for every call or only for method
 * names listed in remote config. The filtered entry point checks the allow list, then passes the
 * call to the unfiltered one, which builds and sends the event.
 */
package com.tencent.news.webview.jsapi;

import android.text.TextUtils;

import com.tencent.news.report.ReportBuilder;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

import org.json.JSONArray;

public class BossJsApiReport {
    public static final String TAG = "BossJsApiReport";
    public static final String BOSS_JS_API_INVOKE_METHOD_NAME_REPORT = "boss_js_api_invoke_method_name_report";
    public static final String KEY_METHOD_NAME_1 = "key_method_name_1";
    public static final String KEY_METHOD_NAME_2 = "key_method_name_2";
    public static final String KEY_URL = "key_url";

    public static void reportJsBridgeInvokeMethodNameWithFilter(final String methodName, final JSONArray params, final String url) {
        final List<String> jsApiInvokeMethodNames = RemoteValueConfig.getJsApiInvokeMethodNames();
        // Nothing is reported when the method name is empty or the remote list is empty or absent,
        // so an unset list turns reporting off.
        if (!TextUtils.isEmpty(methodName) && !CollectionUtils.isEmpty(jsApiInvokeMethodNames)) {
            if (jsApiInvokeMethodNames.contains(methodName)) {
                reportJsApiInvokeMethodName(methodName, params, url);
            }
        }
    }

    public static void reportJsApiInvokeMethodName(final String methodName, final JSONArray params, final String url) {
        // A null params array counts as zero arguments.
        final int paramCount = params != null ? params.length() : 0;
        if (!TextUtils.isEmpty(methodName)) {
            new ReportBuilder(BOSS_JS_API_INVOKE_METHOD_NAME_REPORT)
                    .put2(KEY_METHOD_NAME_1, StringUtil.nullToEmpty(methodName))
                    .put2(KEY_METHOD_NAME_2, methodName + "_" + paramCount)
                    .put2(KEY_URL, StringUtil.nullToEmpty(url))
                    .report();
        }
    }
}
