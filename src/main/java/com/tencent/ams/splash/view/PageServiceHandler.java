/*
 * Extends the core service handler with page-level hooks: intent URI handling, attaching and
 * detaching an activity, a page tag and a title bar factory.
 */
package com.tencent.ams.splash.view;

import android.app.Activity;
import android.content.Context;

import com.tencent.ams.adcore.view.AdCoreServiceHandler;

public interface PageServiceHandler extends AdCoreServiceHandler {

    @Override
    boolean handleIntentUri(Context context, String intentUri);

    void attachActivity(Activity activity);

    String getPageTag();

    CommonLPTitleBar createTitleBar(Context context);

    void detachActivity(Activity activity);

}
