/*
 * A hot-word row variant that adds a cover image. It uses its own layout and extends the base view
 * lookup with the image view. After the base binding, it loads the item's cover URL into that
 * image and hides the image when the URL is empty. isHotWordImageItem selects items for this
 * variant by show type.
 */
package com.tencent.news.ui.search.frontpage.view;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.search.biz.BizLayoutIds;
import com.tencent.news.search.biz.SearchBizIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class HotWordImageView extends HotWordBaseView {

    /**
     * Assigned by findViews while the base constructor runs; the field has no initializer, so that
     * assignment survives when this constructor continues.
     */
    public AsyncImageView imageView;

    public HotWordImageView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7322, (short) 1);
        if (redirector != null) {
            // No return is needed after redirecting, since nothing follows and the base
            // constructor has already looked up the views.
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7322, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return BizLayoutIds.hotWordImageLayout;
    }

    @Override
    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7322, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The base lookups run first, then the extra image is looked up in the same container.
        super.findViews();

        imageView = (AsyncImageView) container.findViewById(SearchBizIds.hotWordImage);
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7322, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, item, channelId, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channelId, position);
        // For a null item the base setItemData returns early, but updateImage is still called and
        // checks the item itself.
        updateImage(item);
    }

    public final void updateImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7322, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        if (imageView != null && item != null) {
            final String url = ListItemUtils.getCoverImageUrl(item);
            // Example: an empty cover URL makes the image gone and a non-empty one makes it
            // visible; loadImage runs in both cases with the default small image as placeholder.
            if (StringUtil.isEmpty(url)) {
                ViewUtils.setVisibilityValue(imageView, View.GONE);
            } else {
                ViewUtils.setVisibilityValue(imageView, View.VISIBLE);
            }
            loadImage(url, com.tencent.news.res.ResDrawables.defaultSmallImage);
        }
    }

    public void loadImage(String url, int defaultPic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7322, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, url, defaultPic);
            return;
        }
        // Has its own guard so loadImage also works when it is called directly and the layout has
        // no image view.
        if (imageView == null) {
            return;
        }
        imageView.setUrl(url, ImageType.SMALL_IMAGE, defaultPic);
    }

    public static boolean isHotWordImageItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7322, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, item);
        }
        // Null items never match.
        return item != null && item.getPicShowType() == 143;
    }
}
