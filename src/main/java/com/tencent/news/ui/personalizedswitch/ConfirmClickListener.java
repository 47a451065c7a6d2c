/*
 * Handles a tap on the confirm button of a PersonalizedSwitchOpenEnsureView. It asks
 * PrivacyRecommendController to turn personalized recommendation on, passing a
 * ConfirmResultCallback that holds this listener, and then removes the owning view at once without
 * waiting for the result.
 */
package com.tencent.news.ui.personalizedswitch;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.privacy.PrivacyRecommendController;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ConfirmClickListener implements View.OnClickListener {
    /**
     * ConfirmResultCallback reads the channel key through this reference, so the key stays
     * reachable after the view has been removed from its parent.
     */
    public final PersonalizedSwitchOpenEnsureView owner;

    public ConfirmClickListener(PersonalizedSwitchOpenEnsureView ensureView) {
        this.owner = ensureView;
        // The field is assigned before the redirector check, so it is set whether or not a
        // redirector takes the constructor arguments.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11999, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, ensureView);
        }
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11999, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, v);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(v);
        // The callback is created before the view is removed, and removal does not wait for the
        // request to finish.
        PrivacyRecommendController.INSTANCE.applyPersonalizedSwitch(true, new ConfirmResultCallback(this));
        ViewUtils.removeViewSafely(this.owner);
        EventCollector.getInstance().onViewClicked(v);
    }
}
