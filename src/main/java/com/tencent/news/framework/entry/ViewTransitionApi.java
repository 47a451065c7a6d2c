/*
 * Service interface marked @Api to start a view transition for a url, end it, and report whether
 * one is active.
 */
package com.tencent.news.framework.entry;

import android.view.View;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface ViewTransitionApi {
    void startTransition(View totalView, View startView, String url);
    void endTransition();

    boolean isActive();
}
