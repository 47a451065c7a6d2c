/*
 * Supplies an RxJava 1 transformer that ends any stream once a MainExitEvent appears on the
 * default RxBus. untilEventTransformer returns an anonymous Transformer. Its call method forwards
 * to applyTakeUntilEvent, which applies takeUntil with the one-shot exit stream from
 * observeFirstEvent. Each method first asks PatchRedirectCenter for a redirector and hands the
 * call to it when one is returned.
 */
package com.tencent.news.topic.recommend.ui.list.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.MainExitEvent;

import rx.Observable;

public class ListEventTransformers {

    /**
     * Builds a transformer that cuts any stream off when the main page exits.
     */
    public static <T> Observable.Transformer<T, T> untilEventTransformer() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28393, (short) 2);
        if (iPatchRedirector != null) {
            return (Observable.Transformer) iPatchRedirector.redirect((short) 2);
        }
        // The anonymous transformer captures no state, so each call yields an independent
        // transformer that behaves the same way.
        return new Observable.Transformer<T, T>() {
            {
                // The instance initializer only notifies a redirector of construction; there is no
                // other setup for it to skip.
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(28392, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this);
                }
            }

            public Observable<T> applyTakeUntilEvent(Observable<T> observable) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(28392, (short) 2);
                // takeUntil passes the source's items through unchanged, then completes the
                // downstream and unsubscribes from the source as soon as the exit stream emits.
                return iPatchRedirector2 != null ? (Observable) iPatchRedirector2.redirect((short) 2, this, observable) : observable.takeUntil(ListEventTransformers.observeFirstEvent());
            }

            @Override // rx.functions.Func1
            public Observable<T> call(Observable<T> observable) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(28392, (short) 3);
                // RxJava's compose() calls this Func1 method; without a redirector it only
                // forwards to applyTakeUntilEvent.
                return iPatchRedirector2 != null ? (Observable) iPatchRedirector2.redirect((short) 3, (Object) this, (Object) observable) : applyTakeUntilEvent(observable);
            }
        };
    }

    /**
     * Because the subscription is sticky, an exit event posted before subscribing still ends the
     * stream at once. take(1) completes the stream after the first event.
     */
    public static Observable<MainExitEvent> observeFirstEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28393, (short) 3);
        // Each call creates a new bus subscription, so every composed stream watches for the exit
        // event on its own.
        return iPatchRedirector != null ? (Observable) iPatchRedirector.redirect((short) 3) : RxBus.getDefault().toObservableWithSticky(MainExitEvent.class).take(1);
    }
}
