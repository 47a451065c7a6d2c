/*
 * A short single-image list row with its own layout. On every data bind, after the parent has
 * bound the item, it sets the container's top padding and the image area's height from dimension
 * resources. The static isSingleImageMode tells callers whether an item asks for short
 * single-image mode. Every member first asks PatchRedirectCenter for a redirector under id 27392.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class SingleImageShortItem extends SingleImageItemView {
    /**
     * The image area is looked up once in the constructor and stays null if the constructor is
     * redirected.
     */
    public View imageView3;

    public SingleImageShortItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27392, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.imageView3 = this.container.findViewById(ResIds.singleImageArea);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27392, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return NewsListResourceIds.singleImageShortLayout;
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27392, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        // The parent binds first, and padding and height are then set on every bind rather than
        // once at construction.
        super.setItemData(item, str, i);
        ViewUtils.setPaddingTop(this.container, DimenUtils.getPixelSize(ResourceIds.shortItemPaddingTop));
        ViewUtils.setHeightFromDimen(this.imageView3, ResourceIds.singleImageHeight);
    }

    public static boolean isSingleImageMode(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27392, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, item);
        }
        // A null item gives false; otherwise the result is the item's own short-mode flag.
        return item != null && item.isShowSingleImageShortMode();
    }
}
