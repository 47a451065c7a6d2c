/*
 * Implements WnsApi by posting each request's bytes over HTTP instead of a long-lived connection.
 * setHost gathers the app id, the environment flag, the endpoint URLs and the HTTP client. send
 * then adds app-id and command headers and posts to the URL chosen by testEnv. A ResponseCallback
 * created for each request turns the HTTP result into a WnsSendCallback result and updates the
 * single requestStats object that all requests share. init only sets the ready flag, so send
 * depends on setHost having supplied a client.
 */
package com.tencent.ilivesdk.httpprotocol;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.http.HttpResponse2;
import com.tencent.falco.base.libapi.wns.WnsApi;
import com.tencent.falco.base.libapi.wns.WnsApi.WnsHost;
import com.tencent.falco.base.libapi.wns.WnsApi.WnsStatistics;
import com.tencent.falco.base.libapi.wns.WnsSendCallback;
import com.tencent.falco.utils.SafeNumberParser;
import com.tencent.ilivesdk.basecommon.BaseCommonUtils;

import java.util.HashMap;

/**
 * 使用http的方式透传请求
 */
public class HttpWnsService implements WnsApi
{

    public String appId;
    public HttpInterface http;
    public boolean testEnv = false;
    /**
     * Default endpoints; setHost replaces either one only when the host gives a non-empty URL.
     */
    public String testUrl = "https://test.api.example/gateway_svr_http/wns";
    public String apiUrl = "https://api.example/gateway_svr_http/wns";

    /**
     * The flag is volatile so that isInitialized on another thread sees the value written by init.
     */
    public volatile boolean ready = false;

    public String getRequestUrl()
    {
        // The choice is made on every call from testEnv as setHost last set it.
        return testEnv ? testUrl : apiUrl;
    }

    @Override
    public void setHost(@NonNull WnsHost host)
    {
        GeneralInfo generalInfo = host.getAppGeneralInfoService();
        appId = generalInfo.getAppId();
        // Read once here, so later environment changes need another setHost.
        testEnv = BaseCommonUtils.isTestEnv();
        if(!TextUtils.isEmpty(generalInfo.getTestWnsUrl()))
        {
            testUrl = generalInfo.getTestWnsUrl();
        }
        if(!TextUtils.isEmpty(generalInfo.getWnsUrl()))
        {
            apiUrl = generalInfo.getWnsUrl();
        }
        http = host.getHttp();
    }

    @Override
    public void init(Context context, int delayFlag, boolean failOk, String oriUrl)
    {
        // This only marks the service ready, and none of the arguments are used.
        ready = true;
    }

    @Override
    public void send(String cmd, byte[] request, int requestId, WnsSendCallback callback)
    {
        // Until setHost supplies a client, the request is dropped and the callback is never
        // called.
        if(http != null)
        {
            HashMap<String, String> headers = new HashMap<>();
            //header中放入app的id以及cmd
            headers.put("Ilive-AppId", String.valueOf(appId));
            headers.put("Ilive-Cmd-Name", cmd);
            // Every request passes the same requestStats, so its counts cover all sends.
            http.httpPostBytes(getRequestUrl(), headers, request, new ResponseCallback(callback, requestStats));
        }
    }

    @Override
    public boolean isInitialized()
    {
        return ready;
    }

    @Override
    public void onCreate(Context context)
    {

    }

    @Override
    public void onDestroy()
    {

    }

    @Override
    public void clearEventOutput()
    {

    }

    public WnsStatistics requestStats = new WnsStatistics(0);

    /**
     * 获取http请求的网络统计信息
     */
    @Override
    public WnsStatistics getStatistics()
    {
        // This returns the same object the callbacks update, not a snapshot.
        return requestStats;
    }

    /**
     * Each instance pairs one request's callback with the shared stats, and both are fixed at
     * construction.
     */
    public static class ResponseCallback implements com.tencent.falco.base.libapi.http.BytesCallback
    {
        public final WnsSendCallback callback;
        public final WnsStatistics stats;

        public ResponseCallback(WnsSendCallback callback, WnsStatistics stats)
        {
            this.callback = callback;
            this.stats = stats;
        }

        //处理请求的响应
        @Override
        public void onBytesResponse(int code, HttpResponse2 header, byte[] data)
        {
            // With a null callback nothing else runs, and the stats are not counted either.
            if(this.callback == null)
            {
                return;
            }
            // HTTP 200 becomes 0 so that callers read 0 as success, while any other code, such as
            // 404, passes through unchanged.
            code = code == 200 ? 0 : code;
            // -1 gives a network error with codes 5000 and 10000 and counts neither success nor
            // failure. It returns after that single callback.
            if(code == -1)
            {
                callback.onResult(WnsSendCallback.CallbackEngineType.HTTPS, 5000, 10000, getNetworkErrorMessage(), null);
                return;
            }
            else
            {
                if(code == 0)
                {
                    stats.addSuccess();
                }
                else
                {
                    stats.addFailure();
                }
            }
            // The proxy's own code is read from the Ilive-Proxy-Code header, with 0 passed to the
            // parser as the fallback and 0 used when there is no header object.
            int errorCode = header != null ? SafeNumberParser.parseInt(header.getString("Ilive-Proxy-Code"), 0) : 0;
            // Data is passed only on success with a body, so a 200 with null data still reports
            // code 0 with null data.
            if(code == 0 && data != null)
            {
                callback.onResult(WnsSendCallback.CallbackEngineType.HTTPS, code, errorCode, getErrorMessage(code), data);
            }
            else
            {
                // For an HTTP error the body is dropped even when present, for example a 404
                // arrives with null data and the not-found message.
                callback.onResult(WnsSendCallback.CallbackEngineType.HTTPS, code, errorCode, getErrorMessage(code), null);
            }

        }

        /**
         * 0 maps to a null message and 404 to a fixed not-found text. Any other code gives a
         * generic text that ends with the code, so 500 appends "500".
         */
        public final String getErrorMessage(int code)
        {
            String errorMsg;
            switch (code)
            {
                case 0:
                    errorMsg = null;
                    break;
                case 404:
                    errorMsg = "请求的http地址不存在";
                    break;
                default:
                    errorMsg = "http请求返回未知异常：" + code;
                    break;
            }
            return errorMsg;
        }

        /**
         * A fixed message that is used only for the -1 network-failure case.
         */
        public final String getNetworkErrorMessage()
        {
            return "HTTP网络请求出现错误";
        }
    }
}
