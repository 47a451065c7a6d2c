/*
 * Lets callers run a Runnable each time a TextSizeEventSubscriber instance is published on the
 * default RxBus. subscribeTextSizeChange builds an anonymous Action1: its call method forwards to
 * onTextSizeChanged, which runs the captured runnable. The returned Subscription is the caller's
 * handle, and unsubscribing it stops the callbacks. Both the outer class (id 28532) and the
 * anonymous action (id 28531) first defer to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.textsize;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 用于分发和订阅字号变化事件的类。
 */
public class TextSizeEventSubscriber {

    public TextSizeEventSubscriber() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28532, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static Subscription subscribeTextSizeChange(final Runnable runnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28532, (short) 3);
        if (redirector != null) {
            return (Subscription) redirector.redirect((short) 3, runnable);
        }
        // Only events whose type is TextSizeEventSubscriber reach the action. The event object is
        // passed along, but the runnable ignores it.
        return RxBus.getDefault().toObservable(TextSizeEventSubscriber.class)
                .subscribe(new Action1<TextSizeEventSubscriber>() {
                    {
                        // The instance initializer only consults the redirector; apart from the
                        // captured runnable, the action keeps no state.
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28531, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, runnable);
                        }
                    }

                    @Override
                    public void call(TextSizeEventSubscriber textSizeEventSubscriber) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28531, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, textSizeEventSubscriber);
                            return;
                        }
                        onTextSizeChanged(textSizeEventSubscriber);
                    }

                    public void onTextSizeChanged(TextSizeEventSubscriber textSizeEventSubscriber) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28531, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, textSizeEventSubscriber);
                            return;
                        }
                        // No scheduler is applied here, so the runnable runs on whatever thread
                        // RxBus delivers the event on.
                        runnable.run();
                    }
                });
    }

}
