/*
 * Configures the base image behavior for large list images. The image type is fixed to
 * LIST_LARGE_IMAGE and the GIF address comes from the item's big GIF URL. GIF playability and the
 * static image URL are left to BaseImageBehavior, except when a redirector takes the call.
 */
package com.tencent.news.ui.listitem.behavior;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;

public class LargeImageBehavior extends BaseImageBehavior {

    public LargeImageBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27020, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean isGifPlayable(Item item, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27020, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, item, url);
        }
        return super.isGifPlayable(item, url);
    }

    @Override
    public String getGifUrl(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27020, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this, item);
        }
        // A null item yields an empty string rather than null, so callers always receive a
        // non-null URL when no redirector is installed.
        return item != null ? item.getBigGifUrl() : "";
    }

    @Override
    public ImageType getImageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27020, (short) 4);
        if (redirector != null) {
            return (ImageType) redirector.redirect((short) 4, this);
        }
        // Callers get this constant for every item, because the method takes no item to choose by.
        return ImageType.LIST_LARGE_IMAGE;
    }

    @Override
    public String getImageUrl(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27020, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, item);
        }
        return super.getImageUrl(item);
    }
}
