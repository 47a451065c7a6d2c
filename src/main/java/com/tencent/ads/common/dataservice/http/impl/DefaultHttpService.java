package com.tencent.ads.common.dataservice.http.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.RequestHandler;
import com.tencent.ads.common.dataservice.Response;
import com.tencent.ads.common.dataservice.http.HttpRequest;
import com.tencent.ads.common.dataservice.http.HttpResponse;
import com.tencent.ads.common.dataservice.http.HttpService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Runs HttpRequests on the given executor, one Task each. The handler hears the start at once on
 * the calling thread, then the finish (a result came) or the failure on the main thread. An
 * aborted request is not reported any more.
 */
public class DefaultHttpService implements HttpService {

    private static final int DEFAULT_TIMEOUT = 15000;

    private final Executor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ConcurrentHashMap<HttpRequest, Task> running = new ConcurrentHashMap<>();

    public DefaultHttpService(Context context, Executor executor) {
        this.executor = executor;
    }

    public Task createTask(HttpRequest request, RequestHandler<HttpRequest, HttpResponse> handler) {
        return new Task(request, handler);
    }

    @Override
    public void exec(HttpRequest request, RequestHandler<HttpRequest, HttpResponse> handler) {
        Task task = createTask(request, handler);
        running.put(request, task);
        if (handler != null) {
            handler.onRequestStart(request);
        }
        executor.execute(task);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void exec(Request request, RequestHandler<Request, Response> handler) {
        exec((HttpRequest) request, (RequestHandler<HttpRequest, HttpResponse>) (RequestHandler) handler);
    }

    @Override
    public void abort(HttpRequest request, RequestHandler<HttpRequest, HttpResponse> handler,
            boolean mayInterrupt) {
        Task task = running.get(request);
        if (task != null && task.handler == handler && running.remove(request, task)) {
            task.cancel(mayInterrupt);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void abort(Request request, RequestHandler<Request, Response> handler,
            boolean mayInterrupt) {
        abort((HttpRequest) request, (RequestHandler<HttpRequest, HttpResponse>) (RequestHandler) handler,
                mayInterrupt);
    }

    @Override
    public Response execSync(Request request) {
        Task task = createTask((HttpRequest) request, null);
        task.startTime = SystemClock.elapsedRealtime();
        return task.doInBackground();
    }

    /**
     * One request's run: doInBackground makes one attempt at requestUrl() and turns the answer
     * into a response through makeResponse; subclasses change the url, the attempts or the parsing.
     */
    public class Task implements Runnable {

        public final HttpRequest req;
        public final RequestHandler<HttpRequest, HttpResponse> handler;
        public long startTime;
        private volatile boolean cancelled;
        private volatile Thread worker;

        public Task(HttpRequest request, RequestHandler<HttpRequest, HttpResponse> handler) {
            this.req = request;
            this.handler = handler;
        }

        public String requestUrl() {
            return req.url();
        }

        public HttpResponse doInBackground(Void... params) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(requestUrl()).openConnection();
                int timeout = req.timeout() > 0 ? req.timeout() : DEFAULT_TIMEOUT;
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setRequestMethod(req.method() == null ? "GET" : req.method());
                List<NameValuePair> headers = req.headers();
                if (headers != null) {
                    for (NameValuePair header : headers) {
                        connection.addRequestProperty(header.getName(), header.getValue());
                    }
                }
                InputStream input = req.input();
                if (input != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        copy(input, out);
                    }
                }
                int statusCode = connection.getResponseCode();
                InputStream in = statusCode >= 400 ? connection.getErrorStream()
                        : connection.getInputStream();
                byte[] body = null;
                if (in != null) {
                    if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                        in = new GZIPInputStream(in);
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream stream = in) {
                        copy(stream, out);
                    }
                    body = out.toByteArray();
                }
                List<NameValuePair> responseHeaders = new ArrayList<>();
                for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    for (String value : entry.getValue()) {
                        responseHeaders.add(new BasicNameValuePair(entry.getKey(), value));
                    }
                }
                return makeResponse(statusCode, body, responseHeaders);
            } catch (Throwable e) {
                return new BasicHttpResponse(0, null, null, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /**
         * A 2xx answer has its body as result; any other has no result and its status as error.
         */
        public HttpResponse makeResponse(int statusCode, byte[] result, List<NameValuePair> headers) {
            if (statusCode / 100 == 2) {
                return new BasicHttpResponse(statusCode, result, headers, null);
            }
            return new BasicHttpResponse(statusCode, null, headers, "http status " + statusCode);
        }

        void cancel(boolean mayInterrupt) {
            cancelled = true;
            Thread thread = worker;
            if (mayInterrupt && thread != null) {
                thread.interrupt();
            }
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            worker = Thread.currentThread();
            startTime = SystemClock.elapsedRealtime();
            final HttpResponse response;
            try {
                response = doInBackground();
            } finally {
                worker = null;
            }
            if (cancelled || handler == null) {
                running.remove(req, this);
                return;
            }
            mainHandler.post(() -> {
                running.remove(req, this);
                if (cancelled) {
                    return;
                }
                if (response.result() != null) {
                    handler.onRequestFinish(req, response);
                } else {
                    handler.onRequestFailed(req, response);
                }
            });
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
