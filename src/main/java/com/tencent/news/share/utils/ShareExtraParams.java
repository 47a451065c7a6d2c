/*
 * Builds the JSON extra parameters for an image gallery share from four values, stored under the
 * keys isVisibleForOrigImgBtn, hideSaveImgBtn, isFromDetailGallery and CurrImage.
 */
package com.tencent.news.share.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理图集分享参数相关的逻辑
 */
public class ShareExtraParams {

    public static JSONObject buildExtraParams(boolean isVisibleForOrigImgBtn, boolean hideSaveImgBtn, boolean isFromDetailGallery, int currImgPos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23389, (short) 2);
        if (redirector != null) {
            return (JSONObject) redirector.redirect((short) 2,
                    new Object[]{Boolean.valueOf(isVisibleForOrigImgBtn), Boolean.valueOf(hideSaveImgBtn),
                            Boolean.valueOf(isFromDetailGallery), Integer.valueOf(currImgPos)});
        }
        JSONObject jo = new JSONObject();
        // A JSONException is logged and the object is still returned, holding whichever keys were
        // put before the failure. currImgPos is stored unchanged, so the caller decides whether it
        // counts from zero or one.
        try {
            jo.put("isVisibleForOrigImgBtn", isVisibleForOrigImgBtn);
            jo.put("hideSaveImgBtn", hideSaveImgBtn);
            jo.put("isFromDetailGallery", isFromDetailGallery);
            jo.put("CurrImage", currImgPos);
        } catch (JSONException e) {
            LogUtils.logError("ImageDetailShareDialogHelper", "setExtraParams", e);
        }
        return jo;
    }
}
