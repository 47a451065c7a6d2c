/*
 * Proxy activity with no screen of its own. onCreate passes its launch intent to
 * TNMidasUtil.jumpToRealActivity, which starts the plugin activity named like this class and then
 * finishes this one. Touch events and configuration changes go to the superclass and are reported
 * to EventCollector. Each overridden method first looks up a redirector under this class's id and
 * its method index. A non-null redirector takes the call, and the rest of the method is skipped.
 */
package com.tencent.midas.proxyactivity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.midas.news.TNMidasUtil;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * @desc 跳转到真正的支付activity。
 */
public class APMidasPayProxyActivity extends Activity {

    public APMidasPayProxyActivity() {
        // Notification only; the constructor has no default body for the redirector to replace.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22644, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override // android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22644, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
        // getIntent() is handed over as is, after super.onCreate has run. The helper then finishes
        // this activity unless it is already finishing.
        TNMidasUtil.jumpToRealActivity(this, getIntent());
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22644, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, motionEvent);
        }
        // Reported both before and after dispatch. The second call carries the handled flag that
        // the superclass returned, and that flag is also the return value.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override // android.app.Activity
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22644, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        // Reported after the superclass has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }
}
