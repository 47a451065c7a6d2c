/*
 * Hands its own launch over at once by giving the launching intent to
 * TNMidasUtil.jumpToRealActivity from onCreate, and reports touch dispatch and configuration
 * changes to EventCollector. Every method first looks up a redirector in PatchRedirectCenter using
 * class key 22646 and a per-method short index. If one exists, it receives the call and arguments
 * and the default body is not run.
 */
package com.tencent.midas.wx;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.midas.news.TNMidasUtil;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class APMidasWXPayActivity extends Activity {
    public APMidasWXPayActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22646, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22646, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
        } else {
            // super.onCreate has to run first, since the platform requires it before the activity
            // is used.
            super.onCreate(bundle);
            TNMidasUtil.jumpToRealActivity(this, getIntent());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22646, (short) 4);
        if (redirector != null) {
            // Whatever the redirector returns becomes the result of dispatch.
            return (Boolean) redirector.redirect((short) 4, this, event);
        }
        // The collector sees the event before dispatch (handled=false, last flag true) and again
        // afterwards with the actual handled value and the last flag false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean handled = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handled, false);
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22646, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, configuration);
        } else {
            super.onConfigurationChanged(configuration);
            EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
        }
    }
}
