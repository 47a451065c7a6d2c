/*
 * Holds the outcome of the text-size guide dialog as two flags, both false after the local
 * constructor runs. TextSizeGuideHelper sets one flag from a button handler and publishes the
 * instance on RxBus. Each member first asks PatchRedirectCenter for a redirector under id 28543;
 * if one is returned, that redirector handles the call and the field is not touched.
 */
package com.tencent.news.textsize;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GuideState {

    /**
     * Becomes true when the user picks the negative ("先不了") button in showGuideDialog.
     */
    public boolean dismissedLater;

    /**
     * Becomes true when the user picks the positive ("去设置") button, before navigation to the font
     * size page starts.
     */
    public boolean goToSettings;

    public GuideState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28543, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        dismissedLater = false;
        goToSettings = false;
    }

    public boolean isGoToSettings() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28543, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return goToSettings;
    }

    public boolean isDismissedLater() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28543, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return dismissedLater;
    }

    public void setGoToSettings(boolean goToSettings) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28543, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, goToSettings);
            return;
        }
        this.goToSettings = goToSettings;
    }

    public void setDismissedLater(boolean dismissedLater) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28543, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dismissedLater);
            return;
        }
        this.dismissedLater = dismissedLater;
    }
}
