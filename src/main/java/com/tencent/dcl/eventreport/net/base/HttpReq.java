package com.tencent.dcl.eventreport.net.base;

import com.google.gson.Gson;
import com.tencent.dcl.library.net.HttpParams;
import com.tencent.dcl.library.net.HttpPostParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a request of the event report API over HTTP on a background thread and hands the parsed JSON response,
 * or the error, to the request's callback.
 */
public class HttpReq {

    private static final int TIMEOUT_MS = 15000;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Gson GSON = new Gson();

    private IHttpReq httpReq;

    public HttpReq withHttpReq(IHttpReq httpReq) {
        this.httpReq = httpReq;
        return this;
    }

    public void execute() {
        final IHttpReq req = this.httpReq;
        if (req == null) {
            return;
        }
        EXECUTOR.execute(() -> run(req));
    }

    @SuppressWarnings("unchecked")
    private static void run(IHttpReq req) {
        JsonCallback<Object> callback = req.withCallback();
        HttpURLConnection connection = null;
        try {
            HttpParams params = req.withData();
            connection = (HttpURLConnection) new URL(buildUrl(req.withUrl(), params.getQueryParams())).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(params.getMethod());
            for (Map.Entry<String, String> header : params.getHeaderParams().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (params instanceof HttpPostParams) {
                HttpPostParams post = (HttpPostParams) params;
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", post.getContentType().mimeType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(post.getContent().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                if (callback != null) {
                    callback.onError(code, connection.getResponseMessage());
                }
                return;
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
            if (callback != null) {
                callback.onSuccess(GSON.fromJson(body, callback.getResponseType()));
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(-1, String.valueOf(e.getMessage()));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String buildUrl(String url, Map<String, String> query) throws Exception {
        if (query.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return sb.toString();
    }
}
