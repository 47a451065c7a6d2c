/*
 * Resolves the VideoListCallback for a detail data controller. Unless a PatchRedirectCenter
 * redirector supplies one, the result is null, so every caller must handle a missing handler.
 */
package com.tencent.news.kkvideo.detail.data;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class DetailHandlerFactory {
    @Nullable
    public static VideoListCallback getDataHandler(DetailDataController detailDataController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29197, (short) 1);
        if (redirector != null) {
            return (VideoListCallback) redirector.redirect((short) 1, detailDataController);
        }
        return null;
    }
}
