/*
 * Opens the guest page's share dialog. It builds a map of icon overrides, fills the dialog with an
 * item converted from the guest's info and the activity's channel, then shows it. It attaches a
 * snapshot provider that is created once per activity and reused on later taps, and reports the
 * click.
 */
package com.tencent.news.ui.guest;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;

public class ShareClickListener implements View.OnClickListener {
    public final GuestActivity guestActivity;

    public ShareClickListener(GuestActivity guestActivity) {
        this.guestActivity = guestActivity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4372, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, guestActivity);
        }
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4372, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        // Keys equal their values, and putting the same pair again leaves the map unchanged. For
        // example, the current user with the remote switch on gets keys 56, 57, 58 and 73; another
        // user with the switch off gets only 73.
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        if (GuestInfoUtils.isCurrentUser(GuestActivity.getGuestInfo(this.guestActivity))) {
            hashMap.put(57, 57);
            hashMap.put(56, 56);
            hashMap.put(58, 58);
        }
        if (RDConfig.getLegacySwitch("remove_pull_back_btn", false)) {
            hashMap.put(56, 56);
            hashMap.put(58, 58);
        }
        hashMap.put(73, 73);
        ShareDialog shareDialog = this.guestActivity.getShareDialog();
        shareDialog.setPageArea("titleBar");
        shareDialog.showShare("", null, MediaModelConverter.updateItemFromGuestInfo(GuestActivity.getGuestInfo(this.guestActivity)), "", ((AbsDetailActivity) this.guestActivity).mChlid);
        shareDialog.setIconOverrides(hashMap);
        shareDialog.showWithAnimation(this.guestActivity, 101, 1002);
        // The helper is stored on the activity, so only the first tap creates a
        // ShareSnapshotCallback. Later taps hand the same one to the dialog.
        if (GuestActivity.getShareHelper(this.guestActivity) == null) {
            GuestActivity.setShareHelper(this.guestActivity, new ShareSnapshotCallback(this));
        }
        shareDialog.setShareParams(GuestActivity.getShareHelper(this.guestActivity));
        new ReportBuilder("boss_guest_action_click").report();
        EventCollector.getInstance().onViewClicked(view);
    }
}
