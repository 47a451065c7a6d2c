/*
 * Click handler for the title-bar share button of the video detail page. On click it takes the
 * controller's current detail item, sets up a ShareSheetDialog for it (title, vid, share info,
 * excluded and hidden options) and shows it anchored to the clicked view. It then attaches a
 * ShareDismissListener and a SnapshotShareCallback, both of which reach back to the controller
 * through this listener. Clicks are reported to EventCollector before and after handling,
 * including when there is no detail item.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.share.sharedialog.ShareSheetDialog;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ShareButtonListener implements View.OnClickListener {
    public final KkVideoDetailBaseController controller;

    public ShareButtonListener(KkVideoDetailBaseController kkVideoDetailBaseController) {
        this.controller = kkVideoDetailBaseController;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10845, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, kkVideoDetailBaseController);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10845, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        Item detailItem = this.controller.getDetailItem();
        if (detailItem != null) {
            // Assumes context implements ShareDialogHolder. A host dialog is reused only if it is a
            // ShareSheetDialog; otherwise a new one is created.
            ShareDialogController shareDialog = (ShareDialogController) ((ShareDialogHolder) this.controller.context).getShareDialog();
            ShareSheetDialog dialog = shareDialog instanceof ShareSheetDialog ? (ShareSheetDialog) shareDialog : new ShareSheetDialog(this.controller.context);
            dialog.setShowTitle(true);
            // getVideoChannel().getVideo() is dereferenced without checks, so the item must carry
            // video channel data.
            dialog.setVid(detailItem.getVideoChannel().getVideo().getVid());
            // The share title is written onto the controller's Item itself, so the new value stays
            // on that item after the dialog closes.
            detailItem.setShareTitle(detailItem.getZjTitle());
            dialog.setShareItemInfo(detailItem, detailItem.getPageJumpType());
            String shareUrl = VideoItemUtils.getItemId(detailItem);
            // The one array from ShareThumbUtils.buildThumbArray is passed both as the excluded
            // and as the hidden options.
            String[] disabledOptions = ShareThumbUtils.buildThumbArray(detailItem, null);
            dialog.setExcludedOptions(disabledOptions);
            dialog.setHiddenOptions(disabledOptions);
            // The first argument is the item id from VideoItemUtils.getItemId; the controller's
            // channelId goes along with the item and its page jump type.
            dialog.showShareWithCallback(shareUrl, null, detailItem, detailItem.getPageJumpType(), this.controller.channelId, null);
            // The dismiss listener gets the dialog it must release, and it resumes the player when
            // the sheet closes.
            dialog.setDismissListener(new ShareDismissListener(this, dialog));
            dialog.setPageArea("titleBar");
            dialog.showAtView(this.controller.context, 120, view);
            dialog.setShareParams(new SnapshotShareCallback(this));
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
