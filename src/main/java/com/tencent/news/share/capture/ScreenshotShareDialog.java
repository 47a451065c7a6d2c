/*
 * Share dialog that differs from ShareDialogController only by its default report tag,
 * "screenshot"; ScreenCaptureHelper2.showBitmap opens it.
 */
package com.tencent.news.share.capture;

import android.content.Context;

import com.tencent.news.share.ShareDialogController;

public class ScreenshotShareDialog extends ShareDialogController {

    public ScreenshotShareDialog(Context context) {
        super(context);
    }

    @Override
    public String getDefaultReportTag() {
        return "screenshot";
    }
}
