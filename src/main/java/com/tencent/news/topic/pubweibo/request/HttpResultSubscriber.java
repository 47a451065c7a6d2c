/*
 * Adapts the callbacks of an HTTP request listener into an Rx Subscriber. On success the response
 * is converted by a RequestParser when one is set, then emitted as one onNext followed by
 * onCompleted. An error is wrapped in an HttpThrowable and sent to onError, and a cancellation
 * only completes the stream. Each listener callback delegates to a public handle method, so a
 * subclass can change how one outcome is delivered by overriding just that handler. Every method
 * first asks PatchRedirectCenter for a redirector under its own index; when one is returned, the
 * arguments go to it and the body is skipped.
 */
package com.tencent.news.topic.pubweibo.request;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.HttpCode;

import rx.Subscriber;

public class HttpResultSubscriber<T> implements HttpRecvListener {
    public Subscriber<? super T> subscriber;
    public com.tencent.news.topic.pubweibo.request.RequestParser converter;

    /**
     * A null converter is stored as null, which makes onHttpRecvOK pass the raw response object to
     * handleResult unconverted.
     */
    public HttpResultSubscriber(Subscriber<? super T> subscriber, RequestParser converter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5213, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, subscriber, converter);
            return;
        }
        this.converter = new com.tencent.news.topic.pubweibo.request.DefaultRequestParser();
        this.subscriber = subscriber;
        this.converter = converter;
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5213, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, cacheHttpRequest);
            return;
        }
        handleCancel(cacheHttpRequest);
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, final String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5213, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, cacheHttpRequest, httpCode, message);
            return;
        }
        // Bundles the request, code and message so that onError, or an overriding handleError, can
        // read all three.
        final HttpThrowable throwable = new HttpThrowable(cacheHttpRequest, httpCode, message);
        handleError(throwable);
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5213, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, cacheHttpRequest, data);
            return;
        }
        // A null response body triggers no callback at all: the subscriber gets neither onNext nor
        // onCompleted. With a parser, its parse output is emitted. Without one, data is cast
        // unchecked to T, so a wrong type only shows up where the subscriber uses the value.
        if (data != null) {
            if (converter != null) {
                handleResult(this.converter.parse(cacheHttpRequest, data));
            } else {
                handleResult((T) data);
            }
        }
    }

    /**
     * 请求取消不需要回调
     */
    public void handleCancel(CacheHttpRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5213, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, request);
            return;
        }
        // Cancellation ends the stream with onCompleted and no value, so subscribers must handle
        // completion without any preceding onNext.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onCompleted();
        }
    }

    /**
     * 请求失败回调
     */
    public void handleError(HttpThrowable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5213, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, throwable);
            return;
        }
        // Dropped silently if the subscriber has already unsubscribed.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onError(throwable);
        }
    }

    /**
     * 请求结果回调
     */
    public void handleResult(T result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5213, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, result);
            return;
        }
        // Emits exactly one value and then completes. The isUnsubscribed guard drops the result if
        // the subscriber left before the response arrived.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(result);//回调结果
            subscriber.onCompleted();
        }
    }
}
