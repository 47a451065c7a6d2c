/*
 * Handles a long press on a gallery image. It pauses the activity's adapter when one exists.
 * Unless sliding has started, it then asks the activity to decode a QR code from the image URL of
 * the item captured when the listener was created.
 */
package com.tencent.news.ui.imagedetail;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class DetailPreViewActivity$ImagePageCallback$ImageLongClickListener implements View.OnLongClickListener {
    public final DetailPreViewActivity$ImagePageCallback callback;
    /**
     * Fixed at construction, so the URL used is that of the page the listener was attached to, not
     * whatever page is current later.
     */
    public final ImageDetailItem imageItem;

    public DetailPreViewActivity$ImagePageCallback$ImageLongClickListener(DetailPreViewActivity$ImagePageCallback imagePageCallback, ImageDetailItem imageDetailItem) {
        this.callback = imagePageCallback;
        this.imageItem = imageDetailItem;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6818, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, imagePageCallback, imageDetailItem);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6818, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, view);
        }
        EventCollector.getInstance().onViewLongClickedBefore(view);
        if (this.callback.activity.adapter != null) {
            this.callback.activity.adapter.setPaused(true);
        }
        if (!DetailPreViewActivity.accessSlidingStarted(this.callback.activity)) {
            DetailPreViewActivity.accessDecodeQrCode(this.callback.activity, this.imageItem.getImageUrl());
        }
        EventCollector.getInstance().onViewLongClicked(view);
        // Returning true consumes the long press, so Android does not also deliver a click to the
        // image's click listener for the same touch.
        return true;
    }
}
