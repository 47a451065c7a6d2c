/*
 * Handles the title-bar share tap: once the activity has guest info and an item, it logs the
 * creator identifiers, fills and shows the share dialog, then attaches a snapshot provider.
 * Reporting hooks wrap the whole handler.
 */
package com.tencent.news.ui.cp;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.share.ShareDialog;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;
import java.util.Locale;

public class CpActivity$ShareClickListener implements View.OnClickListener {
    public final CpActivity activity;

    public CpActivity$ShareClickListener(CpActivity cpActivity) {
        this.activity = cpActivity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4175, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, cpActivity);
        }
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4175, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, v);
            return;
        }
        // The before and after reporting calls run on every unredirected click, even when no
        // dialog is shown.
        EventCollector.getInstance().onViewClickedBefore(v);
        // Both guestInfo and mItem must be set, and getShareDialog must return a dialog; otherwise
        // the click does nothing beyond reporting.
        if (!(this.activity.guestInfo == null || this.activity.mItem == null)) {
            ShareDialog shareDialog = this.activity.getShareDialog();
            if (shareDialog != null) {
                LogFacade.warnMessage("CpActivity", String.format(Locale.CHINA, "nick=%s, suid=%s，mediaId=%s", new Object[]{this.activity.guestInfo.getNick(), this.activity.guestInfo.suid, this.activity.guestInfo.getMediaid()}));
                shareDialog.setPageArea("titleBar");
                shareDialog.showShare(this.activity.mItem.getVideoVid(), null, this.activity.mItem, this.activity.rawSchema, this.activity.getChannelIdOrDefault());
                HashMap<Integer, Integer> customMap = new HashMap<>();
                customMap.put(Integer.valueOf(73), Integer.valueOf(73));
                shareDialog.setIconOverrides(customMap);
                // The snapshot provider is attached only after the dialog is shown; it reaches the
                // activity's video player through this listener.
                shareDialog.showWithAnimation(this.activity, 101, 1003);
                shareDialog.setShareParams(new CpActivity$ShareClickListener$SnapshotHandler(this));
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }
}
