/*
 * Snapshot provider attached to the share sheet: whether a snapshot may be taken is decided by
 * SnapshotPolicy, and a snapshot request makes the detail fragment run its comment-hidden
 * handling.
 */
package com.tencent.news.kkvideo.detail.controller;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;

public class SnapshotShareCallback implements SnapshotProvider {
    public final ShareButtonListener buttonListener;

    public SnapshotShareCallback(ShareButtonListener shareButtonListener) {
        this.buttonListener = shareButtonListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10844, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, shareButtonListener);
        }
    }

    /**
     * Unlike the other methods here, this one consults no redirector, so its answer always comes
     * from SnapshotPolicy.
     */
    @Override // com.tencent.news.share.SnapshotProvider
    public boolean canGetSnapshot() {
        return SnapshotPolicy.isSnapshotAllowed(this);
    }

    @Override // com.tencent.news.share.SnapshotProvider
    public void getSnapshot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10844, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            // The fragment is reached through buttonListener.controller.darkModeFragment, and no
            // link of that chain is null-checked.
            this.buttonListener.controller.darkModeFragment.onCommentHidden();
        }
    }
}
