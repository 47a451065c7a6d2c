/*
 * POST request that sends a caller-set JSON string, defaulting to an empty object, with a UTF-8
 * JSON content type.
 */
package com.tencent.news.live.common.customservice.http;

import com.tencent.okhttp3.MediaType;
import com.tencent.okhttp3.Request;
import com.tencent.okhttp3.RequestBody;
import com.tencent.renews.network.base.command.TNRequest;

/**
 * 封装一个Json形式的Request.
 *
 */
public class JsonRequest<T> extends TNRequest.PostRequest<T> {
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");

    public String body = "{}";

    public JsonRequest(String cgiUrl) {
        super(cgiUrl);
    }

    @Override
    public RequestBody createBodyParam() {
        return RequestBody.create(JSON_MEDIA_TYPE, getBody());
    }

    @Override
    public Request toOkRequest(Request.Builder requestBuilder) {
        // The body is rebuilt from the current string at this point, so a withBody call made after
        // construction still reaches the OkHttp request.
        setBody(RequestBody.create(JSON_MEDIA_TYPE, getBody()));
        return super.toOkRequest(requestBuilder);
    }

    /**
     * Returns this so the body can be set in a chain.
     */
    public JsonRequest<T> withBody(String body) {
        this.body = body;
        return this;
    }

    public final String getBody() {
        return body;
    }
}
