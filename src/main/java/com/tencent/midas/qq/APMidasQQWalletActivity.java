/*
 * Turns its own launch into a hand-off by passing the launching intent to
 * TNMidasUtil.jumpToRealActivity as soon as it is created, and reports touch dispatch and
 * configuration changes to EventCollector. Each method first asks PatchRedirectCenter for a
 * redirector under the class key 22645 with its own short index. When one is returned, the call
 * and its arguments go to it and the default body below is skipped.
 */
package com.tencent.midas.qq;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.midas.news.TNMidasUtil;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class APMidasQQWalletActivity extends Activity {
    public APMidasQQWalletActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22645, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22645, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
        } else {
            // The Activity superclass must run onCreate before anything uses the activity, so the
            // hand-off comes after it.
            super.onCreate(bundle);
            TNMidasUtil.jumpToRealActivity(this, getIntent());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22645, (short) 4);
        if (redirector != null) {
            // The redirector's result is returned as the touch-handled flag, replacing the default
            // dispatch.
            return (Boolean) redirector.redirect((short) 4, this, event);
        }
        // The collector is told about the event twice: before dispatch with handled=false and the
        // trailing flag true, then after dispatch with the real result and the flag false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean handled = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handled, false);
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22645, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, configuration);
        } else {
            super.onConfigurationChanged(configuration);
            EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
        }
    }
}
