/*
 * This snapshot source is given to the share dialog by ShareClickListener. On request it registers
 * a ShareSnapshotCallback on the gallery's GL root view and asks for a render, so that frame gets
 * saved.
 */
package com.tencent.news.ui.imagedetail;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;

public class ShareSnapshotProvider implements SnapshotProvider {
    public final ShareClickListener clickListener;

    public ShareSnapshotProvider(ShareClickListener shareClickListener) {
        this.clickListener = shareClickListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6936, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, shareClickListener);
        }
    }

    @Override
    public void getSnapshot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6936, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Reaches the activity through the click listener's owner. The callback is registered
        // before requestRender so that the frame it produces is captured.
        this.clickListener.owner.detailView.glRootView.saveFrame(new ShareSnapshotCallback(this));
        this.clickListener.owner.detailView.glRootView.requestRender();
    }

    @Override
    public boolean canGetSnapshot() {
        // SnapshotPolicy judges this provider, not the activity.
        return SnapshotPolicy.isSnapshotAllowed(this);
    }
}
