package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.qqlive.modules.vb.tquic.export.QuicRequest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http2.ConnectionShutdownException;

/**
 * desc: QUIC的拦截器，先出现先执行，
 * quic1 -> intercept1 -> quic2 -> intercept2->get
 * 合并 okhttp3.internal.http.RetryAndFollowUpInterceptor, okhttp3.BridgeInterceptor
 */

public class VBQUICRetryAndFollowUpInterceptor implements Interceptor {

    /**
     * Taken from the QuicRequest at the start of each intercept(). The redirect and retry checks
     * read their policy from it, so they rely on intercept() having run first.
     */
    private OkHttpClient okHttpClient;
    /**
     * Max number of redirects and retries for one request.
     */
    private static final int MAX_FOLLOW_UPS = 20;
    private static final String sPROPFIND = "PROPFIND";

    /**
     * 307/308 keep the method and are followed only for GET and HEAD. 300-303 may turn the method
     * into GET.
     */
    private List<Integer> redirectResponseCodeList = Arrays.asList(308, 307);
    private List<Integer> movedResponseCodeList = Arrays.asList(300, 301, 302, 303);

    /**
     * volatile because VBQUICManager.cancel() writes it from another thread while the loop in
     * intercept() reads it on every pass.
     */
    private volatile boolean canceled;

    /**
     * Redirects are followed only when all of these hold: the client allows redirects, Location is
     * present and resolves against the request URL, and any change of scheme is permitted by
     * followSslRedirects().
     */
    private boolean checkWhetherCanRedirect(Response response) {
        // 业务定义不允许重定向
        if (!okHttpClient.followRedirects()) {
            return false;
        }

        String location = response.header("Location");
        if (location == null) {
            return false;
        }
        HttpUrl url = response.request().url().resolve(location);

        // url can not redirect
        if (url == null) {
            return false;
        }

        // Most redirects don't include SSL schemes, so only check
        // if they do.
        boolean saveSchemes = url.scheme()
                .equals(response.request().url().scheme());

        // 协议不同并且业务定义不支持ssl在重定向中
        if (!saveSchemes && !okHttpClient.followSslRedirects()) {
            return false;
        }
        return true;
    }


    /**
     * Returns the next request, or null when the response should be returned as is. Only 300-303,
     * 307, 308, 408 and 503 can produce a follow-up.
     */
    private Request followUpRequest(Response priorResponse) throws IOException {
        if (priorResponse == null) {
            throw new IllegalStateException();
        }

        int statusCode = priorResponse.code();
        final String requestMethod = priorResponse.request().method();
        if (redirectResponseCodeList.contains(statusCode)) {
            // 308 and 307 can only follow up with method GET/HEAD
            if (!requestMethod.equals("GET") && !requestMethod.equals("HEAD")) {
                return null;
            }

            return obtainRedirectUrlFromResponse(requestMethod, priorResponse);
        } else if (movedResponseCodeList.contains(statusCode)) {
            return obtainRedirectUrlFromResponse(requestMethod, priorResponse);
        } else if (408 == statusCode) {
            return obtainRequestFromTimeoutIfNeeded(priorResponse);
        } else if (503 == statusCode) {
            return obtainRequestFromHttpUnavailable(priorResponse);
        }

        return null;
    }

    /**
     * Only a SocketTimeoutException raised before the request was sent is treated as recoverable.
     * Protocol errors and all other exceptions go back to the caller.
     */
    private boolean isRecoverable(IOException e, boolean requestSendStarted) {
        // 协议问题不会进入quic 重试，直接回传给quic
        if (e instanceof ProtocolException) {
            return false;
        }

        // 是否为连接空闲超时，TODO 此处可进行优化
        if (e instanceof InterruptedIOException) {
            //判断是否为transferTimeOut
            return e instanceof SocketTimeoutException && !requestSendStarted;
        }

        // 其他异常不重试
        return false;
    }

    /**
     * Checks run in this order: the client allows retries, the body can be sent again, and the
     * exception is recoverable.
     */
    private boolean recover(IOException e, boolean requestSendStarted, Request userRequest) {
        // The application layer has forbidden retries.
        if (!okHttpClient.retryOnConnectionFailure()) return false;

        // We can't send the request body again.
        if (requestSendStarted && requestIsUnrepeatable(e, userRequest)) return false;

        // This exception is fatal.
        if (!isRecoverable(e, requestSendStarted)) return false;

        // For failure recovery, use the same route selector with a new connection.
        return true;
    }

    private boolean requestIsUnrepeatable(IOException e, Request userRequest) {
        return userRequest.body() != null && userRequest.body().isOneShot()
                || e instanceof FileNotFoundException;
    }

    /**
     * @param response        okhttp3 Response
     * @param defaultDuration the default retry time duration.
     * @return 获取Retry-After the value
     */
    private int retryAfter(Response response, int defaultDuration) {
        // Only a plain decimal number of seconds is read. A missing header gives defaultDuration,
        // and any other form, such as an HTTP date, gives Integer.MAX_VALUE, which both the 408
        // and 503 paths treat as no retry.
        String s = response.header("Retry-After");

        if (s == null) return defaultDuration;

        // currently ignores a HTTP-date, and assumes any non int 0 value is in delay seconds.
        if (s.matches("\\d+")) {
            return Integer.valueOf(s);
        }

        return Integer.MAX_VALUE;
    }

    /**
     * 503 HTTP_UNAVAILABLE
     * @return the same request when Retry-After is 0, otherwise null
     */
    private Request obtainRequestFromHttpUnavailable(Response userResponse) {
        // We attempted to retry and got another 503. Give up.
        if (userResponse.priorResponse() != null
                && userResponse.priorResponse().code() == 503) {
            return null;
        }

        // A missing Retry-After counts as MAX_VALUE here. A 503 is therefore retried once, and
        // only when the header is exactly 0.
        if (retryAfter(userResponse, Integer.MAX_VALUE) == 0) {
            return userResponse.request();
        }

        return null;
    }

    /**
     * 408 HTTP_CLIENT_TIMEOUT
     * The server took too long to respond to the request
     *
     * @return the request to retry, or null
     */
    private Request obtainRequestFromTimeoutIfNeeded(Response userResponse) {
        // The application layer has directed us not to retry the request.
        if (!okHttpClient.retryOnConnectionFailure()) {
            return null;
        }

        // We attempted to retry and got another timeout. Give up.
        if (userResponse.priorResponse() != null
                && userResponse.priorResponse().code() == 408) {
            return null;
        }

        // This default is the opposite of the 503 case: a missing Retry-After counts as 0, so a
        // 408 without the header is retried once.
        if (retryAfter(userResponse, 0) > 0) {
            return null;
        }

        return userResponse.request();
    }

    /**
     * @param method       Response Request method
     * @param userResponse okhttp Response
     * @return redirect request
     */
    private Request obtainRedirectUrlFromResponse(String method, Response userResponse) {
        if (!checkWhetherCanRedirect(userResponse)) {
            return null;
        }

        String location = userResponse.header("Location");
        HttpUrl url = userResponse.request().url().resolve(location);


        Request.Builder requestBuilder = userResponse.request().newBuilder();
        // Most redirects don't include a request body.
        if (HttpMethod.permitsRequestBody(method)) {
            final boolean maintainBody = method.equals(sPROPFIND);
            if (!method.equals(sPROPFIND)) {
                // Can not redirect with body, so change POST as GET.
                requestBuilder.method("GET", null);
            } else {
                RequestBody requestBody = maintainBody ? userResponse.request().body() : null;
                requestBuilder.method(method, requestBody);
            }

            // Drop the request body if the request body is omitted.
            // As have been redirect by GET, drop all the request body params.
            if (!maintainBody) {
                requestBuilder.removeHeader("Transfer-Encoding");
                requestBuilder.removeHeader("Content-Length");
                requestBuilder.removeHeader("Content-Type");
            }
        }

        // When redirecting across hosts, drop all authentication headers.
        if (!sameConnection(userResponse, url)) {
            requestBuilder.removeHeader("Authorization");
        }

        return requestBuilder.url(url).build();
    }

    /**
     * @param followCount 已经重试的次数
     * @param request     请求
     * @param response    响应
     * @throws ProtocolException 超出重试次数
     */
    private void throwExceptionWhenException(int followCount, Request request, Response response) throws ProtocolException {
        // followCount is raised once for each follow-up request, so the 21st follow-up (count >
        // 20) throws ProtocolException.
        if (followCount > MAX_FOLLOW_UPS) {
            throw new ProtocolException("Too many follow-up requests: " + followCount);
        }
    }

    /**
     * abort judge sameConnection ports and schemes
     *
     * @param response okhttp Response
     * @param url      redirect Url
     * @return 是否为同一个连接,true or false
     */
    private boolean sameConnection(Response response, HttpUrl url) {
        HttpUrl userUrl = response.request().url();
        return userUrl.host().equals(url.host())
                && userUrl.port() == url.port()
                && userUrl.scheme().equals(url.scheme());

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //为了获取当前请求的QuicRequest 拿OkhttpCall 拿OkHttpClient 创建新的OkHttpCall，也便于取消请求
        QuicRequest quicRequest = request.tag(QuicRequest.class);
        // The tag links the OkHttp request to its QuicRequest. That request supplies the client
        // and lets cancel() reach this interceptor.
        if (quicRequest == null || quicRequest.getClient() == null) {
            throw new IllegalStateException("new request must set tag VBQUICConnectionWrapper first");
        }

        // Registered so that VBQUICManager.cancel() can set canceled and end the loop below.
        quicRequest.setInterceptor(this);

        okHttpClient = quicRequest.getClient();
        VBQUICBridgeInterceptor vbQuicBridgeInterceptor = new VBQUICBridgeInterceptor(okHttpClient.cookieJar());

        Response priorResponse = null;
        int followUpCount = 0;

        while (!canceled){
            Response response;

            //无响应优先，先重试再重定向，继续执行上面的重定向拿response,将响应码给okhttpCall,执行okhttpCall的回调
            try {
                response = vbQuicBridgeInterceptor.intercept(chain);
            }catch (IOException ioException){
                // 先进行是否需要重试的判断
                //有response的会抛出异常,继续向上抛 Exception
                boolean requestSendStarted = !(ioException instanceof ConnectionShutdownException);
                // Failures that cannot be recovered are rethrown to the caller; a recoverable one
                // starts the next pass.
                if (!recover(ioException, requestSendStarted, request)) throw ioException;
                // 重试时不走下面需要response的流程
                continue;
            }

            // The previous response is attached without its body, so the 408/503 checks can see
            // that the prior attempt already got the same code.
            if (priorResponse != null) {
                response = response.newBuilder()
                        .priorResponse(
                                priorResponse.newBuilder()
                                        .body(null)
                                        .build())
                        .build();
            }

            priorResponse = response;

            // break 出循环的条件
            // 1. 重定向逻辑判断为false:没有follow  2. 发生异常，需要向上抛出异常
            try {
                request = followUpRequest(response);
            } catch (IOException e) {
                throw e;
            }

            if (request == null) {
                return response;
            }

            // 重定向或者重试，判断throwExceptionWhenException后，重新分发请求
            Util.closeQuietly(response.body());

            followUpCount++;
            throwExceptionWhenException(followUpCount, request, response);

        }

        // Reached only when the canceled flag was set, either before the first pass or between
        // passes.
        throw new IOException("Canceled");
    }

    public void setCanceled(boolean isCancel){
        canceled = isCancel;
    }
}
