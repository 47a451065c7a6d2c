/*
 * Rx subscriber that turns each emitted PayResultEvent into one of three abstract callbacks,
 * onSucceeded, onFailed or onCancelled, and keeps the event's extras in resultBundle. onNext casts
 * to PayResultEvent and delegates to handleResult. handleResult, onCompleted and onError each
 * unsubscribe afterwards when isUnsubscribeAtOnce returns true, so by default the subscriber stops
 * after its first result.
 */
package com.tencent.news.ui.my.wallet;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.event.PayResultEvent;

import rx.Subscriber;

public abstract class RechargeSubscriber extends Subscriber {
    public Bundle resultBundle;

    public RechargeSubscriber() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22737, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Defaults to true; a subclass can return false to keep receiving later events.
     */
    public boolean isUnsubscribeAtOnce() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22737, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, this)).booleanValue();
        }
        return true;
    }

    public abstract void onCancelled();

    public abstract void onFailed(String str);

    @Override // rx.Observer
    public void onCompleted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22737, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        } else if (isUnsubscribeAtOnce()) {
            unsubscribe();
        }
    }

    @Override // rx.Observer
    public void onError(Throwable th) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22737, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, th);
        } else if (isUnsubscribeAtOnce()) {
            unsubscribe();
        }
    }

    @Override // rx.Observer
    public void onNext(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22737, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, obj);
        } else {
            handleResult((PayResultEvent) obj);
        }
    }

    public abstract void onSucceeded(Bundle bundle);

    /**
     * A null event is ignored without unsubscribing. Code 0 calls onSucceeded with the extras, 1
     * calls onFailed with a fixed message, and 2 or any other code calls onCancelled; for example,
     * code 5 counts as a cancel.
     */
    public void handleResult(PayResultEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22737, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, event);
            return;
        }
        if (event == null) {
            return;
        }
        this.resultBundle = event.extras;
        int i = event.code;
        if (i == 0) {
            onSucceeded(this.resultBundle);
        } else if (i != 1) {
            if (i != 2) {
                onCancelled();
            } else {
                onCancelled();
            }
        } else {
            onFailed("充值失败");
        }
        if (isUnsubscribeAtOnce()) {
            unsubscribe();
        }
    }
}
