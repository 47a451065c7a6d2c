/*
 * Receives page changes from ImageDetailAdapter on behalf of DetailPreViewActivity. Each time a
 * page is selected, it records that page's TouchImageView as the activity's current one. It then
 * attaches a new click listener and a new long-click listener bound to that page's item.
 */
package com.tencent.news.ui.imagedetail;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.adapter.ImageDetailAdapter;
import com.tencent.news.ui.view.TouchImageView;

public class DetailPreViewActivity$ImagePageCallback implements ImageDetailAdapter.PageSelectedListener {
    public final DetailPreViewActivity activity;

    public DetailPreViewActivity$ImagePageCallback(DetailPreViewActivity detailPreViewActivity) {
        this.activity = detailPreViewActivity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6819, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, detailPreViewActivity);
        }
    }

    @Override
    public void onPageSelected(int i, ImageDetailItem imageDetailItem, TouchImageView touchImageView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6819, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(i), imageDetailItem, touchImageView});
            return;
        }
        DetailPreViewActivity.accessSetCurrentTouchImageView(this.activity, touchImageView);
        // A view keeps one listener of each kind, so these replace any set earlier. Reselecting a
        // page therefore rebinds the long-click listener to the item passed in this call.
        touchImageView.setOnClickListener(new DetailPreViewActivity$ImagePageCallback$ImageClickListener(this));
        touchImageView.setOnLongClickListener(new DetailPreViewActivity$ImagePageCallback$ImageLongClickListener(this, imageDetailItem));
    }
}
