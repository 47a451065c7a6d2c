/*
 * Keeps a detail page and its floating video container together. shareBitmap passes the page's
 * context, the container's player view, a capture of the page and the page's share dialog to
 * ShareCaptureBehavior.captureWithFrame.
 */
package com.tencent.news.ui.videopage;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.behavior.ShareCaptureBehavior;
import com.tencent.news.ui.videopage.floatvideo.FloatVideoContainer;

/**
 * 图文详情页弹出分享面板后，在当前页面截屏的截图是不把视频层截进来的，需要特殊处理下才行。
 */

public class VideoShareHelper {
    public FloatVideoContainer floatVideoContainer;
    public DetailView detailPage;

    /**
     * The floatVideoWindowController argument is stored as floatVideoContainer. shareBitmap
     * dereferences both references, so both must be set before it is called.
     */
    public VideoShareHelper(DetailView detailPage, FloatVideoContainer floatVideoWindowController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8524, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, detailPage, floatVideoWindowController);
            return;
        }
        this.detailPage = detailPage;
        this.floatVideoContainer = floatVideoWindowController;
    }

    public void shareBitmap(Bitmap detailPageCapture){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8524, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, detailPageCapture);
            return;
        }
        // getShareDialog's result is cast to ShareDialogController, so any other dialog type
        // throws ClassCastException here.
        ShareCaptureBehavior.captureWithFrame(detailPage.getContext(), floatVideoContainer.getPlayerView(), detailPageCapture,
                (ShareDialogController) detailPage.getShareDialog());
    }
}
