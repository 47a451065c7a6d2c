/*
 * Supplies the share dialog with a video snapshot by forwarding to the video page logic of the
 * activity behind its click listener, and leaves to SnapshotPolicy whether a snapshot may be
 * taken.
 */
package com.tencent.news.ui.cp;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;

public class CpActivity$ShareClickListener$SnapshotHandler implements SnapshotProvider {
    public final CpActivity$ShareClickListener clickListener;

    public CpActivity$ShareClickListener$SnapshotHandler(CpActivity$ShareClickListener listener) {
        // Assigned before the redirector check, so the field is set even when construction is
        // redirected.
        this.clickListener = listener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4174, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, listener);
        }
    }

    @Override
    public void getSnapshot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4174, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else if (this.clickListener.activity.videoPlayerContainer != null && this.clickListener.activity.videoPlayerContainer.getVideoPageLogic() != null) {
            this.clickListener.activity.videoPlayerContainer.getVideoPageLogic().getSnapshot();
        }
    }

    @Override
    public boolean canGetSnapshot() {
        return SnapshotPolicy.isSnapshotAllowed(this);
    }
}
