/*
 * Changes how the parent delivers failures: a failed publish reaches the subscriber as an ordinary
 * value, a PublishWeiboResult carrying the HTTP code and the error message, followed by
 * onCompleted instead of onError. Success and cancellation keep the behaviour of
 * HttpResultSubscriber.
 */
package com.tencent.news.topic.pubweibo.request;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.pubweibo.pojo.PublishWeiboResult;

import rx.Subscriber;

/**
 * 请求失败时不回调 onError，而是把错误码和错误信息封装成 PublishWeiboResult 下发
 */
public class PublishWeiboSubscriber extends HttpResultSubscriber<PublishWeiboResult> {

    public PublishWeiboSubscriber(Subscriber subscriber,
                                  com.tencent.news.topic.pubweibo.request.RequestParser converter) {
        super(subscriber, converter);
        // The parent constructor has already run by this point. This redirector receives the
        // arguments but does not return early, so whatever super set up stays in place.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5214, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, subscriber, converter);
        }
    }

    @Override
    public void handleError(HttpThrowable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5214, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, throwable);
            return;
        }
        // The subscriber sees onNext then onCompleted even on failure, so observers must detect an
        // error by inspecting the code in the result.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(new PublishWeiboResult(
                    throwable.getHttpCode(),
                    throwable.getErrorMsg()));
            subscriber.onCompleted();
        }
    }
}
