/*
 * Listens for FocusEvent posts on the RxBus and turns each one into a call to the abstract
 * onFocusChanged on the Android main thread. start subscribes and keeps the Subscription in a
 * field. stop (through unsubscribe) disposes of it and clears the field, after which no more
 * events reach the subclass. Subclasses supply only onFocusChanged.
 */
package com.tencent.news.topic.topic.controller;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.event.FocusEvent;
import com.tencent.news.publish.api.PublishInfo;
import com.tencent.news.rx.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class FocusEventSubscriber implements PublishInfo {
    /**
     * The live bus subscription while started. It is null before start and after unsubscribe.
     */
    public Subscription subscription;

    public FocusEventSubscriber() {
        // The redirector is only notified here. The constructor has no further body either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12524, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 订阅
     */
    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12524, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        subscribeFocusEvent();
    }

    public void stop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12524, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        unsubscribe();
    }

    public void subscribeFocusEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12524, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // observeOn moves delivery to the main thread, so onFocusChanged can touch views even when
        // the event was posted from another thread.
        subscription = RxBus.getDefault().toObservable(FocusEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12523, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, FocusEventSubscriber.this);
                        }
                    }

                    @Override
                    public void call(Object object) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12523, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, object);
                            return;
                        }
                        onFocusEvent((FocusEvent) object);
                    }

                    public void onFocusEvent(FocusEvent event) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12523, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, event);
                            return;
                        }
                        // A null event is dropped without calling onFocusChanged.
                        if (event == null) return;
                        // Only status 1 counts as followed and only flag 1 asks for animation. Any
                        // other value, such as status 0 or 2, means not followed.
                        boolean isFocus = (event.status == 1);
                        boolean shouldAnim = (event.flag == 1);
                        // Animation is passed on only for a follow. Status 1 with flag 1 gives
                        // (true, true); status 0 with flag 1 gives (false, false).
                        onFocusChanged(isFocus, isFocus && shouldAnim);
                    }
                });
    }

    /**
     * Called on the main thread for each non-null FocusEvent. shouldAnim is never true when
     * isFocus is false.
     */
    public abstract void onFocusChanged(boolean isFocus, boolean shouldAnim);

    /**
     * 取消订阅
     */
    public void unsubscribe() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12524, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The isUnsubscribed check makes a repeated unsubscribe, or stop after unsubscribe, do
        // nothing further. The field is cleared in every case.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
