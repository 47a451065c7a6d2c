/*
 * Push guide for the app-wide push switch. canShow allows it only when
 * RemoteConfigValues.isPushGuideOptimised is true. createGuideView builds its view through
 * createSwitchView as a PushSwitchGuideView. Switching on enables push through PushSwitchHelper
 * and reports the change. Scheduling and display come from PushGuideBase.
 */
package com.tencent.news.ui.pushguide;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.pushguide.view.PushGuideBaseViewModeA;
import com.tencent.news.ui.pushguide.view.PushGuide;
import com.tencent.news.ui.pushguide.view.PushSwitchGuideView;
import com.tencent.news.ui.pushsetting.PushSwitchReporter;
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

public class PushSetGuideManager extends PushGuideBase {
    /**
     * Builds the switch view from the inherited context and fromPush flag; createGuideView returns
     * it unchanged.
     */
    public PushGuideBaseViewModeA createSwitchView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4017, (short) 5);
        if (redirector != null) {
            return (PushGuideBaseViewModeA) redirector.redirect((short) 5, this);
        }
        return new PushSwitchGuideView(this.context, this.fromPush);
    }

    public PushSetGuideManager(Activity activity, String str, boolean z) {
        super(activity, str, z);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4017, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, activity, str, Boolean.valueOf(z)});
            return;
        }
        // Set only on the path without a redirector, since a redirector causes an early return
        // before this line.
        this.tag = "PushSetGuideManager";
    }

    @Override
    public boolean canShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4017, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return RemoteConfigValues.isPushGuideOptimised();
    }

    @Override
    public void onSwitchOn(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4017, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
            return;
        }
        // Enables push before reporting, so the report runs after the new switch state is set; str
        // is not read.
        PushSwitchHelper.setPushEnabled(true);
        PushSwitchReporter.reportPushSwitch();
    }

    @Override
    public void onSwitchOff(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4017, (short) 8);
        // Apart from the redirect check, switching off takes no action here: push stays as it was
        // and nothing is reported.
        if (redirector != null) {
            redirector.redirect((short) 8, this, str);
        }
    }

    @Override
    public PushGuide createGuideView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4017, (short) 9);
        if (redirector != null) {
            return (PushGuide) redirector.redirect((short) 9, this);
        }
        return createSwitchView();
    }
}
