/*
 * Loads a list item's small cover image. It starts the small GIF when the item has one and the
 * list delegate allows autoplay; otherwise it loads the static SMALL_IMAGE version. bindImage
 * simply forwards to loadItemImage. Each method defers to a redirector first when one is
 * registered under its slot.
 */
package com.tencent.news.ui.listitem.behavior;

import android.widget.ImageView;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.newslist.entry.ListPageDelegateHolder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.text.StringUtil;

/**
 * 小图item UI行为处理
 */
public class SmallImageBehavior extends BaseImageBehavior {
    public SmallImageBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27089, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * gif 或小图裁切
     */
    @Override
    public void loadItemImage(final AsyncImageView smallIv, Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27089, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, smallIv, item, channelId);
            return;
        }
        // A null view makes the call a no-op, leaving the item's cover type unchanged.
        if (smallIv != null) {
            String imageUrl = getImageUrl(item);
            String smallGifUrl = item.getSmallGifUrl();
            // The delegate's autoplay check runs only when the small GIF URL is non-empty.
            boolean canPlayGif = !StringUtil.isEmpty(smallGifUrl) && ListPageDelegateHolder.getDelegate().canAutoPlay(item, channelId);
            SkinHelper.setViewBackgroundRes(smallIv, AttrRes2.imagePlaceholder);
            smallIv.setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The GIF is set on every call with no check for a URL that is already running, and
            // cover type 1 is recorded only on this branch.
            if (canPlayGif) {
                item.setCoverType(1);
                smallIv.setGifUrl(imageUrl, smallGifUrl, true, getPlaceholderRes());
            } else {
                smallIv.setUrl(imageUrl, ImageType.SMALL_IMAGE, getPlaceholderRes());
            }
            // Center-crop applies to the loaded image after either branch, while the placeholder
            // keeps CENTER_INSIDE.
            smallIv.setActualScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void bindImage(AsyncImageView asyncImageView, Item obj, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27089, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, asyncImageView, obj, str);
            return;
        }
        loadItemImage(asyncImageView, obj, str);
    }
}
