/*
 * Exposes a JavaScript module named "report" whose getReportFiled call gathers reporting fields
 * from the host's report proxy, data reporter and app info, and returns them by dispatching the
 * page-supplied callback function. Each instance creates its own worker pool in the constructor
 * and shuts it down in onJsDestroy. The gathering runs on that pool rather than on the calling
 * thread. getReportFiled must not run after onJsDestroy, because submitting to a shut-down
 * ExecutorService throws RejectedExecutionException.
 */
package com.tencent.ilivesdk.webcomponent.js;

import android.text.TextUtils;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.TrackProxy;
import com.tencent.ilivesdk.webcomponent.WebComponentManager;
import com.tencent.ilivesdk.webcomponent.utils.Logger2;
import com.tencent.okweb.framework.calljs.JsCallBuilder;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.jsmodule.BaseJSModule;
import com.tencent.okweb.framework.jsmodule.NewJavascriptInterface;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportJavascriptInterface extends BaseJSModule {

    public static final String TAG = "AppJavascriptInterface";

    /**
     * Worker pool for report gathering, owned by this module instance.
     */
    public ExecutorService mWebDataThreadPool;

    public ReportJavascriptInterface(BaseWebClient client) {
        super(client);
        // On a new instance the field is still null, so every construction creates a fresh
        // five-thread scheduled pool.
        if (mWebDataThreadPool == null) {
            mWebDataThreadPool = Executors.newScheduledThreadPool(5);
            Logger2.info(TAG, "AppJavascriptInterface mWebDataThreadPool is null, create");
        }

    }

    @Override
    public void onJsCreate() {

    }

    @Override
    public void onJsDestroy() {
        // shutdown lets report tasks that were already submitted finish, but accepts no new ones.
        if (mWebDataThreadPool != null) {
            mWebDataThreadPool.shutdown();
        }
    }

    @Override
    public String getName() {
        return "report";
    }

    /**
     * Reads the page's callback function name and the event name used to look up event-specific
     * fields; either may be absent and come back null.
     */
    @NewJavascriptInterface
    public void getReportFiled(Map<String, String> params) {
        final String callback = params.get("callback");
        final String eventName = params.get("eventName");

        final TrackProxy trackProxy = WebComponentManager.getInstance().getLiveProxy().getReportProxy();
        final DataReporter dataReporter = WebComponentManager.getInstance().getHost().getDataReporter();
        final GeneralInfo appInfo = WebComponentManager.getInstance().getHost().getAppInfo();

        // If any of the three host services is missing, nothing is submitted and the page's
        // callback is never invoked.
        if (trackProxy != null && dataReporter != null && appInfo != null) {
            mWebDataThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    // Callback id 0 is used with the page's named function. Parameters added below
                    // are sent together when dispatch runs at the end.
                    JsCallBuilder builder = JsCallBuilder.create(mWebClient.getCallHandler()).setFunctionName(callback).setCallbackId(0);
                    //核心kv
                    builder.addParam("mid_app_key", WebComponentManager.getInstance().getHost().getAppKey());
                    //业务标记
                    builder.addParam("biz_app_key", trackProxy.getSource());
                    //业务埋刀事件公用属性
                    Map<String, String> params = dataReporter.getParams();
                    // The reporter's common fields are flattened into one JSON object string. A
                    // null map skips the key, while an empty map still sends "{}".
                    if (params != null) {
                        JSONObject paramJson = new JSONObject();
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            try {
                                // A failing entry is printed and skipped, so the remaining entries
                                // are still sent.
                                paramJson.put(entry.getKey(), entry.getValue());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        builder.addParam("client_mid_kv", paramJson.toString());
                    }
                    //公用kv
                    Map<String, String> params2 = trackProxy.getParams();
                    // Unlike the reporter map above, an empty proxy map sends no client_comn_kv
                    // key at all.
                    if (params2 != null && params2.size() > 0) {
                        JSONObject paramJson2 = new JSONObject();
                        for (Map.Entry<String, String> entry : params2.entrySet()) {
                            try {
                                paramJson2.put(entry.getKey(), entry.getValue());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        builder.addParam("client_comn_kv", paramJson2.toString());
                    }
                    //私有kv
                    String kvStr = trackProxy.getParam(eventName);
                    if (!TextUtils.isEmpty(kvStr)) {
                        builder.addParam("client_prvt_kv", kvStr);
                    }

                    builder.dispatch();
                }
            });
        }
    }

}
