/*
 * Handles a tap on the image currently shown in DetailPreViewActivity, reaching the activity
 * through the page callback it was built with. When SwitchHolder is enabled and the slide play
 * button, view pager, adapter and a TouchImageView page are all present, the tap switches
 * SwitchHolder off. It then updates the slide play animation, shows the button and lets the screen
 * sleep. In every other case the tap quits the activity.
 */
package com.tencent.news.ui.imagedetail;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.view.TouchImageView;
import com.tencent.news.utils.SwitchHolder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class DetailPreViewActivity$ImagePageCallback$ImageClickListener implements View.OnClickListener {
    public final DetailPreViewActivity$ImagePageCallback callback;

    public DetailPreViewActivity$ImagePageCallback$ImageClickListener(DetailPreViewActivity$ImagePageCallback imagePageCallback) {
        this.callback = imagePageCallback;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6817, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, imagePageCallback);
        }
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6817, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        // Each null and type check guards a dereference in the branch below. If any check fails,
        // the tap goes to quitActivity instead of doing part of the work.
        if (SwitchHolder.isEnabled() && this.callback.activity.slidePlayButton != null && this.callback.activity.viewPager != null && (this.callback.activity.viewPager.getCurrentView() instanceof TouchImageView) && this.callback.activity.adapter != null) {
            // Turning the switch off first means a later tap takes the quit branch, unless
            // something enables the switch again.
            SwitchHolder.setEnabled(false);
            DetailPreViewActivity.accessUpdateSlidePlayAnimation(this.callback.activity);
            this.callback.activity.slidePlayButton.setVisibility(0);
            ((TouchImageView) this.callback.activity.viewPager.getCurrentView()).slidePlayWithResetScake(false);
            // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; clearing it lets the screen
            // turn off again.
            this.callback.activity.getWindow().clearFlags(128);
        } else {
            this.callback.activity.quitActivity();
        }
        // Reached on both branches, including after quitActivity, so the collector gets the
        // matching after-click call for every handled tap.
        EventCollector.getInstance().onViewClicked(view);
    }
}
