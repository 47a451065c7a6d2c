/*
 * Proxy activity with nothing of its own to show. On creation it hands its launch intent to
 * TNMidasUtil.jumpToRealActivity, which starts the plugin activity with this class's name and then
 * finishes this one. Touch dispatch and configuration changes go to the superclass and are
 * reported to EventCollector. Each overridden method first asks PatchRedirectCenter for a
 * redirector under this class's id and its own method index. When one is returned, the call goes
 * to it and the rest of the method is skipped.
 */
package com.tencent.midas.jsbridge;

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
public class APWebJSBridgeActivity extends Activity {

    public APWebJSBridgeActivity() {
        // Only notifies a registered redirector; there is no default body for it to replace.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22637, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override // android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22637, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
        // Runs after super.onCreate so the activity is set up before the jump. jumpToRealActivity
        // finishes this activity after trying, unless it was already finishing.
        TNMidasUtil.jumpToRealActivity(this, getIntent());
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22637, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, motionEvent);
        }
        // The collector is told twice: before dispatch with a false result, and after with the
        // value the superclass returned, which is also returned to the caller.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override // android.app.Activity
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22637, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        // Reported only after the superclass has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }
}
