/*
 * Snapshot provider handed to the share dialog; it produces a snapshot through the host activity's
 * video page logic and leaves the permission check to SnapshotPolicy.
 */
package com.tencent.news.ui.read24hours;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;

public class SnapshotShareListener implements SnapshotProvider {
    /**
     * Link back to the click listener, used only to reach its hostActivity.
     */
    public final ShareClickListener shareClickListener;

    public SnapshotShareListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9480, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, shareClickListener);
        }
    }

    @Override
    public void getSnapshot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9480, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Both the video page owner and its logic must be non-null; otherwise no snapshot is
        // requested and the call returns quietly.
        if (Read24HoursActivity.getVideoPageOwner(this.shareClickListener.hostActivity) != null
                && Read24HoursActivity.getVideoPageOwnerForLogicCheck(this.shareClickListener.hostActivity).getVideoPageLogic() != null) {
            Read24HoursActivity.getVideoPageOwnerForSnapshot(this.shareClickListener.hostActivity).getVideoPageLogic().getSnapshot();
        }
    }

    /**
     * Unlike the other methods, this one has no redirector check.
     */
    @Override
    public boolean canGetSnapshot() {
        return SnapshotPolicy.isSnapshotAllowed(this);
    }
}
