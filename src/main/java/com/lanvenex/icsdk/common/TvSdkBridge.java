package com.lanvenex.icsdk.common;

import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.Response2;
import com.tencent.qqlive.core.CacheableRequest;
import com.tencent.qqlive.core.RespErrorData;
import com.tencent.qqlive.core.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's link to its network core: getCore() hands out the one Core that sends the SDK's
 * requests over HTTP on the SDK's thread pool and hands the parsed result to the callback.
 * Error codes follow CacheHitDispatcher's: HTTP status, 2 timeout, 4 invalid url, 5 unknown host,
 * 11 parse error, 1 anything else.
 */
public class TvSdkBridge {

    private static final Core sCore = new Core();

    public static Core getCore() {
        return sCore;
    }

    public static class Core {

        /** Sends the request; this core keeps no cache, so it is the same as execute. */
        public <T> void request(CacheableRequest<T> request, ResultCallback<T> callback) {
            execute(request, callback);
        }

        public <T> void execute(final CacheableRequest<T> request, final ResultCallback<T> callback) {
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    send(request, callback);
                }
            });
        }

        private <T> void send(CacheableRequest<T> request, ResultCallback<T> callback) {
            RespErrorData error = new RespErrorData();
            error.reqUrl = request.getUrl();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                int timeout = request.getTimeoutMs() > 0 ? request.getTimeoutMs() : 15000;
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                byte[] body = request.getBody();
                if (request.method == 1 || body != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    OutputStream out = connection.getOutputStream();
                    out.write(body != null ? body : new byte[0]);
                    out.close();
                }
                int status = connection.getResponseCode();
                if (status < 200 || status >= 300) {
                    error.errCode = status;
                    error.errMsg = "StatusCode " + status;
                    callback.onError(error);
                    return;
                }
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                    if (field.getKey() != null && !field.getValue().isEmpty()) {
                        headers.put(field.getKey(), field.getValue().get(0));
                    }
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    data.write(buffer, 0, count);
                }
                in.close();
                Response2<T> response = request.parseNetworkResponse(new NetworkResponse(status, data.toByteArray(), headers, false));
                if (response.isSuccess()) {
                    callback.onSuccess(response.result, false);
                } else {
                    error.errCode = 11;
                    error.bizCode = request.bizCode;
                    error.errMsg = request.errorMessage;
                    callback.onError(error);
                }
            } catch (Exception e) {
                if (e instanceof SocketTimeoutException) {
                    error.errCode = 2;
                } else if (e instanceof MalformedURLException) {
                    error.errCode = 4;
                } else if (e instanceof UnknownHostException) {
                    error.errCode = 5;
                } else {
                    error.errCode = 1;
                }
                error.errMsg = String.valueOf(e.getMessage());
                callback.onError(error);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
