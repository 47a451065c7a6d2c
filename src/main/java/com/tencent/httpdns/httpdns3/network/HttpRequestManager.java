/*
 * Performs blocking HTTP GETs through one shared OkHttp client with 10-second connect and read
 * timeouts, no proxy, the given SSL socket factory and a strict hostname verifier. httpGet returns
 * the trimmed body of a successful response and null in every other case.
 */
package com.tencent.httpdns.httpdns3.network;

import android.os.SystemClock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.lanvenex.tencent.volley.toolbox.HurlStackSslSocketFactory;
import com.tencent.httpdns.utils.HttpDnsLog;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpRequestManager {

    public static HttpRequestManager instance = new HttpRequestManager();

    public HttpRequestManager() {

        // Built once, and all calls go through the static instance, so every request shares this
        // client and its connection pool.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .sslSocketFactory(HurlStackSslSocketFactory.create(1), HurlStackSslSocketFactory.trustManager())
                .hostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER)
                .build();
    }

    public static HttpRequestManager getInstance() {
        return instance;
    }

    /**
     * okhttp 客户端
     */
    public OkHttpClient httpClient;

    public String httpGet(String url) {
        String result = null;
        long start = SystemClock.elapsedRealtime();
        Response response = null;
        try {
            Request okRequest = new Request.Builder().url(url).build();
            HttpDnsLog.logger.log(4, "com.tencent.httpdns-RequestManager", "request: " + url);
            // execute() runs on the caller's thread. Any exception, including a malformed URL
            // rejected by Request.Builder, is caught and logged, so the method returns null
            // instead of throwing.
            response = httpClient.newCall(okRequest).execute();

            ResponseBody body;
            // A non-2xx status or a missing body leaves result null, which DnsResolver treats as a
            // failed lookup.
            if (response.isSuccessful() && (body = response.body()) != null) {
                result = body.string();
                if (result != null) {
                    result = result.trim();
                }
                HttpDnsLog.logger.log(3, "com.tencent.httpdns-RequestManager",
                        "http request success, " + "cost: " + (SystemClock.elapsedRealtime() - start) + "ms, result: " + result + ", url: " + url);
            } else {
                HttpDnsLog.logger.log(5, "com.tencent.httpdns-RequestManager", "http request failed, code: " + response.code() + ", cost: " + (SystemClock.elapsedRealtime() - start) + "ms, url: " + url);
            }
        } catch (Exception e) {
            HttpDnsLog.logger.log(5, "com.tencent.httpdns-RequestManager",
                    "http request failed, cost: " + (SystemClock.elapsedRealtime() - start) + "ms, url: " + url + ",e=" + e.getMessage());
        } finally {
            // Closing in finally releases the connection on both the success and the error paths.
            if (response != null) {
                response.close();
            }
        }
        return result;
    }
}
