/*
 * Loads the QUIC native library once and sends JSON POST requests over it. init loads the library
 * through QuicSoLoader and sets initialized only on success, so RequestTask uses plain HTTP until
 * then. sendRequest2 builds a request whose callback sends the body once the connection opens,
 * then collects the reply. The first data chunk is parsed as headers, later chunks form the body,
 * and onComplete decodes the body, gunzipping it when content-encoding is gzip. Outcomes reach the
 * TadQuicCallback with error type 1 for connect failures and 2 for failures after connecting.
 */
package com.tencent.ams.splash.http.quic;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.dsdk.core.mosaic.DKMosaicSoLoader;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.SplashHttpUtils;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.qqlive.modules.vb.tquic.impl.TnetConfig;
import com.tencent.qqlive.modules.vb.tquic.impl.TnetQuicRequest;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/** quic请求管理. */
public class QuicManager {
    private static final String TAG_TQUIC = "TadQuicService";
    public static final QuicManager INSTANCE = new QuicManager();
    // 标记是否初始化完成
    public boolean initialized;
    /**
     * Holds the version from a successful library load; loadErrorCode keeps the error code from a
     * failed load.
     */
    public int soVersion;
    public int loadErrorCode;

    public static QuicManager getInstance() {
        return INSTANCE;
    }

    public QuicManager() {
        new HashMap<>();
    }

    public synchronized void init(Context context) {
        // Only a successful load sets initialized, so a later init call tries again after a failed
        // load.
        if (initialized) {
            SLog.i(TAG_TQUIC, "init: is initialized");
            return;
        }
        SLog.i(TAG_TQUIC, "init start");
        QuicSoLoader.getInstance().loadSo(context,
                SplashConfig.getInstance().getQuicSoInfo(), new DKMosaicSoLoader.SoLoadListener() {
                    // Start time for this load, so the success and failure reports carry the load
                    // duration.
                    public long startTime;

                    @Override
                    public void onSoLoadStart() {
                        SLog.i(TAG_TQUIC, "onSoLoadStart");
                        startTime = System.currentTimeMillis();
                        SplashReporter2.getInstance().fillErrorCode(1880);
                    }

                    @Override
                    public void onSoLoadSuccess(int version) {
                        SLog.i(TAG_TQUIC, "onSoLoadSuccess: " + version);
                        soVersion = version;
                        initialized = true;
                        SplashReporter2.getInstance().fillKeysAndValues(
                                1881,
                                new String[]{"customType", "duration"},
                                new String[]{String.valueOf(version),
                                        String.valueOf(System.currentTimeMillis() - startTime)}
                        );
                    }

                    @Override
                    public void onSoLoadFailed(int error, Throwable exception) {
                        SLog.i(TAG_TQUIC, "onSoLoadFailed: " + error);
                        loadErrorCode = error;
                        SplashReporter2.getInstance().fillKeysAndValues(
                                1882,
                                new String[]{"errortype", "duration"},
                                new String[]{String.valueOf(error),
                                        String.valueOf(System.currentTimeMillis() - startTime)}
                        );
                    }
                });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public final TnetQuicRequest createRequest(int timeoutMillis,
                                          QuicManager.QuicRequestCallback callback) {
        // The same timeout bounds the connect, idle and total phases of the QUIC request.
        TnetConfig tnetConfig = new TnetConfig.Builder()
                .setCongestionType(2)
                .setConnectTimeoutMillis(timeoutMillis)
                .setIdleTimeoutMillis(timeoutMillis)
                .setTotalTimeoutMillis(timeoutMillis)
                .setQuicVersion(43)
                .build();
        TnetQuicRequest request =
                TnetQuicRequest.newTnetQuicRequest(callback, tnetConfig);
        // Asks for gzip bodies; onComplete decodes them when the reply's content-encoding header
        // is gzip.
        request.addHeaders("Accept-Encoding", "gzip");
        request.addHeaders("Compress", "gzip");
        return request;
    }

    /** 发送quic请求. */
    public void sendRequest2(String url, String jsonBody, int timeoutMillis, TadQuicCallback callback) {
        // Both early returns leave the callback without any call, not even onRequestStart.
        if (!AdCoreUtils.isHttpUrl(url)) {
            SLog.w(TAG_TQUIC, "sendRequest failed: not http url");
            return;
        }
        if (!isInitialized()) {
            SLog.w(TAG_TQUIC, "sendRequest failed: not initialized");
            return;
        }

        // The callback is built before the request exists, so it reaches the request through this
        // holder, which is filled after connecting starts.
        QuicManager.QuicRequestHolder requestHolder = new QuicRequestHolder();
        QuicManager.QuicRequestHolder.setUrl(requestHolder, url);
        TnetQuicRequest request =
                createRequest(timeoutMillis, new QuicRequestCallback(0, url) {
                    @Override
                    public void onConnected() {
                        SLog.i(TAG_TQUIC, "onConnectSuccess");
                        if (callback != null) {
                            callback.onConnectSuccess();
                        }
                        // The body is sent only once the connection is up, as the bytes of
                        // jsonBody in the platform default charset.
                        byte[] data = jsonBody.getBytes();
                        TnetQuicRequest request1 =
                                QuicManager.QuicRequestHolder.getRequest(requestHolder);
                        request1.sendRequest(data, data.length, true);
                    }

                    @Override
                    public void onSuccess(String response) {
                        SLog.i(TAG_TQUIC, "onRequestSuccess");
                        if (callback != null) {
                            callback.onRequestSuccess(response);
                        }
                    }

                    @Override
                    public void onFailed(int errorType, int errorCode) {
                        SLog.i(TAG_TQUIC, "onRequestFailed errorType=" + errorType
                                + " errorCode=" + errorCode);
                        if (callback != null) {
                            callback.onRequestFailed(errorType, errorCode);
                        }
                    }

                    @Override
                    public void onHeaderRecv(String header) throws Exception {
                        SLog.i(TAG_TQUIC, "onHeaderRecv: " + header);
                        super.onHeaderRecv(header);
                    }
                });
        // onRequestStart is called only after connectWithDomain returns.
        request.connectWithDomain(url);
        if (callback != null) {
            callback.onRequestStart();
        }
        QuicManager.QuicRequestHolder.setRequest(requestHolder, request);
    }

    /**
     * Collects one QUIC response and maps the library's low-level events onto the three abstract
     * outcome methods.
     */
    public abstract static class QuicRequestCallback extends TnetQuicRequest.Callback {
        public String url;
        public ByteArrayOutputStream responseBody;
        public boolean connected;
        public Map<String, String> headers;

        public QuicRequestCallback(int type, String url) {
            this.url = url;
        }

        @Override
        public void onDataRecv(byte[] bytes) throws Exception {
            // Null or empty chunks are ignored.
            if (bytes != null && bytes.length > 0) {
                if (responseBody == null) {
                    // Created on the first chunk, even when that chunk is the header block, so a
                    // non-null responseBody in onComplete means some data arrived.
                    responseBody = new ByteArrayOutputStream();
                }
                // While headers is null, the chunk is taken as the header block. onHeaderRecv
                // always assigns a map, even an empty one, so every later chunk is body.
                if (headers == null) {
                    String headerText = new String(bytes);
                    SLog.i(TAG_TQUIC, "onDataRecv: data=" + headerText + " url=" + url);
                    onHeaderRecv(headerText);
                } else {
                    responseBody.write(bytes);
                }
            }
        }

        @Override
        public void onClose(int errorCode, String errorStr) {
            SLog.i(TAG_TQUIC, "onClose: error_code=" + errorCode
                    + ", error_str=" + errorStr + " url=" + url);
        }

        @Override
        public void onComplete(int errorStream) {
            SLog.i(TAG_TQUIC, "onComplete: stream_error=" + errorStream + " url=" + url);
            // With no data received the request failed. Otherwise it counts as success, even when
            // decoding fails.
            if (responseBody != null) {
                // 请求成功，解析响应数据
                ByteArrayInputStream bais = null;
                InputStream is = null;
                String response = null;
                try {
                    String contentEncoding = getHeader("content-encoding");
                    if (!"gzip".equals(contentEncoding)) {
                        response = responseBody.toString("UTF-8");
                    } else {
                        bais = new ByteArrayInputStream(responseBody.toByteArray());
                        is = new GZIPInputStream(bais);
                        response = SplashHttpUtils.readStreamToString(is);
                    }
                } catch (Throwable e) {
                    // On a read or gunzip error, response stays null and onSuccess still runs with
                    // null, which QuicCallbackAdapter passes on as failure.
                    SLog.e(TAG_TQUIC, "read quic response error.", e);
                } finally {
                    // The collected body stream is closed here after one decode.
                    AdCoreUtils.closeQuietly(responseBody);
                    AdCoreUtils.closeQuietly(is);
                }
                onSuccess(response);
            } else {
                // 请求失败：已连接时为请求失败(2)，否则为连接失败(1)
                onFailed(connected ? 2 : 1, errorStream);
            }
        }

        @Override
        public void onConnect(int errorCode) {
            SLog.i(TAG_TQUIC, "onConnect: error_code=" + errorCode + " url=" + url);
            // A non-zero code fails with error type 1 before any body is sent.
            if (errorCode != 0) {
                SLog.i(TAG_TQUIC, "onConnect failed");
                onFailed(1, errorCode);
            } else {
                // 连接成功，可以启动流
                onConnected();
                // Set only after onConnected returns; onComplete uses it to choose error type 2
                // over 1.
                connected = true;
            }
        }

        @Override
        public void onHeaderRecv(String headers) throws Exception {
            // Parses the header block line by line and lowercases it in full, names and values
            // alike.
            this.headers = new HashMap<>();
            BufferedReader reader = new BufferedReader(new StringReader(headers));
            String headerLine = reader.readLine();
            while (headerLine != null) {
                // Only lines with exactly one colon are kept. For example, "Content-Encoding:
                // gzip" becomes content-encoding mapped to gzip, while a status line without a
                // colon or a value that contains a colon is dropped.
                String[] headerArray = headerLine.toLowerCase().split(":");
                if (headerArray.length == 2) {
                    this.headers.put(headerArray[0].trim(), headerArray[1].trim());
                }
                headerLine = reader.readLine();
            }
        }

        @Override
        public void onNetworkLinked() throws Exception {
            SLog.i(TAG_TQUIC, "onNetworkLinked url=" + url);
        }

        /** 获取响应头.
         * @param key key
         * @return value
         */
        public final String getHeader(String key) {
            // Keys must be lowercase to match. The result is null before headers arrive or for an
            // empty key.
            if (headers != null && !TextUtils.isEmpty(key)) {
                return headers.get(key);
            }
            return null;
        }

        public abstract void onFailed(int errorType, int errorCode);

        public abstract void onSuccess(String response);

        public abstract void onConnected();
    }

    /**
     * Mutable box that lets the anonymous callback reach a request assigned after the callback was
     * created.
     */
    public static class QuicRequestHolder {
        public String url;
        public TnetQuicRequest request;

        /**
         * Each setter returns the value it stores.
         */
        public static String setUrl(QuicRequestHolder holder, String url) {
            holder.url = url;
            return url;
        }

        public static TnetQuicRequest getRequest(QuicRequestHolder holder) {
            return holder.request;
        }

        public static TnetQuicRequest setRequest(QuicRequestHolder holder, TnetQuicRequest request) {
            holder.request = request;
            return request;
        }
    }
}
