/*
 * Runs HTTP GET, JSON POST and multipart form POST requests through HttpURLConnection as network
 * tasks from ThreadManager, so each public request method returns at once and reports later
 * through a Callback. The many overloads narrow down to one full-argument get, postJson or
 * postForm. That method builds the URL with appendParams and parseParam, applies the timeouts and
 * headers, reads the whole response into a string, then hands the status code and text to
 * handleHttpCallback. Requests share no state; each worker opens, uses and disconnects its own
 * connection.
 */
package com.tencent.dcl.library.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.dcl.library.common.DclLog;
import com.tencent.dcl.library.common.log.impl.utils.FileUtils;
import com.tencent.dcl.library.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class HttpUtil {
    public static final String TAG = "HttpUtils";

    /**
     * Only this exact status counts as success in handleHttpCallback; any other code, including
     * other 2xx codes such as 201 or 204, goes to onFail.
     */
    public static final int CODE_RESULT_OK = 200;
    /**
     * Reported when a request fails before getResponseCode returns, for example when the URL is
     * malformed or the connection is refused.
     */
    public static final int CODE_DEFAULT = -1;
    /**
     * Reported only by postJson when the worker runs out of memory; get reports CODE_DEFAULT in
     * the same case.
     */
    public static final int CODE_OUT_OF_MEMORY = -1000;

    /**
     * Milliseconds; the overloads without a timeout use this value for both the connect and the
     * read timeout.
     */
    public static final int DEFAULT_TIMEOUT = 15 * 1000;
    public static final String FORM_CONTENT_TYPE = "multipart/form-data";
    /**
     * Separates the parts that postForm writes. It appears in the Content-Type header, after
     * PREFIX before each part, and with PREFIX on both sides after the last part.
     */
    public static final String BOUNDARY = "--------httppostForm20200808";
    public static final String CHARSET = "utf-8";

    public static final String PREFIX = "--";
    /**
     * Line break used between multipart header lines and when joining response lines in the two
     * POST methods.
     */
    public static final String LINE_END = "\r\n";

    @Deprecated
    public static void get(@NotNull String url, @Nullable Callback callback) {
        get(url, null, DEFAULT_TIMEOUT, callback);
    }

    @Deprecated
    public static void get(@NotNull String url, @NotNull Bundle params, @Nullable Callback callback) {
        get(url, params, DEFAULT_TIMEOUT, callback);
    }

    /**
     * Unpacks HttpGetParams into the full overload; getQueryParams must be non-null because
     * toBundle iterates it directly.
     */
    public static void get(@NotNull String url, @NotNull HttpGetParams params, @Nullable Callback callback) {
        get(url, toBundle(params.getQueryParams()), params.getTimeout(), params.getHeaderParams(), callback);
    }

    @Deprecated
    public static void get(@NotNull final String url, @Nullable final Bundle params, final int timeout,
            @Nullable final Callback callback) {
        get(url, params, timeout, null, callback);
    }

    /**
     * Full GET; the URL, Bundle and header map are read later on the network thread, so callers
     * must not change them until the callback fires.
     */
    public static void get(@NotNull final String url, @Nullable final Bundle params, final int timeout,
            @Nullable final Map<String, String> headers, @Nullable final Callback callback) {
        ThreadManager.getInstance().executeNetworkTask(new Runnable() {
            @Override
            public void run() {
                // Stays -1 unless getResponseCode succeeds. If reading the body then throws, as
                // getInputStream does for error statuses like 404, the real code is kept and
                // result becomes the exception message.
                int code = CODE_DEFAULT;
                String result = "";
                InputStream is = null;
                HttpURLConnection conn = null;
                try {
                    String appendedUrl = url;
                    // With null params the URL is used unchanged; the POST paths always call
                    // appendParams instead.
                    if (params != null) {
                        appendedUrl = appendParams(appendedUrl, params);
                    }
                    DclLog.i(TAG, "get, appendedUrl: " + appendedUrl);

                    URL mURL = new URL(appendedUrl);
                    conn = (HttpURLConnection) mURL.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);

                    // Headers must be set before connect(), since request properties can no longer
                    // change once the connection is open.
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            conn.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }

                    //连接
                    conn.connect();
                    //得到响应码
                    code = conn.getResponseCode();
                    //得到响应流
                    is = conn.getInputStream();
                    //将响应流转换成字符串
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, CHARSET));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine strips line breaks and none are added back, so a multi-line body
                    // arrives as one joined line; the POST methods append LINE_END instead.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();

                    result = sb.toString();

                } catch (Exception e) {
                    // The exception message, which may be null, replaces the body text; code keeps
                    // whatever value it had reached.
                    e.printStackTrace();
                    result = e.getMessage();
                } catch (OutOfMemoryError outOfMe) {
                    // A large body that exhausts memory is caught here so the callback still runs;
                    // it is reported as CODE_DEFAULT.
                    code = CODE_DEFAULT;
                    result = outOfMe.getMessage();
                } finally {
                    // Runs on success and failure alike, so the stream and connection are released
                    // before the callback is invoked.
                    FileUtils.closeQuietly(is);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Sits outside the try block, so every path, failures included, reaches the
                // callback exactly once.
                handleHttpCallback(callback, code, result);
            }
        });
    }

    /**
     * Copies each entry into the Bundle as a String; a null map throws NullPointerException on
     * entrySet().
     */
    private static Bundle toBundle(Map<String, String> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public static String appendParams(String url, Bundle params) throws UnsupportedEncodingException {
        String paramStr = parseParam(params);
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
        } else {
            if (!url.endsWith("&") && !TextUtils.isEmpty(paramStr)) {
                sb.append("&");
            }
        }
        sb.append(paramStr);

        return sb.toString();
    }

    /**
     * Turns a Bundle into key=value pairs joined by '&', URL-encoding keys and values as UTF-8. A
     * null Bundle gives an empty string, and pair order follows the Bundle's key set.
     */
    public static String parseParam(Bundle params) throws UnsupportedEncodingException {
        if (params == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            Iterator<String> iter = params.keySet().iterator();

            while(iter.hasNext()) {
                String key = iter.next();
                Object value = params.get(key);
                // Values that are neither String nor String[], null values included, are skipped.
                // The first flag puts '&' only between pairs actually written, so a skipped value
                // leaves no stray separator.
                if (value instanceof String || value instanceof String[]) {
                    if (first) {
                        first = false;
                    } else {
                        sb.append("&");
                    }

                    if (value instanceof String[]) {
                        sb.append(URLEncoder.encode(key, CHARSET));
                        sb.append("=");
                        String[] paramValue = params.getStringArray(key);
                        if (paramValue != null) {
                            for (int i = 0; i < paramValue.length; ++i) {
                                String suffix;
                                // Array items are joined with commas, and each comma is encoded
                                // together with the item after it, so {'k': ['a','b']} becomes
                                // 'k=a%2Cb'. An empty array gives 'k='.
                                if (i == 0) {
                                    suffix = paramValue[i];
                                } else {
                                    suffix = "," + paramValue[i];
                                }
                                sb.append(URLEncoder.encode(suffix, CHARSET));
                            }
                        }
                    } else {
                        sb.append(URLEncoder.encode(key, CHARSET));
                        sb.append("=");
                        sb.append(URLEncoder.encode(params.getString(key), CHARSET));
                    }
                }
            }
            return sb.toString();
        }
    }

    @Deprecated
    public static void postJson(@NotNull String url, @NotNull JSONObject body, @Nullable Callback callback) {
        postJson(url, body.toString(), DEFAULT_TIMEOUT, null, callback);
    }

    public static void postJson(@NotNull String url, @NotNull String body, @Nullable Callback callback) {
        postJson(url, body, DEFAULT_TIMEOUT, null, callback);
    }

    @Deprecated
    public static void postJson(@NotNull String url, @NotNull String body, int timeout, @Nullable Bundle queryParams,
            @Nullable Callback callback) {
        postJson(url, body, timeout, null, queryParams, callback);
    }

    /**
     * Full JSON POST. The query string comes from queryParams, and the body string is sent as
     * UTF-8 bytes with JSON Content-Type and Accept headers; all of it runs on the network thread.
     */
    public static void postJson(@NotNull final String url, @NotNull final String body, final int timeout, @Nullable final Map<String, String> headers,
            @Nullable final Bundle queryParams, @Nullable final Callback callback) {
        ThreadManager.getInstance().executeNetworkTask(new Runnable() {
            @Override
            public void run() {
                int code = CODE_DEFAULT;
                String result = "";
                InputStream is = null;
                DataOutputStream dos = null;
                HttpURLConnection conn = null;
                try {
                    // appendParams runs even when queryParams is null, so a URL without '?' always
                    // gains a trailing '?'.
                    String appendedUrl = appendParams(url, queryParams);
                    URL mURL = new URL(appendedUrl);
                    conn = (HttpURLConnection) mURL.openConnection();
                    // 以post请求的方式，
                    conn.setRequestMethod("POST");
                    // 打开连接的OutputStream写入流，参数设置为True则允许向连接写入数据。
                    conn.setDoOutput(true);
                    // 设置true，允许读入。
                    conn.setDoInput(true);
                    conn.setUseCaches(false);

                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);

                    // Applied after the default headers, so a caller's own Content-Type or Accept
                    // replaces them.
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            conn.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }

                    // 连接
                    conn.connect();
                    // 获得连接信息的outputstream写入流
                    DclLog.i(TAG, "doPost, bodyStr: " + body);

                    byte[] data = body.getBytes(CHARSET);
                    // 向网址写入数据
                    dos = new DataOutputStream(conn.getOutputStream());
                    dos.write(data);
                    dos.flush();
                    // The body is written and the stream closed before getResponseCode, which
                    // sends the request and waits for the reply; the finally block closes the
                    // stream again quietly.
                    dos.close();

                    //得到响应码
                    code = conn.getResponseCode();
                    //得到响应流
                    is = conn.getInputStream();
                    //将响应流转换成字符串
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, CHARSET));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Every line, the last included, is followed by CRLF, so a non-empty
                        // result always ends with a line break.
                        sb.append(line).append(LINE_END);
                    }
                    reader.close();

                    result = sb.toString();

                } catch (Exception e) {
                    e.printStackTrace();
                    result = e.getMessage();
                } catch (OutOfMemoryError outOfMe) {
                    // Unlike get, an out-of-memory error here is reported with its own code.
                    code = CODE_OUT_OF_MEMORY;
                    result = outOfMe.getMessage();
                } finally {
                    FileUtils.closeQuietly(dos);
                    FileUtils.closeQuietly(is);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                handleHttpCallback(callback, code, result);
            }
        });
    }

    /**
     * Dispatches on the content type. A type other than JSON or FORM starts no request, and the
     * callback is never called. Query params must be non-null for toBundle.
     */
    public static void post(@NotNull String url, @NotNull HttpPostParams params, @Nullable Callback callback) {
        if (params.getContentType() == HttpPostParams.ContentType.JSON) {
            postJson(url, params.getContent(), params.getTimeout(), params.getHeaderParams(), toBundle(params.getQueryParams()), callback);
        } else if (params.getContentType() == HttpPostParams.ContentType.FORM) {
            // postForm takes queryParams before timeout, which is the reverse of the postJson
            // order above.
            postForm(url, params.getFormParams(), toBundle(params.getQueryParams()), params.getTimeout(), params.getHeaderParams(), callback);
        }
    }

    @Deprecated
    public static void postForm(@NotNull String url, @Nullable Map<String, String> params, @Nullable Callback callback) {
        postForm(url, params, null, DEFAULT_TIMEOUT, callback);
    }

    @Deprecated
    public static void postForm(@NotNull final String url, @Nullable final Map<String, String> params, @Nullable final Bundle queryParams,
            final int timeout, @Nullable final Callback callback) {
        postForm(url, params, queryParams, timeout, null, callback);
    }

    /**
     * Full multipart POST: each entry of params becomes one text part, and the assembled body is
     * written in one piece after connecting.
     */
    public static void postForm(@NotNull final String url, @Nullable final Map<String, String> params, @Nullable final Bundle queryParams,
            final int timeout, @Nullable final Map<String, String> headers, @Nullable final Callback callback) {
        ThreadManager.getInstance().executeNetworkTask(new Runnable() {
            @Override
            public void run() {
                int code = CODE_DEFAULT;
                DataOutputStream dos = null;
                InputStream is = null;
                BufferedReader reader = null;
                HttpURLConnection conn = null;
                String result = "";
                try {
                    String appendedUrl = appendParams(url, queryParams);
                    URL mURL = new URL(appendedUrl);
                    conn = (HttpURLConnection) mURL.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Charset", CHARSET);

                    // 设置连接允许输出
                    conn.setDoOutput(true);
                    // 设置连接允许输入
                    conn.setDoInput(true);
                    // 不允许使用缓存
                    conn.setUseCaches(false);

                    conn.setRequestProperty("connection", "keep-alive");
                    conn.setRequestProperty("Content-Type", FORM_CONTENT_TYPE + ";boundary=" + BOUNDARY);

                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);

                    // Added after the defaults, so a caller's Content-Type here would replace the
                    // boundary header that the body is built for.
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            conn.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }

                    // 连接
                    conn.connect();

                    // 获得连接信息的outputstream写入流
                    dos = new DataOutputStream(conn.getOutputStream());
                    StringBuilder sb = new StringBuilder();
                    // With null params nothing is written, so the request body is empty and
                    // carries no closing boundary.
                    if (params != null) {
                        sb.append(LINE_END);
                        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, String> entry = it.next();
                            // Each part is a boundary line, header lines naming the field, a blank
                            // line and then the raw value. For {a: '1'} the part is '--' +
                            // BOUNDARY, the headers with name="a", an empty line, then '1', each
                            // ending in CRLF; values are not escaped.
                            sb.append(PREFIX).append(BOUNDARY).append(LINE_END);

                            sb.append("Content-Disposition: form-data; name=\"");
                            sb.append(entry.getKey()).append("\"");
                            sb.append(LINE_END);
                            sb.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_END);
                            sb.append("Content-Transfer-Encoding: 8bit").append(LINE_END);
                            sb.append(LINE_END);
                            sb.append(entry.getValue());
                            sb.append(LINE_END);
                        }
                        // The closing delimiter also puts PREFIX after the boundary, which marks
                        // the end of the multipart body.
                        sb.append(PREFIX).append(BOUNDARY).append(PREFIX).append(LINE_END);
                    }

                    // 获取文本数据，并写入dos流中
                    dos.write(sb.toString().getBytes());
                    dos.flush();

                    //得到响应码
                    code = conn.getResponseCode();
                    //得到响应流
                    is = conn.getInputStream();
                    //将响应流转换成字符串
                    reader = new BufferedReader(new InputStreamReader(is, CHARSET));

                    // The request builder is reused for the response text, so it must be cleared
                    // first.
                    sb.setLength(0);
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append(LINE_END);
                    }
                    result = sb.toString();

                } catch (Exception e) {
                    // result becomes the message, and code keeps the last value it reached, for
                    // example 500 when reading the error body throws.
                    result = e.getMessage();
                } finally {
                    FileUtils.closeQuietly(dos);
                    FileUtils.closeQuietly(is);
                    FileUtils.closeQuietly(reader);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                handleHttpCallback(callback, code, result);
            }
        });
    }

    /**
     * Routes a finished request: 200 goes to onSuccess with the text, and any other code goes to
     * onFail with the code and the text. A null callback is ignored. A MainThreadCallback is
     * posted to the main thread; any other Callback runs directly on the calling network thread.
     */
    public static void handleHttpCallback(@Nullable final Callback callback, final int code, final String content) {
        if (callback == null) {
            return;
        }
        if (callback instanceof MainThreadCallback) {
            ThreadManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (code == CODE_RESULT_OK) {
                        callback.onSuccess(content);
                    } else {
                        callback.onFail(code, content);
                    }
                }
            });
        } else {
            if (code == CODE_RESULT_OK) {
                callback.onSuccess(content);
            } else {
                callback.onFail(code, content);
            }
        }
    }

    /**
     * Result receiver. On failure the second argument holds either an exception message, which can
     * be null, or the response text of a non-200 reply.
     */
    public interface Callback {

        void onSuccess(String data);

        void onFail(int code, String exception);
    }

    /**
     * Marker type: implementing it is the only thing that makes handleHttpCallback switch to the
     * main thread.
     */
    public interface MainThreadCallback extends Callback {

    }
}
