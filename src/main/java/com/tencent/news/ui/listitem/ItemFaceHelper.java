/*
 * Looks up face dimensions for an item's single image by using the image URL as the key into the
 * item's img_face map. Null comes back whenever the item, the URL, the map or the entry is
 * missing.
 */
package com.tencent.news.ui.listitem;

import android.text.TextUtils;

import com.tencent.fresco.drawee.pojo.FaceDimen;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

import java.util.Map;

public class ItemFaceHelper {
    /**
     * 如果取不到肯定返回null
     */
    public static FaceDimen getFaceDimen(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26903, (short) 2);
        if (redirector != null) {
            return (FaceDimen) redirector.redirect((short) 2, (Object) item);
        }
        if (item == null) {
            return null;
        }
        String imageUrl = item.getSingleImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        Map<String, FaceDimen> img_face = item.getImg_face();
        // The containsKey test returns null for an absent key before get is reached; a key mapped
        // to null also yields null.
        if (img_face == null || !img_face.containsKey(imageUrl)) {
            return null;
        }
        return img_face.get(imageUrl);
    }
}
