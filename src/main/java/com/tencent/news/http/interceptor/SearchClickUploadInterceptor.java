/*
 * Attaches search-click details (query id, doc id, position and query text) to POST request bodies
 * when search parameters were supplied at construction. Non-POST requests, and POST requests with
 * null parameters, pass through unchanged.
 */
package com.tencent.news.http.interceptor;

import com.tencent.news.model.pojo.SearchedNewsClickUploadParams;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

/**
 * 当搜索点击参数不为空时，添加到 POST 请求参数中。
 */
public class SearchClickUploadInterceptor implements RequestInterceptor {
    public SearchedNewsClickUploadParams searchParams;

    public SearchClickUploadInterceptor(SearchedNewsClickUploadParams params) {
        searchParams = params;
    }

    @Override
    public <T> CommandResult<T> intercept(RequestInterceptor.Chain<T> chain) {
        final TNRequest<T> request = chain.request();
        if (!(request.getConfig() instanceof TNRequest.PostRequest)) {
            return chain.proceed(request);
        }

        // With null searchParams the POST request still proceeds, only without the four fields;
        // this check must come before any field is read.
        if (searchParams != null) {
            final TNRequest.PostRequest<T> param = (TNRequest.PostRequest<T>) request.getConfig();

            param.addBodyParam("queryid", searchParams.queryId);
            param.addBodyParam("docid", searchParams.docId);
            param.addBodyParam("position", searchParams.position);
            param.addBodyParam("query", searchParams.queryString);
        }
        return chain.proceed(request);
    }
}
