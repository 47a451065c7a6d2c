package com.tencent.ads.common.dataservice.http;

import com.tencent.ads.common.dataservice.Request;

import java.io.InputStream;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * An HTTP request of the data services: method, body (null for none), headers and the timeout of
 * one attempt in milliseconds (0 or less: the service's default).
 */
public interface HttpRequest extends Request {

    String method();

    InputStream input();

    List<NameValuePair> headers();

    int timeout();
}
