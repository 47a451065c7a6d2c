/*
 * Mutable, chainable holder for everything a request produced: parsed data, error, text or byte
 * body, stream pipe, HttpCode and the raw okhttp response. setResponse must run first, because it
 * classifies the status into an HttpCode and fills error details. fillBodyFromResponse then reads
 * the body only when that code is STATUS_OK. build wraps this same instance, so a CommandResult
 * reflects any setter calls made after it was built.
 */
package com.tencent.renews.network.base.command;

import com.tencent.news.network.NetworkResIds;
import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.base.okio.BufferQueuePipe;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Http请求命令结果
 */
public class CommandResultBuilder<T> {

    public T data;

    public Throwable error;

    public String content;

    @Deprecated
    public String location;

    public String message;

    public HttpCode httpCode;

    public byte[] body;

    public BufferQueuePipe streamBody;

    public TNRequest request;

    public com.tencent.okhttp3.Response response;


    public CommandResultBuilder(TNRequest request) {
        this.request = request;
    }

    public CommandResultBuilder() {

    }

    /**
     * Ignores its argument and only returns this for chaining.
     */
    public CommandResultBuilder<T> setFlag(boolean flag) {
        return this;
    }

    public CommandResultBuilder<T> setData(T data) {
        this.data = data;
        return this;
    }

    public CommandResultBuilder<T> setError(Throwable error) {
        this.error = error;
        return this;
    }

    public CommandResultBuilder<T> setContent(String content) {
        this.content = content;
        return this;
    }

    public CommandResultBuilder<T> setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public CommandResultBuilder<T> setStreamBody(BufferQueuePipe body) {
        this.streamBody = body;
        return this;
    }

    @Deprecated
    public CommandResultBuilder<T> setLocation(String location) {
        this.location = location;
        return this;
    }

    public CommandResultBuilder<T> setMessage(String msg) {
        this.message = msg;
        return this;
    }

    public CommandResultBuilder<T> setHttpCode(HttpCode code) {
        this.httpCode = code;
        return this;
    }

    /**
     * Codes 200 or 206 give STATUS_OK and -1 gives USER_CANCELLED. Any other code, such as 404,
     * gives ERROR_RESPONSE_ERROR with an IOException and the message "okResponse.code 404". A null
     * response gives ERROR_NET_ACCESS without setting error. This method clears no field that was
     * set earlier.
     */
    public CommandResultBuilder<T> setResponse(com.tencent.okhttp3.Response response) {
        this.response = response;
        if (response != null) {
            if (response.code() == HttpURLConnection.HTTP_OK
                    || response.code() == HttpURLConnection.HTTP_PARTIAL) {
                setHttpCode(HttpCode.STATUS_OK);
            } else if (response.code() == -1) {
                setHttpCode(HttpCode.USER_CANCELLED);
            } else {
                setHttpCode(HttpCode.ERROR_RESPONSE_ERROR);
                setError(new IOException(NetSystem.getApplication().getString(NetworkResIds.primaryResId)));
                setMessage("okResponse.code " + response.code());
                setLocation(NetSystem.getApplication().getString(NetworkResIds.primaryResId));
            }
        } else {
            setHttpCode(HttpCode.ERROR_NET_ACCESS);
            setMessage("okResponse process error");
            setLocation(NetSystem.getApplication().getString(NetworkResIds.primaryResId));
        }
        return this;
    }

    /**
     * Swaps in the given body by rebuilding the response through newBuilder; with no response set
     * it does nothing.
     */
    public CommandResultBuilder<T> setRequestBody(com.tencent.okhttp3.ResponseBody requestBody) {
        if (response != null) {
            com.tencent.okhttp3.Response.Builder responseBuilder = this.response.newBuilder();
            responseBuilder.body(requestBody);
            this.response = responseBuilder.build();
        }
        return this;
    }

    public com.tencent.okhttp3.Response getResponse() {
        return response;
    }

    /**
     * 必须在子线程中执行
     */
    public void fillBodyFromResponse() throws IOException {
        // Needs request set (the one-argument constructor) and a response whose code mapped to
        // STATUS_OK; any other code leaves body and content untouched.
        if (httpCode != HttpCode.STATUS_OK) {
            return;
        }

        // Branch order: a string parser wins and reads text; otherwise a bytes parser reads bytes;
        // otherwise, with no bytes parser, text is read. Example: with both parsers null and
        // content null, the third branch reads text; with a string parser and content already set,
        // nothing is read.
        if (content == null && request.getParser() != null) {
            content = response.body().string();
        } else if (body == null && request.getBytesParser() != null) {
            body = response.body().bytes();
        } else if (content == null && request.getBytesParser() == null) {
            content = response.body().string();
        }
    }

    /**
     * 构建成品CommandResult
     *
     * @return CommandResult
     */
    public CommandResult<T> build() {
        return new CommandResult<>(this);
    }
}
