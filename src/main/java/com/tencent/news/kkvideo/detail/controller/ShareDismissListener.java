/*
 * Runs when the share sheet opened by ShareButtonListener is dismissed. It resumes playback
 * through the controller's player container when the play controller is a ListVideoPlayer, then
 * unregisters the sheet it was created with.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.content.DialogInterface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.share.ShareDismissListener2;
import com.tencent.news.share.sharedialog.ShareSheetDialog;

public class ShareDismissListener implements ShareDismissListener2 {
    public final ShareButtonListener buttonListener;
    public final ShareSheetDialog shareSheet;

    public ShareDismissListener(ShareButtonListener shareButtonListener, ShareSheetDialog dialog) {
        this.buttonListener = shareButtonListener;
        this.shareSheet = dialog;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10843, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, shareButtonListener, dialog);
        }
    }

    @Override // com.tencent.news.share.ShareDismissListener2
    public void onDlgdismiss(DialogInterface dialogInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10843, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dialogInterface);
            return;
        }
        // Only getVideoPageLogic() is null-checked; controller and playerContainer must be
        // non-null at dismiss. Playback paused under the share sheet resumes for ListVideoPlayer.
        if (this.buttonListener.controller.playerContainer.getVideoPageLogic() != null) {
            VideoPlayerWrapper playController = (VideoPlayerWrapper) this.buttonListener.controller.playerContainer.getVideoPageLogic().getPlayController();
            // Play controllers of any other type are not resumed.
            if (playController != null && (playController instanceof ListVideoPlayer)) {
                ((ListVideoPlayer) playController).onVideoResume();
            }
        }
        // unRegister runs even when no page logic exists, so the sheet it holds is unregistered on
        // every dismiss.
        this.shareSheet.unRegister();
    }
}
