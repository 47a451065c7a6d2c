package com.tencent.news.kkvideo.detail.controller;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.utils.DetailShareHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.share.IShareDialog;
import com.tencent.news.share.ShareDialogHost;
import com.tencent.news.share.sharedialog.ShareDialog;
import com.tencent.news.share.utils.ShareOptionUtils;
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
        // The click is reported to EventCollector before and after, including when there is no
        // detail item.
        EventCollector.getInstance().onViewClickedBefore(view);
        Item detailItem = this.controller.getDetailItem();
        if (detailItem != null) {
            // Assumes context implements ShareDialogHost. A host dialog is reused only if it is a
            // ShareDialog; otherwise a new one is created.
            IShareDialog shareDialog = (IShareDialog) ((ShareDialogHost) this.controller.context).getShareDialog();
            ShareDialog dialog = shareDialog instanceof ShareDialog ? (ShareDialog) shareDialog : new ShareDialog(this.controller.context);
            dialog.setShowTitle(true);
            // getVideoChannel().getVideo() is not null-checked; an item without video data throws
            // here.
            dialog.setVid(detailItem.getVideoChannel().getVideo().getVid());
            detailItem.setShareTitle(detailItem.getZjTitle());
            dialog.setShareItemInfo(detailItem, detailItem.getPageJumpType());
            String shareUrl = DetailShareHelper.getShareUrl(detailItem);
            String[] disabledOptions = ShareOptionUtils.getDisabledOptions(detailItem, null);
            // The same disabled options are both excluded and hidden.
            dialog.setExcludedOptions(disabledOptions);
            dialog.setHiddenOptions(disabledOptions);
            dialog.showShareWithCallback(shareUrl, null, detailItem, detailItem.getPageJumpType(), this.controller.channelId, null);
            // Configuration set after showShareWithCallback (dismiss listener, page area, snapshot
            // params) is applied to a dialog that has already been asked to show.
            dialog.setDismissListener(new ShareDismissListener(this, dialog));
            dialog.setPageArea("titleBar");
            dialog.showAtView(this.controller.context, 120, view);
            dialog.setShareParams(new SnapshotShareCallback(this));
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
