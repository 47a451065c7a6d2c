/*
 * Routes VideoUiEvent objects through one RxBus shared by the whole process. postEvent chooses
 * sticky or plain publishing from the event's stick flag. subscribeEvents attaches a callback that
 * receives both stored sticky events and later ones, delivered on the Android main thread. reset
 * clears the sticky events the bus holds. Each method first asks PatchRedirectCenter for a
 * redirector and, when one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.video.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;
import com.tencent.news.video.ui.event.VideoUiEvent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoUiEventBus {

    /**
     * Adapter between the Rx subscription and the caller's action; with a null action, events are
     * logged and then dropped.
     */
    public static class EventSubscriber implements Action1<VideoUiEvent> {
        public Action1<VideoUiEvent> action;

        public EventSubscriber(Action1<VideoUiEvent> callback) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18170, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, callback);
                return;
            }
            this.action = callback;
        }

        @Override
        public void call(VideoUiEvent event) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18170, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, event);
            } else {
                // The Rx entry point defers to onEvent, so the logging and the null check on
                // action live in one place.
                onEvent(event);
            }
        }

        public void onEvent(VideoUiEvent event) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18170, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, event);
                return;
            }
            VideoUiEventBus.log("receive event = %s", event);
            Action1<VideoUiEvent> emptyAction = this.action;
            if (emptyAction != null) {
                emptyAction.call(event);
            }
        }
    }

    /**
     * Holder idiom: bus is created when EventBusHolder is first touched, and class initialisation
     * runs once, so every caller shares one instance; if a redirector exists at that moment, bus
     * stays null.
     */
    public static class EventBusHolder {
        public static final RxBus bus;
        
        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18171, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2);
                bus = null;
            } else {
                bus = new RxBus();
            }
        }
    }

    public static void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18172, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            // Only the sticky events held by the shared bus are dropped here; existing
            // subscriptions are not touched.
            EventBusHolder.bus.removeAllStickyEvents();
        }
    }

    public static void postEvent(VideoUiEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18172, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, event);
            return;
        }
        // A null event is ignored rather than posted.
        if (event == null) {
            return;
        }
        // stick true goes through postSticky, which subscribeEvents reads back via
        // toObservableWithSticky so late subscribers still get it; false uses publish.
        if (event.stick) {
            EventBusHolder.bus.postSticky(event);
        } else {
            EventBusHolder.bus.publish(event);
        }
    }

    public static Subscription subscribeEvents(Action1<VideoUiEvent> action) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18172, (short) 2);
        if (redirector != null) {
            return (Subscription) redirector.redirect((short) 2, action);
        }
        // Events are narrowed to VideoUiEvent and moved to the main thread before the subscriber
        // runs; the caller keeps the returned Subscription and unsubscribes it to stop delivery.
        return EventBusHolder.bus.toObservableWithSticky(VideoUiEvent.class)
                                 .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoUiEventBus.EventSubscriber(action));
    }

    public static void log(String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18172, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, format, args);
        }
    }
}
