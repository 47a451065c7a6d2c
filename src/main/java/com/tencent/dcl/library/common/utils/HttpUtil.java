/*
 * Sends HTTP GET, multipart form POST and JSON POST requests with HttpURLConnection, each built
 * and run inside a Runnable handed to ThreadManager.executeNetworkTask, so the public methods
 * return at once. Each of the three worker methods first builds its URL with appendParams, which
 * turns either a Bundle or a string map into an encoded query string through parseParam. It then
 * applies timeouts and headers, sends the request and reads the whole response body as UTF-8 text.
 * The status code and body, or the exception message, go to handleHttpCallback, which calls
 * onSuccess only for status 200 and onFail otherwise, switching to the main thread for
 * MainThreadCallback instances. The deprecated overloads and the HttpGetParams/HttpPostParams
 * entry points all lead into these three workers.
 */
package com.tencent.dcl.library.common.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.dcl.library.common.DclLog;
import com.tencent.dcl.library.common.log.impl.utils.FileUtils;
import com.tencent.dcl.library.net.HttpGetParams;
import com.tencent.dcl.library.net.HttpPostParams;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * 该工具类用于网络请求
 */
public class HttpUtil {

    public static final String TAG = "HttpUtils";

    /**
     * Used as both the connect timeout and the read timeout by overloads that take no timeout: 15
     * * 1000 = 15000 ms, so each phase may wait up to 15 s on its own.
     */
    public static final int DEFAULT_TIMEOUT = 15 * 1000;
    /** 请求成功状态码 */
    public static final int CODE_RESULT_OK = 200;
    /** 默认状态码 */
    public static final int CODE_DEFAULT = -1;
    /** 内存溢出状态码 */
    public static final int CODE_OUT_OF_MEMORY = -1000;

    /**
     * Written before BOUNDARY to open each multipart part, and on both sides of it to close the
     * body, which is the delimiter form multipart uses.
     */
    public static final String PREFIX = "--";

    /**
     * CRLF terminator used inside the multipart body and appended after every line the POST
     * methods read back.
     */
    public static final String LINE_END = "\r\n";

    /**
     * Charset name used for URL encoding, for decoding every response and for the JSON body bytes.
     */
    public static final String CHARSET = "utf-8";
    /**
     * Must match the boundary announced in the form request's Content-Type header, because the
     * body delimiters are built from this same constant.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static final String BOUNDARY = "--------httppostForm20200808";

    public static final String FORM_CONTENT_TYPE = "multipart/form-data";

    /**
     * Receives the outcome of one request: onSuccess with the body when the status is exactly 200,
     * otherwise onFail with the HTTP status, CODE_DEFAULT when no status was obtained, or
     * CODE_OUT_OF_MEMORY from postJson, together with the body or the exception message.
     */
    public interface Callback {

        void onSuccess(String response);

        void onFail(int errorCode, String errorMsg);
    }

    /**
     * 用于标记回调在主线程中执行的回调类
     */
    public interface MainThreadCallback extends Callback {

    }

    /**
     * get请求
     *
     * @param url      请求链接，里面若包含参数，params则可填null
     * @param params   请求参数，可为null，为null则将url作为参数发送
     * @param callback 请求回调，可为null，接口调用成功与否thread见{@link Callback#onSuccess(String)},{@link Callback#onFail(int, String)}
     * @deprecated 尽量使用{@link HttpUtil#get(String, HttpGetParams, Callback)}
     */
    @Deprecated
    @SuppressWarnings("WeakerAccess")
    public static void get(@NotNull String url, @Nullable Bundle params, int timeout, @Nullable Callback callback) {
        get(url, params, null, timeout, null, callback);
    }

    /**
     * GET请求
     *
     * @param url      url对象
     * @param params   请求参数，可为null，为null则将url作为参数发送
     * @param callback 请求是否成功的回调
     * @deprecated 尽量使用{@link HttpUtil#get(String, HttpGetParams, Callback)}
     */
    @Deprecated
    public static void get(@NotNull String url, @NotNull Bundle params,
                           @Nullable Callback callback) {
        get(url, params, DEFAULT_TIMEOUT, callback);
    }

    /**
     * Core GET worker behind every GET overload. A non-null Bundle supplies the query and
     * queryParams is then ignored; custom headers are set after the fixed options, so they can
     * replace them. The callback receives the result later, from the queued task.
     */
    public static void get(@NotNull String url, @Nullable Bundle params, @Nullable Map<String, String> queryParams,
                           int timeout, @Nullable Map<String, String> customHeaderParams, @Nullable Callback callback) {
        ThreadManager.getInstance().executeNetworkTask(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream inStream = null;
                int responseCode = CODE_DEFAULT;
                String responseMsg = "";
                try {
                    // Building the URL inside the try means an encoding or malformed-URL failure
                    // reaches onFail with CODE_DEFAULT instead of being thrown to the caller.
                    String appendedUrl = appendParams(url, params, queryParams);
                    DclLog.i(TAG, "get, appendedUrl: " + appendedUrl);
                    // This local URL shadows the String parameter url, which is last read on the
                    // line above.
                    URL url = new URL(appendedUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    //设置请求方式
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    //设置http请求头信息
                    if (customHeaderParams != null) {
                        for (Map.Entry<String, String> entry : customHeaderParams.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            conn.setRequestProperty(key, value);
                        }
                    }
                    //连接服务器
                    conn.connect();
                    //获取服务器响应状态码
                    responseCode = conn.getResponseCode();
                    //获取响应返回的数据
                    inStream = conn.getInputStream();
                    // For statuses of 400 and above HttpURLConnection throws from getInputStream,
                    // so the catch leaves responseCode holding that status with the exception text
                    // as message; otherwise the body is decoded as UTF-8 whatever charset the
                    // server declares.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, CHARSET));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine drops line terminators and nothing is added back, so a body with
                    // lines a and b arrives as the single string ab.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    responseMsg = sb.toString();
                } catch (OutOfMemoryError e) {
                    // OutOfMemoryError is an Error, not an Exception, so it needs its own catch;
                    // here it is reported with CODE_DEFAULT and the error's message.
                    responseCode = CODE_DEFAULT;
                    responseMsg = e.getMessage();
                } catch (final Exception e) {
                    e.printStackTrace();
                    responseMsg = e.getMessage();
                } finally {
                    // The stream and connection are released before the callback runs, so callback
                    // code never works with an open connection.
                    FileUtils.closeQuietly(inStream);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Reached after success and after every caught failure, so the caller hears about
                // the request once either way.
                handleHttpCallback(callback, responseCode, responseMsg);
            }
        });
    }

    /**
     * GET请求
     *
     * @param url      url对象
     * @param params   请求参数
     * @param callback 请求是否成功的回调
     */
    public static void get(@NotNull String url, @NotNull HttpGetParams params, @Nullable Callback callback) {
        get(url, null, params.getQueryParams(), params.getTimeout(), params.getHeaderParams(), callback);
    }

    /**
     * get请求
     *
     * @param url      请求链接，里面若包含参数，params则可填null
     * @param callback 请求回调，可为null，接口调用成功与否thread见{@link Callback#onSuccess(String)},{@link Callback#onFail(int, String)}
     * @deprecated 尽量使用{@link HttpUtil#get(String, HttpGetParams, Callback)}
     */
    @Deprecated
    @SuppressWarnings("unused")
    public static void get(@NotNull String url, @Nullable Callback callback) {
        get(url, null, DEFAULT_TIMEOUT, callback);
    }

    /**
     * Builds the request URL. The Bundle wins over the map when both are given, and the encoded
     * pairs are joined with "?" if the URL has none, "&" if it already has a query, or nothing if
     * it ends in "&" or there is nothing to add. Example: "/p" with a=1 gives "/p?a=1"; "/p?x=1"
     * gives "/p?x=1&a=1"; with no params "/p" becomes "/p?" while "/p?x=1" stays unchanged.
     */
    public static String appendParams(String url, Bundle params, Map<String, String> queryParams)
            throws UnsupportedEncodingException {
        final String paramStr;
        if (params != null) {
            paramStr = parseParam(params);
        } else {
            paramStr = parseParam(queryParams);
        }
        String appendChar = "?";
        if (url.contains("?")) {
            appendChar = "&";
            if (url.endsWith("&") || TextUtils.isEmpty(paramStr)) {
                appendChar = "";
            }
        }
        url = url + appendChar + paramStr;
        return url;
    }

    /**
     * POST请求
     *
     * @param url      url地址
     * @param params   请求参数
     * @param callback 请求回调
     */
    public static void post(@NotNull String url, @NotNull HttpPostParams params, @Nullable Callback callback) {
        // Dispatches on content type; if it is neither JSON nor FORM nothing is sent and the
        // callback is not called.
        if (params.getContentType() == HttpPostParams.ContentType.JSON) {
            // Passes null for the Bundle so the query comes from the params' string map.
            postJson(url, params.getContent(), params.getTimeout(), params.getHeaderParams(),
                    null, params.getQueryParams(), callback);
        } else if (params.getContentType() == HttpPostParams.ContentType.FORM) {
            postForm(url, params.getFormParams(),
                    null, params.getQueryParams(),
                    params.getTimeout(), params.getHeaderParams(), callback);
        }
    }

    /**
     * POST Form请求，可以用来post文件，这里先不支持
     *
     * @param url        请求路径
     * @param formParams 请求参数
     * @param callback   请求回调
     * @deprecated 尽量使用{@link HttpUtil#post(String, HttpPostParams, Callback)}
     */
    @Deprecated
    public static void postForm(@NotNull String url, @Nullable Map<String, String> formParams, @Nullable Bundle queryParams, int timeout, @Nullable Callback callback) {
        // No string query map and no extra headers; the queryParams Bundle still reaches
        // appendParams.
        postForm(url, formParams, queryParams, null, timeout, null, callback);
    }

    /**
     * POST Form请求，可以用来post文件，这里先不支持
     *
     * @param url        请求路径
     * @param formParams 请求参数
     * @param callback   请求回调
     * @deprecated 尽量使用{@link HttpUtil#post(String, HttpPostParams, Callback)}
     */
    @Deprecated
    public static void postForm(@NotNull String url, @Nullable Map<String, String> formParams,
                                @Nullable Callback callback) {
        // Defaults to no query parameters and the 15 s timeout.
        postForm(url, formParams, null, DEFAULT_TIMEOUT, callback);
    }

    /**
     * Core multipart form POST worker: each bodyMap entry becomes one text/plain part, query
     * params go into the URL as in GET, and the response lines are read back joined by CRLF.
     * Caller headers are applied after the fixed ones, so they can replace Content-Type or the
     * others.
     */
    public static void postForm(@NotNull String url, @Nullable Map<String, String> bodyMap, @Nullable Bundle queryBundle,
                                @Nullable Map<String, String> queryParamsMap, int timeout,
                                @Nullable Map<String, String> headers, @Nullable Callback callback) {
        ThreadManager.getInstance().executeNetworkTask(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                DataOutputStream ops = null;
                InputStream in = null;
                BufferedReader inputReader = null;
                int responseCode = CODE_DEFAULT;
                String responseMsg = "";
                try {
                    // As in GET, URL building sits inside the try, so its failures are reported
                    // through the callback.
                    String appendedUrl = appendParams(url, queryBundle, queryParamsMap);
                    URL url = new URL(appendedUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Charset", "utf-8");
                    conn.setRequestProperty("connection", "keep-alive");
                    // The boundary here has no leading "--"; the body writes PREFIX + BOUNDARY,
                    // which is the delimiter line this header implies.
                    conn.setRequestProperty("Content-Type", FORM_CONTENT_TYPE + ";" + "boundary=" + BOUNDARY); //设置表单类型和分隔符
                    conn.setDoOutput(true);//指示应用程序要将数据写入URL连接,其值默认为false（当需要上传时要改为true）
                    conn.setDoInput(true);//指示应用程序要从 URL 连接读取数据。
                    conn.setUseCaches(false); //不使用Cache
                    conn.setConnectTimeout(timeout);//连接超时时间
                    conn.setReadTimeout(timeout);// 读取超时时间
                    //设置http请求头信息
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            conn.setRequestProperty(key, value);
                        }
                    }
                    conn.connect();
                    //实例化表单输出对象，写入表单分隔标识
                    ops = new DataOutputStream(conn.getOutputStream());
                    StringBuilder sb = new StringBuilder();
                    //添加表单键值对数据
                    if (bodyMap != null) {
                        // The body starts with a CRLF that comes before the first delimiter line.
                        sb.append(LINE_END);
                        // For bodyMap {k=v} the body is CRLF, then --BOUNDARY, the
                        // Content-Disposition line with name="k", the Content-Type and
                        // Content-Transfer-Encoding lines, a blank line, v, CRLF, and finally
                        // --BOUNDARY--.
                        for (Map.Entry<String, String> entry : bodyMap.entrySet()) {
                            sb.append(PREFIX);
                            sb.append(BOUNDARY);
                            sb.append(LINE_END);
                            sb.append("Content-Disposition: form-data; name=\"")
                                    .append(entry.getKey())
                                    .append("\"")
                                    .append(LINE_END);
                            sb.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_END);
                            sb.append("Content-Transfer-Encoding: 8bit").append(LINE_END);
                            sb.append(LINE_END);
                            // Keys and values are inserted as they are, with no URL encoding.
                            sb.append(entry.getValue());
                            sb.append(LINE_END);
                        }
                        // Closing delimiter with PREFIX on both sides of BOUNDARY; when bodyMap is
                        // null nothing is appended at all and an empty body is sent.
                        sb.append(PREFIX);
                        sb.append(BOUNDARY);
                        sb.append(PREFIX);
                        sb.append(LINE_END);
                    }
                    ops.write(sb.toString().getBytes());
                    ops.flush();
                    responseCode = conn.getResponseCode();//调用此方法就不必再使用conn.connect()方法
                    in = conn.getInputStream();
                    inputReader = new BufferedReader(new InputStreamReader(in, CHARSET));
                    // Reuses the request builder for the response after clearing it.
                    sb.setLength(0);
                    String line;
                    while ((line = inputReader.readLine()) != null) {
                        // Unlike GET, each line gets CRLF appended, including the last, so a
                        // one-line body ok arrives as ok followed by CRLF.
                        sb.append(line).append(LINE_END);
                    }
                    responseMsg = sb.toString();
                } catch (Exception e) {
                    // As in GET, an error status makes getInputStream throw, so responseCode keeps
                    // the status and the message is the exception text.
                    responseMsg = e.getMessage();
                } finally {
                    FileUtils.closeQuietly(ops);
                    FileUtils.closeQuietly(in);
                    FileUtils.closeQuietly(inputReader);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // The result is handed on only after every stream and the connection are closed.
                handleHttpCallback(callback, responseCode, responseMsg);
            }
        });
    }

    /**
     * Encodes only String and String[] values; other value types are skipped. Array items are
     * joined with commas before encoding, so the commas are percent-encoded: ids=[a, b] gives
     * ids=a%2Cb. Pair order follows the Bundle's key iteration, and a null Bundle gives an empty
     * string.
     */
    public static String parseParam(Bundle params) throws UnsupportedEncodingException {
        if (params == null) {
            return "";
        }
        StringBuilder sbSb = new StringBuilder();
        boolean first = true;
        for (String key : params.keySet()) {
            Object obj = params.get(key);
            // The separator is added only for included values, so skipped keys leave no stray "&".
            if (obj instanceof String || obj instanceof String[]) {
                if (first) {
                    first = false;
                } else {
                    sbSb.append("&");
                }
                if (obj instanceof String[]) {
                    sbSb.append(URLEncoder.encode(key, CHARSET));
                    sbSb.append("=");
                    String[] valueArray = params.getStringArray(key);
                    if (valueArray != null) {
                        for (int i = 0; i < valueArray.length; i++) {
                            String value = i == 0 ? valueArray[i] : "," + valueArray[i];
                            sbSb.append(URLEncoder.encode(value, CHARSET));
                        }
                    }
                } else {
                    sbSb.append(URLEncoder.encode(key, CHARSET));
                    sbSb.append("=");
                    sbSb.append(URLEncoder.encode(params.getString(key), CHARSET));
                }
            }
        }
        return sbSb.toString();
    }

    /**
     * Map form of the Bundle version: every key and value is URL-encoded and pairs are joined by
     * "&" in the map's iteration order, so {a=1, b=x y} gives a=1&b=x+y; a null map gives an empty
     * string.
     */
    public static String parseParam(Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null) {
            return "";
        }
        StringBuilder sbSb = new StringBuilder();
        boolean first = true;
        for (String key : params.keySet()) {
            if (first) {
                first = false;
            } else {
                sbSb.append("&");
            }
            sbSb.append(URLEncoder.encode(key, CHARSET));
            sbSb.append("=");
            sbSb.append(URLEncoder.encode(params.get(key), CHARSET));
        }
        return sbSb.toString();
    }

    /**
     * POST Json请求
     *
     * @param url      请求路径
     * @param jsonObj  json数据
     * @param callback 请求回调
     * @deprecated 请使用{@link HttpUtil#postJson(String, String, Callback)}，分担序列化开销，使用该方法时，请监控下io耗时，必要时移入worker thread中
     */
    @Deprecated
    @SuppressWarnings("unused")
    public static void postJson(@NotNull String url, @NotNull JSONObject jsonObj, @Nullable Callback callback) {
        postJson(url, jsonObj.toString(), DEFAULT_TIMEOUT, null, callback);
    }

    /**
     * POST Json请求
     *
     * @param url      请求路径
     * @param jsonStr  json数据
     * @param callback 请求回调
     */
    public static void postJson(@NotNull String url, @NotNull String jsonStr, @Nullable Callback callback) {
        // Uses the 15 s timeout and no query parameters or extra headers.
        postJson(url, jsonStr, DEFAULT_TIMEOUT, null, callback);
    }

    /**
     * POST Json请求
     *
     * @param url      请求路径
     * @param jsonStr  json数据
     * @param callback 请求回调
     * @deprecated 尽量使用{@link HttpUtil#post(String, HttpPostParams, Callback)}
     */
    @Deprecated
    @SuppressWarnings("WeakerAccess")
    public static void postJson(@NotNull String url, @NotNull String jsonStr, int timeout,
                                @Nullable Bundle params, @Nullable Callback callback) {
        // The Bundle becomes the query; there are no headers and no string query map.
        postJson(url, jsonStr, timeout, null, params, null, callback);
    }

    /**
     * POST Json请求
     *
     * @param url      请求路径
     * @param jsonStr  json数据
     * @param callback 请求回调
     */
    public static void postJson(@NotNull String url, @NotNull String jsonStr, int timeout,
                                @Nullable Map<String, String> headers, @Nullable Bundle queryParams, @Nullable Map<String, String> queryParamsMap,
                                @Nullable Callback callback) {
        // Core JSON POST worker for every postJson overload and for post with JSON content: sends
        // jsonStr with JSON Content-Type and Accept headers, which a caller's headers map, applied
        // afterwards, can replace.
        ThreadManager.getInstance().executeNetworkTask(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                BufferedReader reader = null;
                DataOutputStream dos = null;
                InputStream inputStream = null;
                int responseCode = CODE_DEFAULT;
                String errorMsg = "";
                try {
                    String appendedUrl = appendParams(url, queryParams, queryParamsMap);
                    URL url = new URL(appendedUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    //设置http请求头信息
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            conn.setRequestProperty(key, value);
                        }
                    }
                    conn.connect();
                    String bodyStr = jsonStr;
                    // The full request body goes to the log.
                    DclLog.i(TAG, "doPost, bodyStr: " + bodyStr);
                    // Encoded explicitly as UTF-8, the same charset used to decode the response.
                    byte[] content = bodyStr.getBytes(CHARSET);
                    dos = new DataOutputStream(conn.getOutputStream());
                    dos.write(content);
                    dos.flush();
                    // The body is fully written and the stream closed before the status is
                    // requested.
                    dos.close();
                    responseCode = conn.getResponseCode();
                    inputStream = conn.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(inputStream, CHARSET));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Each line gets CRLF appended, as in postForm.
                        sb.append(line).append(LINE_END);
                    }
                    reader.close();
                    // On success this variable holds the response body that onSuccess receives.
                    errorMsg = sb.toString();
                } catch (OutOfMemoryError e) {
                    // Reported with CODE_OUT_OF_MEMORY so onFail can tell it apart from other
                    // failures, which carry CODE_DEFAULT or the HTTP status.
                    responseCode = CODE_OUT_OF_MEMORY;
                    errorMsg = e.getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMsg = e.getMessage();
                } finally {
                    FileUtils.closeQuietly(dos);
                    FileUtils.closeQuietly(inputStream);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                handleHttpCallback(callback, responseCode, errorMsg);
            }
        });
    }

    /**
     * Delivers one result. Only status 200 counts as success, so 201 or 204 go to onFail with the
     * body. MainThreadCallback instances are posted to the main thread; any other callback runs on
     * the thread that called this method, which for the request methods is the one running the
     * network task. A null callback makes this do nothing.
     */
    public static void handleHttpCallback(@Nullable Callback callback, int rspCode, String rspMsg) {
        if (callback != null) {
            if (callback instanceof MainThreadCallback) {
                ThreadManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rspCode == CODE_RESULT_OK) {
                            callback.onSuccess(rspMsg);
                        } else {
                            callback.onFail(rspCode, rspMsg);
                        }
                    }
                });
            } else {
                if (rspCode == CODE_RESULT_OK) {
                    callback.onSuccess(rspMsg);
                } else {
                    callback.onFail(rspCode, rspMsg);
                }
            }
        }
    }
}
