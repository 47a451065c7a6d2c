/*
 * Snapshot provider for sharing from the image-detail activity. For page type 0, it captures the
 * GL root view through ShareFrameCallback, which leads to ShareBitmapTask and then
 * shareScreenshot. For any other page type, it uses the generic ShareCaptureBehavior capture with
 * the activity's share dialog. Whether a snapshot is allowed is decided by SnapshotPolicy.
 */
package com.tencent.news.ui.imagedetail;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.behavior.ShareCaptureBehavior;

public class SnapshotShareListener implements SnapshotProvider {
    public final MultiImgDetailActivity activity;

    public SnapshotShareListener(MultiImgDetailActivity activity) {
        this.activity = activity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6900, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, activity);
        }
    }

    @Override
    public void getSnapshot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6900, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The page type of the activity's current page chooses the capture path; only 0 uses the
        // GL frame.
        if (
            MultiImgDetailActivity.getPageTypeOf(
                    activity,
                    MultiImgDetailActivity.getCurrentPageOf(activity)) == 0
        ) {

            activity.detailView.glRootView.saveFrame(new ShareFrameCallback(this));
            // The render is requested after the callback is registered, so the callback is already
            // in place when a new frame is drawn.
            activity.detailView.glRootView.requestRender();

        } else {
            // Both null arguments are passed as they stand; only the activity and its share dialog
            // are supplied.
            ShareCaptureBehavior.captureWithFrame(activity, null, null, activity.shareDialog);
        }
    }

    @Override
    public boolean canGetSnapshot() {
        // Unlike getSnapshot, this method has no redirector check and defers entirely to the
        // policy.
        return SnapshotPolicy.isSnapshotAllowed(this);
    }
}
