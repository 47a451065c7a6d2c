/*
 * Supplies a video snapshot to the share dialog. getSnapshot follows the guest activity's video
 * player view to its play logic and asks that play logic's page logic for the snapshot.
 * canGetSnapshot leaves the decision to SnapshotPolicy.
 */
package com.tencent.news.ui.guest;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.video.playlogic.VideoPlayLogic;

public class ShareSnapshotCallback implements SnapshotProvider {
    public final ShareClickListener shareClickListener;

    public ShareSnapshotCallback(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4371, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, shareClickListener);
        }
    }

    @Override
    public void getSnapshot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4371, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else if (GuestActivity.getVideoPlayerView(this.shareClickListener.guestActivity) != null) {
            VideoPlayLogic playLogic = GuestActivity.getVideoPlayerView(this.shareClickListener.guestActivity).getVideoPageLogic().getPlayLogic();
            if (playLogic != null && playLogic.getVideoPageLogic() != null) {
                playLogic.getVideoPageLogic().getSnapshot();
            }
        }
    }

    @Override
    public boolean canGetSnapshot() {
        return SnapshotPolicy.isSnapshotAllowed(this);
    }
}
