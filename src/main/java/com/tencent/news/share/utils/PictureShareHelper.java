/*
 * Builds share dialogs for a single picture, given either an in-memory bitmap or an image URL.
 * Both factories get a dialog of type 3 from the ShareDialogProvider service, attach the JSON made
 * by buildExtraParams (image URL, bitmap and a can-share flag), and set the item with an empty
 * page area. The URL variant also records a source name and uses the URL as the page id.
 * ensureItem lets callers without an Item create a placeholder that points at the image.
 */
package com.tencent.news.share.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogProvider;
import com.tencent.news.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureShareHelper {
    /**
     * A JSONException is only logged, so the caller may get an object with just the keys put
     * before the failure; a null url or bitmap leaves that key out, because JSONObject.put with a
     * null value removes the name.
     */
    public static JSONObject buildExtraParams(String str, Bitmap bitmap, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23390, (short) 2);
        if (redirector != null) {
            return (JSONObject) redirector.redirect((short) 2, new Object[]{str, bitmap, Boolean.valueOf(z)});
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("img_url", str);
            jSONObject.put("img_bitmap", bitmap);
            jSONObject.put("can_share", z);
        } catch (JSONException e) {
            LogUtils.logError("PictureShareDialogHelper", "setExtraParams", e);
        }
        return jSONObject;
    }

    public static Item ensureItem(Item item, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23390, (short) 3);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 3, (Object) item, (Object) str);
        }
        // A null item is replaced by a new "pic" item whose share image is the given url; a
        // non-null item is returned unchanged and its image is not touched.
        if (item == null) {
            item = new Item("pic");
            item.setShareImg(str);
        }
        return item;
    }

    public static ShareDialog createPictureShare(Context context, Item item, Bitmap bitmap, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23390, (short) 5);
        if (redirector != null) {
            return (ShareDialog) redirector.redirect((short) 5, new Object[]{context, item, bitmap, Boolean.valueOf(z)});
        }
        ShareDialogProvider shareDialogProvider = Services.call(ShareDialogProvider.class);
        ShareDialog createShareDialog = shareDialogProvider.createShareDialog(context, 3);
        // Only the bitmap carries the image here; no url is passed.
        createShareDialog.setExtraJson(buildExtraParams("", bitmap, z));
        createShareDialog.setPageArea("");
        createShareDialog.setShareItemInfo(item, "");
        return createShareDialog;
    }

    public static ShareDialog createPictureShareWithUrl(Context context, String str, Item item, String str2, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23390, (short) 4);
        if (redirector != null) {
            return (ShareDialog) redirector.redirect((short) 4, context, str, item, str2, Boolean.valueOf(z));
        }
        ShareDialogProvider shareDialogProvider = Services.call(ShareDialogProvider.class);
        ShareDialog createShareDialog = shareDialogProvider.createShareDialog(context, 3);
        // There is no bitmap in this variant, so the image is known only by its url, which is also
        // set as the page id below.
        createShareDialog.setExtraJson(buildExtraParams(str, (Bitmap) null, z));
        createShareDialog.setPageArea("");
        createShareDialog.setShareItemInfo(item, "");
        createShareDialog.setSourceName(str2);
        createShareDialog.setPageId(str);
        return createShareDialog;
    }
}
