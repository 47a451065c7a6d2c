/*
 * Exposes a finished request result as read-only accessors over a CommandResultBuilder, which it
 * keeps by reference, so later changes to the builder show through. Plain getters return builder
 * fields. Accessors that reach into the okhttp response return null, 0, -1 or an empty string when
 * no response or body was set. readBytes, getBodySource, getInputStream and readBody all draw from
 * the same response body, and close releases that response.
 */
package com.tencent.renews.network.base.command;

import androidx.annotation.NonNull;

import com.tencent.renews.network.base.okio.BufferQueuePipe;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Http请求命令结果
 */
public class CommandResult<R> {
    public CommandResultBuilder<R> builder;

    public CommandResult(@NonNull CommandResultBuilder<R> builder) {
        this.builder = builder;
    }

    /**
     * 关闭响应
     */
    public void close() {
        if (builder.response != null) {
            builder.response.close();
        }
    }

    /**
     * 获取结果builder
     */
    public CommandResultBuilder<R> getBuilder() {
        return builder;
    }

    public R getData() {
        return builder.data;
    }

    /**
     * Returns the builder's location field, which setResponse fills with a resource string on an
     * error code or a null response.
     */
    @Deprecated
    public String getExtra() {
        return builder.location;
    }

    public String getMessage() {
        return builder.message;
    }

    public TNRequest getRequest() {
        return builder.request;
    }

    public byte[] getBody() {
        return builder.body;
    }

    public BufferQueuePipe getStreamBody() {
        return builder.streamBody;
    }

    public String getContent() {
        return builder.content;
    }

    public Throwable getError() {
        return builder.error;
    }

    public HttpCode getHttpCode() {
        return builder.httpCode;
    }

    public com.tencent.okhttp3.MediaType getContentType() {
        return builder.response != null && builder.response.body() != null ? builder.response.body().contentType() : null;
    }

    public long getContentLength() {
        // Reports 0, not -1, when there is no response or body.
        return builder.response != null && builder.response.body() != null ? builder.response.body().contentLength() : 0;
    }

    public byte[] readBytes() throws IOException {
        if (builder.response != null && builder.response.body() != null) {
            return builder.response.body().bytes();
        } else {
            return null;
        }
    }

    public com.tencent.okio.BufferedSource getBodySource() {
        if (builder.response != null && builder.response.body() != null) {
            return builder.response.body().source();
        } else {
            return null;
        }
    }

    public void readBody() throws IOException {
        builder.fillBodyFromResponse();
    }

    public void clearBody() {
        // Replaces only streamBody with a new empty pipe sized by Segment.SIZE; body and content
        // keep their values.
        builder.setStreamBody(new BufferQueuePipe(com.tencent.okio.Segment.SIZE));
    }

    public String getStatusMessage() {
        return builder.response != null ? builder.response.message() : "";
    }

    public int getStatusCode() {
        // -1 means no response was set; setResponse separately treats an okhttp code of -1 as
        // USER_CANCELLED.
        return builder.response != null ? builder.response.code() : -1;
    }

    public String getHeader(String key) {
        return builder.response != null ? builder.response.header(key) : null;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return builder.response != null ? builder.response.headers().toMultimap() : null;
    }


    public InputStream getInputStream() {
        if (builder.response != null && builder.response.body() != null) {
            return builder.response.body().byteStream();
        } else {
            return null;
        }
    }
}
