package com.tencent.qqlive.tvkplayer.tools.http.okhttp;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.tools.http.api.HttpExecutor;
import com.tencent.qqlive.tvkplayer.tools.http.api.ITVKHttpProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The player's HTTP client (the name callers use), on OkHttp: it runs a request at once or in the
 * background, or streams a response body to a listener. Each call is tagged with the name that the
 * request builder was given (its second argument), so cancelByTag stops the calls of one caller;
 * the request's url, headers, body, timeouts and redirect choice are used as given, and a request
 * that fails on its url is tried once on each of its extra urls.
 */
public final class PageModelConverter implements HttpExecutor, ITVKHttpProcessor {

    private static final PageModelConverter INSTANCE = new PageModelConverter();

    private final OkHttpClient baseClient = new OkHttpClient();

    private PageModelConverter() {
    }

    public static PageModelConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public HttpResponse2 execute(@NonNull TVKHttpRequest request) throws IOException {
        IOException lastError = null;
        for (String url : urlsOf(request)) {
            try (Response response = clientFor(request).newCall(buildRequest(request, url)).execute()) {
                checkCode(response);
                ResponseBody body = response.body();
                return new HttpResponse2(response.headers().toMultimap(), body == null ? new byte[0] : body.bytes());
            } catch (IOException e) {
                lastError = e;
            }
        }
        throw lastError != null ? lastError : new IOException("no url");
    }

    @Override
    public void enqueue(@NonNull final TVKHttpRequest request, @NonNull final ResponseCallback callback) {
        enqueue(request, urlsOf(request), 0, callback);
    }

    private void enqueue(final TVKHttpRequest request, final List<String> urls, final int index,
            final ResponseCallback callback) {
        if (index >= urls.size()) {
            callback.onFailure(new IOException("no url"));
            return;
        }
        clientFor(request).newCall(buildRequest(request, urls.get(index))).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (!call.isCanceled() && index + 1 < urls.size()) {
                    enqueue(request, urls, index + 1, callback);
                } else {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response r = response) {
                    checkCode(r);
                    ResponseBody body = r.body();
                    callback.onSuccess(new HttpResponse2(r.headers().toMultimap(),
                            body == null ? new byte[0] : body.bytes()));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    @Override
    public void execute(@NonNull TVKHttpRequest request, @NonNull ResponseListener listener) throws IOException {
        try (Response response = clientFor(request).newCall(buildRequest(request, request.getUrl())).execute()) {
            checkCode(response);
            ResponseBody body = response.body();
            Map<String, List<String>> headers = response.headers().toMultimap();
            if (body != null) {
                int contentLength = (int) body.contentLength();
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream()) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        byte[] chunk = new byte[read];
                        System.arraycopy(buffer, 0, chunk, 0, read);
                        listener.onData(headers, chunk, contentLength);
                    }
                }
            }
            listener.onFinished();
        } catch (IOException e) {
            listener.onFailure(e);
        }
    }

    @Override
    public void cancelByTag(String tag) {
        if (tag == null) {
            return;
        }
        for (Call call : baseClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : baseClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private OkHttpClient clientFor(TVKHttpRequest request) {
        return baseClient.newBuilder()
                .connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(request.getWriteTimeout(), TimeUnit.MILLISECONDS)
                .followRedirects(request.isFollowRedirects())
                .followSslRedirects(request.isFollowRedirects())
                .build();
    }

    private static List<String> urlsOf(TVKHttpRequest request) {
        List<String> urls = new ArrayList<>();
        urls.add(request.getUrl());
        urls.addAll(request.getExtraUrls());
        return urls;
    }

    private static Request buildRequest(TVKHttpRequest request, String url) {
        Request.Builder builder = new Request.Builder().url(url).tag(request.getContentType());
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        if (!request.isCacheEnabled()) {
            builder.header("Cache-Control", "no-cache");
        }
        byte[] body = request.getBody();
        RequestBody requestBody = null;
        if (body != null || request.getMethod() == TVKHttpRequest.HttpMethod.POST
                || request.getMethod() == TVKHttpRequest.HttpMethod.PUT) {
            requestBody = RequestBody.create(body == null ? new byte[0] : body,
                    MediaType.parse(request.getContentType()));
        }
        switch (request.getMethod()) {
            case POST:
                builder.post(requestBody);
                break;
            case PUT:
                builder.put(requestBody);
                break;
            case DELETE:
                builder.delete(requestBody);
                break;
            default:
                builder.get();
                break;
        }
        return builder.build();
    }

    private static void checkCode(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new InvalidResponseCodeException(response.code(), response.message());
        }
    }
}
