/*
 * Handles the share button of the article gallery. It decides whether the current picture's
 * original image still needs downloading and passes that flag to the activity's share dialog. It
 * then sets the dialog's item, shows it at the title bar's share button and attaches a
 * ShareSnapshotProvider for screenshot sharing. It reads imageItems, currentIndex, shareDialog and
 * titleBar straight from the owning activity and forces portrait orientation.
 */
package com.tencent.news.ui.imagedetail;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.utils.ShareExtraParams;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final NewsDetailImgGalleryActivity owner;

    public ShareClickListener(NewsDetailImgGalleryActivity newsDetailImgGalleryActivity) {
        this.owner = newsDetailImgGalleryActivity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6937, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsDetailImgGalleryActivity);
        }
    }

    @Override
    public void onClick(View view) {
        String str;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6937, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        // An empty URL is used when there are no pictures, when currentIndex is past the end, or
        // when the entry is null.
        if (this.owner.imageItems == null || this.owner.imageItems.size() <= 0 || this.owner.currentIndex >= this.owner.imageItems.size()) {
            str = "";
        } else {
            ImageDetailItem imageDetailItem = this.owner.imageItems.get(this.owner.currentIndex);
            if (imageDetailItem != null) {
                str = imageDetailItem.getImageOrigUrl();
            } else {
                str = "";
            }
        }
        // True only for a non-empty URL while not roaming and with no local file yet. For example,
        // a URL whose file already exists gives false.
        boolean z = !(str == null || "".equals(str) || NetStatusHelper.isRoaming() || new File(this.owner.getImgFilePath(str)).exists());
        this.owner.shareDialog.setExtraJson(ShareExtraParams.buildExtraParams(z, false, true, this.owner.currentIndex));
        this.owner.shareDialog.setShareItemInfo(this.owner.mItem, this.owner.mPageJumpType);
        this.owner.shareDialog.showAtView(this.owner, 0, this.owner.titleBar.getShareBtn());
        this.owner.shareDialog.setShareParams(new ShareSnapshotProvider(this));
        // 1 is SCREEN_ORIENTATION_PORTRAIT, set after the dialog is shown.
        this.owner.setRequestedOrientation(1);
        EventCollector.getInstance().onViewClicked(view);
    }
}
