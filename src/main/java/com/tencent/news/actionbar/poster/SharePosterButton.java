/*
 * Handles clicks on the share-poster button. A click fills the host's share dialog from the model,
 * then hands a task to QrCodeHelper.loadPluginThen, which starts the poster share through
 * PosterShareLauncher2. Items that PosterShareHelper treats as normal news get the article-detail
 * poster; all others get the plain article poster. A refresh event removes the button from the
 * host when the share dialog is not sharing.
 */
package com.tencent.news.actionbar.poster;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.actionButton.SimpleActionButton;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.actionbar.BaseActionBar2;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.utils.PosterShareHelper;
import com.tencent.news.share.view.poster.PosterShareLauncher2;
import com.tencent.news.utils.qrcode.QrCodeHelper;

public class SharePosterButton extends BaseActionBar2 {

    public SimpleActionButton actionButton;

    public SharePosterButton(Context context, SimpleActionButton actionButton, @NonNull DataHolder<ActionBarModel> holder, ActionBarHost actionHandler) {
        super(context, actionButton, holder, actionHandler);
        this.actionButton = actionButton;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Nothing happens without a host or a share dialog.
        if (getHandler() != null && getHandler().getShareDialog() != null) {
            final ShareDialog shareDialog = getHandler().getShareDialog();
            // Runs before the task is posted, so the task can read the shareData this fills.
            fillShareData(shareDialog, getModel());
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (shareDialog instanceof ShareDialogController) {
                        // A controller whose shareData is still null ends the task here, so no
                        // poster is launched.
                        if (((ShareDialogController) shareDialog).shareData == null) {
                            // 没有填shareData不用继续执行了
                            return;
                        }
                    }

                    // Chooses the detail poster or the plain article poster by the dialog's share
                    // item; both get the intro from shareData.
                    if (PosterShareHelper.isNormalNewsItem(shareDialog.getShareItem())) {
                        PosterShareLauncher2.shareArticleDetail(getPosterContext(SharePosterButton.this),
                                ((ShareDialogController) shareDialog).shareData.getIntro(),
                                shareDialog.getShareItem());
                    } else {
                        PosterShareLauncher2.shareArticle(getShareContext(SharePosterButton.this),
                                ((ShareDialogController) shareDialog).shareData.getIntro(),
                                shareDialog.getShareItem());
                    }
                }
            });
        }
    }

    @Override
    public void onDataReadyEvent(ActionBarRefreshEvent event) {
        removeIfDialogClosed();
    }

    /**
     * Removes the button only when a host and a dialog both exist and the dialog reports it is not
     * sharing.
     */
    public final void removeIfDialogClosed() {
        if (getHandler() != null && getHandler().getShareDialog() != null)
            if (!getHandler().getShareDialog().isSharing()) {
                getHandler().onButtonRemove(actionButton);
            }
    }

    /**
     * A null task is dropped; otherwise it runs whenever QrCodeHelper.loadPluginThen invokes it,
     * not at once.
     */
    public final void postOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        QrCodeHelper.loadPluginThen(context, runnable);
    }

    @Override
    public String getReportKey() {
        // A null key is returned for this button.
        return null;
    }

    /**
     * Returns the button's stored context, as getPosterContext does.
     */
    public static Context getShareContext(SharePosterButton button) {
        Context context = button.context;
        return context;
    }

    public static Context getPosterContext(SharePosterButton button) {
        Context context = button.context;
        return context;
    }

    @Override
    public void onButtonClick() {
    }
}
