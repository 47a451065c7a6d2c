/*
 * Minimal activity that shows the mini card test layout and reports touch and configuration events
 * to EventCollector around the standard Activity handling. Each override first offers the call to
 * a PatchRedirectCenter redirector, which replaces the body when present.
 */
package com.tencent.ilive.uicomponent.minicardcomponent.test;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardLayouts;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class MiniCardTestActivity extends Activity {

    public MiniCardTestActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33255, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public View getRootContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33255, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this);
        }
        // Finds the root only after onCreate has set the content view; before that it returns
        // null.
        return findViewById(ResIds.rootContainer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33255, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout has to be set here so that getRootContainer can find its view later.
        setContentView(MiniCardLayouts.testActivity);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33255, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, ev);
        }
        // EventCollector is called twice: before dispatch with a false result and true as the last
        // flag, then after dispatch with the real handled result and false, so the second call can
        // report what super returned.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33255, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // The change is reported only after the framework has applied it through super.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
