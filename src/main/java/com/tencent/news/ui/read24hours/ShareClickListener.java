/*
 * Click handler for the title bar share button that configures and opens the activity's share
 * dialog for the current item, then wires the share callback and snapshot provider into it.
 * TitleBarShareListener and SnapshotShareListener each hold this listener and reach the activity
 * through its hostActivity field.
 */
package com.tencent.news.ui.read24hours;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ShareClickListener implements View.OnClickListener {
    public final Read24HoursActivity hostActivity;

    public ShareClickListener(Read24HoursActivity read24HoursActivity) {
        this.hostActivity = read24HoursActivity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9481, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, read24HoursActivity);
        }
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9481, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        // The click body sits between the event collector's before and after calls, and the after
        // call runs even when sharing is skipped.
        EventCollector.getInstance().onViewClickedBefore(view);
        // Nothing is shown unless a share dialog exists and the activity reports sharing as
        // enabled.
        if (this.hostActivity.getShareDialog() != null && Read24HoursActivity.isShareEnabled(this.hostActivity)) {
            Read24HoursActivity.getShareDialogForItem(this.hostActivity).setShareItemInfo(this.hostActivity.mItem, Read24HoursActivity.getShareChannel(this.hostActivity));
            // One thumbnail array, built from the item with a null second argument, is passed to
            // both the hidden and the excluded option setters.
            String[] buildThumbArray = ShareThumbUtils.buildThumbArray(this.hostActivity.mItem, null);
            Read24HoursActivity.getShareDialogForHiddenOptions(this.hostActivity).setHiddenOptions(buildThumbArray);
            Read24HoursActivity.getShareDialogForExcludedOptions(this.hostActivity).setExcludedOptions(buildThumbArray);
            Read24HoursActivity.getShareDialogForShow(this.hostActivity).showWithParams(this.hostActivity, 102, Read24HoursActivity.getTitleBar(this.hostActivity).getShareBtn(), null, -1);
            Read24HoursActivity.getShareDialogForPageArea(this.hostActivity).setPageArea("titleBar");
            Read24HoursActivity.getShareDialogForCallback(this.hostActivity).setShareCallback(new TitleBarShareListener(this));
            Read24HoursActivity.getShareDialogForSnapshot(this.hostActivity).setShareParams(new SnapshotShareListener(this));
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
