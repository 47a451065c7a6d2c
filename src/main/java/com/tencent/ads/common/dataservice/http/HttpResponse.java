package com.tencent.ads.common.dataservice.http;

import com.tencent.ads.common.dataservice.Response;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The answer to an HttpRequest: the HTTP status (0 when no answer came) and the answer's headers,
 * beside the result and error of every Response.
 */
public interface HttpResponse extends Response {

    int statusCode();

    List<NameValuePair> headers();
}
