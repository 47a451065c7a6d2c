/*
 * Adapts the camera manager's auto-focus to an Observable subscription, so each subscriber
 * triggers one focus attempt that reports through its own forwarder.
 */
package com.tencent.news.album.camera;

import rx.Observable;
import rx.Subscriber;

public class AutoFocusOnSubscribe implements Observable.OnSubscribe {
    public final CameraManager cameraManager;

    public AutoFocusOnSubscribe(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void call(Object o) {
        // Raw OnSubscribe hands an untyped subscriber, which is cast and routed to the typed
        // overload.
        subscribe((Subscriber) o);
    }

    public void subscribe(Subscriber<? super Boolean> subscriber) {
        cameraManager.autoFocus(new AutoFocusForwarder(this, subscriber));
    }
}
