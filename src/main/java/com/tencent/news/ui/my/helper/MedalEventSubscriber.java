/*
 * Handles each MedalRedirectStub event from the bus by posting a MedalGuideShowTask on the
 * presenter's animation view. The task runs 200 ms later and plays the medal animation.
 */
package com.tencent.news.ui.my.helper;

import com.tencent.news.ui.medal.MedalRedirectStub;

import rx.functions.Action1;

public class MedalEventSubscriber implements Action1 {

    public final MedalGuidePresenter presenter;

    public MedalEventSubscriber(MedalGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        // The raw Action1 relies on the bus observable being typed to MedalRedirectStub; any other
        // object would fail this cast.
        onMedalEvent((MedalRedirectStub) o);
    }

    public void onMedalEvent(MedalRedirectStub param) {
        MedalGuidePresenter.getAnimationView(this.presenter).postDelayed(new MedalGuideShowTask(this), 200);
    }
}
