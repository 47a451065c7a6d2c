/*
 * Second jump activity, started by NewsJumpActivity.launchInShell when a reused jump activity
 * receives a matched link. Creation goes through the full NewsJumpActivity.onCreate flow, so the
 * retargeted intent is classified and dispatched again. A later new intent only reaches
 * superOnNewIntent and is never re-dispatched or relaunched. Each method first consults
 * PatchRedirectCenter under class key 19820.
 */
package com.tencent.news.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class NewsJumpShellActivity extends NewsJumpActivity {

    public NewsJumpShellActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19820, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    /**
     * Runs the parent's full create flow, so the retargeted intent is classified and dispatched
     * like any jump link.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19820, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Skips NewsJumpActivity.onNewIntent, which would otherwise relaunch a matched link into this
     * same class again, so a new intent here is neither dispatched nor relaunched.
     */
    @Override
    public void onNewIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19820, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, intent);
            return;
        }
        superOnNewIntent(intent);
    }

    /**
     * Same before-and-after EventCollector reporting as the parent, wrapping the parent's
     * dispatch, which reports as well.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19820, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, motionEvent);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean handle = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, handle, false);
        return handle;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19820, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
