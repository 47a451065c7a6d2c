/*
 * Image span element whose data is a CurrentWBImageItem. The constructor passes the item to
 * ImageSpanHelper with a null context and item, an empty trigger source and clicks disabled, and
 * also keeps it in currentItem. getImageItem and getData both return currentItem, so callers of
 * either method get the same object.
 */
package com.tencent.news.topic.pubweibo.spanhelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.pubweibo.spanhelper.CurrentWBImageItem;
import com.tencent.news.pubweibo.spanhelper.WBImageItem;

/**
 * 以 CurrentWBImageItem 作为数据的图片 span 元素
 */
public class CurrentImageSpanItem extends com.tencent.news.topic.pubweibo.spanhelper.ImageSpanHelper {
    public CurrentWBImageItem currentItem;

    public CurrentImageSpanItem(CurrentWBImageItem imageItem) {
        // The null context and item mean this element carries data only and is not clickable.
        super(null, null, "", false, imageItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19560, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, imageItem);
            return;
        }
        currentItem = imageItem;
    }

    @Override
    public WBImageItem getImageItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19560, (short) 3);
        if (redirector != null) {
            return (WBImageItem) redirector.redirect((short) 3, this);
        }
        // Returns the stored CurrentWBImageItem as a WBImageItem, replacing the parent's lookup.
        return getCurrentItem();
    }

    public CurrentWBImageItem getCurrentItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19560, (short) 2);
        if (redirector != null) {
            return (CurrentWBImageItem) redirector.redirect((short) 2, this);
        }
        return currentItem;
    }

    @Override
    public Object getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19560, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this);
        }
        return getCurrentItem();
    }
}
