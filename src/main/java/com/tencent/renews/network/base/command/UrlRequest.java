package com.tencent.renews.network.base.command;

/**
 * Builder of a plain request to a URL, sent as a GET.
 *
 * @param <T> 请求返回值
 */
public class UrlRequest<T> extends TNRequest.GetRequest<T> {

    public UrlRequest(String url) {
        super(url);
    }
}
