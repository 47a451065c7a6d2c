/*
 * Forwards each ready event from webViewReady to dispatchRender, which renders the detail page at
 * once or holds the render until onResume while paused.
 */
package com.tencent.news.module.webdetails.detailcontent;

import android.app.Activity;

import com.tencent.news.rx.ActivityWeakAction;

public class ResumeSubscriber extends ActivityWeakAction<Object> {

    private final AbsDetailContentManager owner;

    public ResumeSubscriber(AbsDetailContentManager contentManager, Activity activity) {
        super(activity);
        owner = contentManager;
    }

    @Override
    public void onValue(Object event) {

        AbsDetailContentManager.dispatchRender(owner, event);
    }
}
