/*
 * Default video detail controller. It builds a first-item adapter and sets up the title bar in one
 * of two ways: an album-style bar whose visibility follows the player's toggle events, or a plain
 * bar with a share button. After the expanded related list is shown, it refreshes the player.
 * Sharing runs from ShareButtonClickListener through a ShareSheetDialog, whose nested callbacks
 * hide comments for a snapshot and resume the list player when the sheet closes. Each method
 * except canGetSnapshot first checks PatchRedirectCenter (10890 here, 10885 to 10889 for the inner
 * classes) and delegates when a redirector is returned.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.adapter.DarkModeFirstItemAdapter;
import com.tencent.news.kkvideo.detail.data.DetailRequestParams;
import com.tencent.news.kkvideo.detail.experiment.LandingBackHelper;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.VideoDetailTitleBarParams;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.share.ShareDismissListener2;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.sharedialog.ShareSheetDialog;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.video.videointerface.ToggleListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;

public class VideoDetailDefaultController extends BaseVideoDetailController {
    public VideoDetailDefaultController(KkVideoDetailDarkModeFragment fragment, Bundle bundle) {
        super(fragment, bundle);
        // The redirect check runs after super, so base setup has already happened; no return is
        // needed because nothing follows.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10890, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragment, bundle);
        }
    }

    @NonNull
    @Override
    public DarkModeDetailAdapter2 createListAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10890, (short) 9);
        if (redirector != null) {
            return (DarkModeDetailAdapter2) redirector.redirect((short) 9, this);
        }
        // Builds DarkModeFirstItemAdapter from the base class's pull-refresh view, data manager
        // and dark-mode parent view; @NonNull promises callers an adapter.
        return new DarkModeFirstItemAdapter(this, getHostActivity(), detailViews.pullRefreshView, dataManager, getDarkModeParentView());
    }

    @Override
    public boolean isIndexInvalid(long currentPos, long totalDuration, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10890, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, currentPos, totalDuration, index);
        }
        // All three parameters are ignored; only the currentIndex field is checked against the
        // adapter's data count. With 4 items, indices 0 to 3 are valid, and -1 or 4 return true.
        if (currentIndex < 0 || currentIndex >= adapter.getDataCount()) {
            return true;
        }
        return false;
    }

    @Override
    public void initView2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10890, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.initView2();

        // Read once and captured by the anonymous listener; it is dereferenced only in the album
        // branch, where it must be non-null.
        final DetailLayout playerController = playerContainer.getVideoPageLogic();
        // A detail index above 0 selects the album-style title bar driven by player toggles; an
        // index of 0 or below gets the share button instead.
        if (getDetailIndex() > 0) {
            // Starts from the shared title-bar params and switches on the album flag before
            // pushing them to the title bar.
            VideoDetailTitleBarParams params = buildTitleBarParams();
            params.setAlbumExp(true);
            titleBar.updateTitleBar(params);
            playerController.setPlayerStateListener(new ToggleListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10885, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, VideoDetailDefaultController.this, playerController);
                    }
                }

                @Override
                public void onToggleChanged(final boolean visible) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10885, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, visible);
                        return;
                    }
                    // 广告播放时不显示标题栏
                    boolean show = playerController.isAdShowing() ? false : visible;
                    titleBar.changeTitleVisibility(show);
                }
            });
        } else {
            titleBar.showShareBtn();
            // The listener holds this controller and reads its item, context, channel id, fragment
            // and player container through it.
            titleBar.setShareClickListener(new ShareButtonClickListener(this));
        }
    }

    @Override
    public void resetPlayerState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10890, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Back handling on this page opens the landing page with source "backbutton", the scheme
        // origin and the current detail session and ref ids.
        LandingBackHelper.openLandingPage("backbutton", schemeFrom,
                context, getDetailSessionId(), getDetailRefId());
    }

    /**
     * Share button handler; the nested snapshot and dismiss callbacks reach the controller through
     * this listener's controller field.
     */
    private class ShareButtonClickListener implements View.OnClickListener {

        private final VideoDetailDefaultController controller;

        ShareButtonClickListener(final VideoDetailDefaultController controller) {
            this.controller = controller;
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10888, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, controller);
            }
        }

        @Override
        public void onClick(final View v) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10888, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, v);
                return;
            }
            // onViewClickedBefore and onViewClicked bracket the whole handler, so the click is
            // reported even when the item is null and no dialog is shown.
            EventCollector.getInstance().onViewClickedBefore(v);
            final Item item = controller.getDetailItem();
            if (item != null) {
                // The context must implement ShareDialogHolder and its dialog must be a
                // ShareDialogController; otherwise a cast throws ClassCastException.
                final ShareDialogController shareDialog = (ShareDialogController) ((ShareDialogHolder) controller.context)
                        .getShareDialog();
                // Reuses the host's dialog when it is already a ShareSheetDialog; otherwise builds
                // a new one on the same context.
                final ShareSheetDialog dialog = shareDialog instanceof ShareSheetDialog ?
                        (ShareSheetDialog) shareDialog
                        : new ShareSheetDialog(controller.context);
                dialog.setShowTitle(true);
                // The video channel and its video are dereferenced without checks, so a shared
                // item must carry both.
                dialog.setVid(item.getVideoChannel().getVideo().getVid());
                // Overwrites the item's share title with its ZjTitle before the item is handed to
                // the dialog.
                item.setShareTitle(item.getZjTitle());
                dialog.setShareItemInfo(item, item.getPageJumpType());
                String id = VideoItemUtils.getItemId(item);
                // One thumb array, built with a null second argument, serves as both the excluded
                // and the hidden option list.
                String[] args = ShareThumbUtils.buildThumbArray(item, null);
                dialog.setExcludedOptions(args);
                dialog.setHiddenOptions(args);
                // Sharing starts with the item id from VideoItemUtils and the controller's channel
                // id; the dismiss listener, page area, anchor view and snapshot provider are
                // attached after this call.
                dialog.showShareWithCallback(id, null, item, item.getPageJumpType(), controller.channelId, null);
                dialog.setDismissListener(new ShareDismissListener(this, dialog));
                dialog.setPageArea("titleBar");
                dialog.showAtView(controller.context, 120, v);
                dialog.setShareParams(new ShareSnapshotCallback(this));
            }
            EventCollector.getInstance().onViewClicked(v);
        }

        /**
         * Snapshot provider: preparing a snapshot hides the owning fragment's comments.
         */
        private class ShareSnapshotCallback implements SnapshotProvider {
            private final ShareButtonClickListener listener;

            public ShareSnapshotCallback(final ShareButtonClickListener listener) {
                this.listener = listener;
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10887, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, listener);
                }
            }

            @Override
            public void getSnapshot() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10887, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Reaches the fragment through listener.controller, so it acts on the controller
                // that owned the click.
                listener.controller.darkModeFragment.onCommentHidden();
            }

            @Override
            public boolean canGetSnapshot() {
                // Not routed through PatchRedirectCenter; SnapshotPolicy decides, receiving this
                // provider as its argument.
                return SnapshotPolicy.isSnapshotAllowed(this);
            }
        }

        /**
         * When the share sheet closes, resumes playback if the current play controller is a list
         * player, then unregisters the dialog.
         */
        private class ShareDismissListener implements ShareDismissListener2 {

            private final ShareButtonClickListener listener;
            private final ShareSheetDialog dialog;

            public ShareDismissListener(final ShareButtonClickListener listener,
                                        final ShareSheetDialog dialog) {
                this.listener = listener;
                this.dialog = dialog;
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10886, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, listener, dialog);
                }
            }

            @Override
            public void onDlgdismiss(final DialogInterface dialog) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10886, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, dialog);
                    return;
                }
                // getVideoPageLogic is called again on the next line rather than cached, so both
                // calls must yield the same non-null logic.
                if (listener.controller.playerContainer.getVideoPageLogic() != null) {
                    // The cast to VideoPlayerWrapper happens before the instanceof test, so a play
                    // controller of another type throws here. A null controller passes the cast
                    // and is skipped by the check.
                    final VideoPlayerWrapper controller = (VideoPlayerWrapper) listener.controller.playerContainer.getVideoPageLogic().getPlayController();
                    if (controller != null && (controller instanceof ListVideoPlayer)) {
                        ((ListVideoPlayer) controller).onVideoResume();
                    }
                }
                // Unregisters the dialog captured at construction, not the DialogInterface passed
                // in, whether or not playback was resumed.
                this.dialog.unRegister();
            }
        }

    }

    @Override
    public void bindDetailData(ArrayList<Item> relatedData, DetailRequestParams bandData,
                               boolean isFirstLoading, boolean fromCache, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10890, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, relatedData, bandData, isFirstLoading, fromCache, channelId);
            return;
        }
        // Adds nothing to the base binding beyond the redirect hook.
        super.bindDetailData(relatedData, bandData, isFirstLoading, fromCache, channelId);
    }

    @Override
    public void showExpandedList(final ArrayList<Item> relatedData, final boolean firstTime, final String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10890, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, relatedData, firstTime, channelId);
            return;
        }
        super.showExpandedList(relatedData, firstTime, channelId);

        // The player refresh is posted to the TaskBridge dispatcher rather than run inline, so it
        // runs after the base class has shown the expanded list.
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10889, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoDetailDefaultController.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10889, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Each link in the chain is null-checked because the runnable runs later, and any
                // of the three may be null by then.
                if (playerContainer != null && playerContainer.getVideoPageLogic() != null
                        && playerContainer.getVideoPageLogic().getPlayLogic() != null) {

                    playerContainer.getVideoPageLogic().getPlayLogic().refreshPlayer();
                }
            }
        });


    }

    @Override
    public void onItemBound(Item item) {
        // Without a redirector this does nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10890, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item);
        }
    }

    @Override
    public void onItemPositionChanged(Item newItem, int action) {
        // Without a redirector this does nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10890, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, newItem, action);
        }
    }

    @Override
    public String getPageId2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10890, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "111";
    }

    @Override
    public boolean isCommentEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10890, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Comments stay enabled unless a redirector answers otherwise.
        return true;
    }

    @Override
    public void loadRelatedItem() {
        // Without a redirector this does nothing, so no related item is loaded here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10890, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }


}
