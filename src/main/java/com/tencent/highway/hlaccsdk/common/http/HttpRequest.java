package com.tencent.highway.hlaccsdk.common.http;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.highway.hlaccsdk.common.utils.HLAccLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * SDK 内部的一次 HTTP 请求（GET，或带 body 的 POST），同步执行
 */
public class HttpRequest {

    private static final String TAG = "HttpRequest";

    public final String url;
    public final boolean isGet;
    public final Map<String, String> headers;
    public final byte[] body;
    public final int timeoutMs;
    public String tag = "";

    public HttpRequest(String url, boolean isGet, Map<String, String> headers, byte[] body, int timeoutMs) {
        this.url = url;
        this.isGet = isGet;
        this.headers = headers;
        this.body = body;
        this.timeoutMs = timeoutMs;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 发送请求并读完响应体；失败时 rspCode 为负数，errorInfo 为原因
     */
    public HttpResponse execute() {
        HttpResponse rsp = new HttpResponse();
        long start = SystemClock.elapsedRealtime();
        if (TextUtils.isEmpty(url)) {
            rsp.rspCode = HttpResponse.CODE_BAD_REQUEST;
            rsp.errorInfo = "empty url";
            return rsp;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            conn.setUseCaches(false);
            conn.setRequestMethod(isGet ? "GET" : "POST");
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if (!isGet && body != null) {
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                    out.flush();
                } finally {
                    out.close();
                }
            }
            rsp.httpStatus = conn.getResponseCode();
            InputStream in = rsp.httpStatus >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                try {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int n;
                    while ((n = in.read(chunk)) != -1) {
                        buf.write(chunk, 0, n);
                    }
                    rsp.data = buf.toByteArray();
                } finally {
                    in.close();
                }
            }
            rsp.rspCode = HttpResponse.CODE_OK;
        } catch (UnknownHostException e) {
            rsp.rspCode = HttpResponse.CODE_NO_NETWORK;
            rsp.errorInfo = String.valueOf(e.getMessage());
        } catch (SocketTimeoutException e) {
            rsp.rspCode = HttpResponse.CODE_TIMEOUT;
            rsp.errorInfo = String.valueOf(e.getMessage());
        } catch (Throwable t) {
            rsp.rspCode = HttpResponse.CODE_IO_ERROR;
            rsp.errorInfo = t.getClass().getSimpleName() + ":" + t.getMessage();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            rsp.costTime = SystemClock.elapsedRealtime() - start;
        }
        return rsp;
    }

    /**
     * 记录本次请求的结果
     */
    public void reportResult(HttpResponse rsp) {
        if (rsp == null) {
            return;
        }
        String msg = "tag:" + tag + " url:" + url + " " + rsp;
        if (rsp.rspCode == HttpResponse.CODE_OK && rsp.httpStatus == 200 && TextUtils.isEmpty(rsp.errorInfo)) {
            HLAccLog.debug(TAG, msg);
        } else {
            HLAccLog.warn(TAG, msg);
        }
    }
}
