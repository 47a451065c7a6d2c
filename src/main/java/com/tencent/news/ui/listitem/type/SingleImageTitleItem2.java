/*
 * A variant of the single-image title row with its own layout. On every data bind, after the
 * parent's binding, it sets the container's top padding and the image area's height from dimension
 * resources. The static isSingleImageMode picks items for this row by mode and title length. Every
 * member first asks PatchRedirectCenter for a redirector under id 27393.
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

public class SingleImageTitleItem2 extends SingleImageTitleItem {
    /**
     * The image area is looked up once in the constructor and stays null if the constructor is
     * redirected.
     */
    public View imageView4;

    public SingleImageTitleItem2(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27393, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.imageView4 = this.container.findViewById(ResIds.singleImageArea);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27393, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return NewsListResourceIds.singleImageTitleLayout;
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27393, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        // The parent binds first, and padding and height are then reapplied on each bind.
        super.setItemData(item, str, i);
        ViewUtils.setPaddingTop(this.container, DimenUtils.getPixelSize(ResourceIds.titleItemPaddingTop));
        ViewUtils.setHeightFromDimen(this.imageView4, ResourceIds.singleImageHeight);
    }

    public static boolean isSingleImageMode(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27393, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, item);
        }
        // Needs short single-image mode and a title of at least 3 lines. For example, 2 lines
        // gives false, while 3 or 4 give true. Any item accepted here is also accepted by
        // SingleImageShortItem.isSingleImageMode.
        return item != null && item.isShowSingleImageShortMode() && item.getSingleImageTitleLineCount() >= 3;
    }
}
