package com.tencent.ams.adcore.network;

import android.text.TextUtils;

import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.data.AdCoreHttpRequest;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.SLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * The ad core's network calls: createUrl puts parameters on a url, httpGetXml fetches an XML
 * document. The parameter cipher of the ad server is not known here: parameters meant to be
 * encrypted are sent url-encoded like the others.
 */
public class AdCoreInternetService {

    private static final String TAG = "AdCoreInternetService";
    private static final int RETRY_COUNT = 3;

    public AdCoreInternetService() {
    }

    /**
     * Appends the parameters (url-encoded, in the map's order) to the url's query; the request id
     * only names the request in the log.
     */
    public static String createUrl(String url, Map<String, String> params, boolean needEncrypt,
            String requestId) {
        if (url == null) {
            url = "";
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        boolean first = url.indexOf('?') < 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            builder.append(first ? '?' : '&');
            first = false;
            builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        SLog.d(TAG, "createUrl, requestId: " + requestId + ", encrypt: " + needEncrypt);
        return builder.toString();
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Fetches and parses the request's XML answer: a Document, or an ErrorCode (504 when no answer
     * came, 502 when it could not be read). With the retry parameter on, a failed fetch is tried
     * again up to three times in all, each retry carrying its number as "rt".
     */
    public static Object httpGetXml(AdCoreHttpRequest request) {
        if (request == null || TextUtils.isEmpty(request.getUrl())) {
            return new ErrorCode(ErrorCode.EC505, ErrorCode.EC505_MSG);
        }
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            return new ErrorCode(ErrorCode.EC504, ErrorCode.EC504_MSG);
        }
        String url = createUrl(request.getUrl(), request.getDataMap(), request.isNeedEncryptData(),
                request.getReqId());
        int attempts = request.isNeedRetryParam() ? RETRY_COUNT : 1;
        Object result = null;
        for (int i = 0; i < attempts; i++) {
            String attemptUrl = i > 0 ? url + (url.indexOf('?') < 0 ? "?" : "&") + "rt=" + i : url;
            result = fetchXml(attemptUrl, request);
            if (result instanceof Document) {
                return result;
            }
        }
        return result;
    }

    private static Object fetchXml(String url, AdCoreHttpRequest request) {
        HttpURLConnection connection = null;
        byte[] body;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            connection.setInstanceFollowRedirects(true);
            if (!TextUtils.isEmpty(request.getUa())) {
                connection.setRequestProperty("User-Agent", request.getUa());
            }
            if (connection.getResponseCode() / 100 != 2) {
                return new ErrorCode(ErrorCode.EC504, ErrorCode.EC504_MSG);
            }
            try (InputStream in = connection.getInputStream()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                body = out.toByteArray();
            }
        } catch (Throwable e) {
            SLog.d(TAG, "httpGetXml failed: " + e);
            return new ErrorCode(ErrorCode.EC504, ErrorCode.EC504_MSG);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (Throwable ignored) {
            }
            return factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body));
        } catch (Throwable e) {
            return new ErrorCode(ErrorCode.EC502, ErrorCode.EC502_MSG);
        }
    }
}
