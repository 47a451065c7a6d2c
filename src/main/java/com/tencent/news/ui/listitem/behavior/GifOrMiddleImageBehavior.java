/*
 * Binds a list item's cover image, preferring the item's small GIF when one exists and the list
 * delegate allows autoplay, and otherwise showing the middle-size static image. bindImage and
 * loadItemImage both lead into bindImageMaybeGif with autoplay on. loadImage is a separate path
 * that only starts the GIF and never binds a static URL. Every method first asks
 * PatchRedirectCenter for a redirector under its own slot number; if one exists, it forwards the
 * call with its arguments and skips the local body.
 */
package com.tencent.news.ui.listitem.behavior;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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
 * 列表UI行为处理
 * <p>
 * 小图gif优先
 */
public class GifOrMiddleImageBehavior extends BaseImageBehavior {
    public GifOrMiddleImageBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15404, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void loadImage(RecyclerView holder, String channelId, final AsyncImageView imageView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15404, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, holder, channelId, imageView, item);
            return;
        }
        String imageUrl = getImageUrl(item);
        String smallGifUrl = item.getSmallGifUrl();
        // GIF playback needs both a non-empty small GIF URL and the delegate's autoplay approval
        // for this channel; an empty URL short-circuits the check, so the delegate is not
        // consulted.
        boolean canPlayGif = !StringUtil.isEmpty(smallGifUrl) && ListPageDelegateHolder.getDelegate().canAutoPlay(item, channelId);
        SkinHelper.setViewBackgroundRes(imageView, AttrRes2.imagePlaceholder);
        imageView.setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.CENTER_CROP;
        // The crop scale type is set both before and after the GIF load, so the view ends with
        // center-crop whether or not the reload branch runs.
        imageView.setActualScaleType(scaleType);
        // gif 地址变化或未在播放时重新加载
        if (canPlayGif && (AsyncImageView.isUrlChanged(imageView, smallGifUrl) || imageView.getController() == null
                || imageView.getController().getAnimatable() == null || !imageView.getController().getAnimatable().isRunning())) {
            // Marking the item as played and binding the GIF URL means a later call with the same
            // URL and a running animation fails every test above and does not reload.
            item.setGifPlayed(true);
            imageView.setGifUrl(imageUrl, smallGifUrl, true, getPlaceholderRes());
            AsyncImageView.bindUrl(imageView, smallGifUrl);
        }
        imageView.setActualScaleType(scaleType);
    }

    public void bindImageMaybeGif(AsyncImageView imageView, Item item, String channelId, boolean autoPlay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15404, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, imageView, item, channelId, Boolean.valueOf(autoPlay));
            return;
        }
        // A null view makes the whole call a no-op, so the item's cover type and GIF flag stay
        // untouched.
        if (imageView != null) {
            String imageUrl = getImageUrl(item);
            String smallGifUrl = item.getSmallGifUrl();
            boolean canPlayGif = !StringUtil.isEmpty(smallGifUrl) && ListPageDelegateHolder.getDelegate().canAutoPlay(item, channelId);
            SkinHelper.setViewBackgroundRes(imageView, AttrRes2.imagePlaceholder);
            imageView.setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (canPlayGif) {
                // Cover type 1 is recorded whenever a GIF is playable, even when autoPlay is false
                // and the static image is shown instead.
                item.setCoverType(1);
            }
            // Example: with a playable GIF and autoPlay false, control takes the else branch and
            // loads imageUrl as MIDDLE_IMAGE. With autoPlay true and the same GIF already running,
            // neither branch loads anything.
            if (canPlayGif && autoPlay) {
                if (AsyncImageView.isUrlChanged(imageView, smallGifUrl) || imageView.getController() == null
                        || imageView.getController().getAnimatable() == null
                        || !imageView.getController().getAnimatable().isRunning()) {
                    item.setGifPlayed(true);
                    imageView.setGifUrl(imageUrl, smallGifUrl, true, getPlaceholderRes());
                    AsyncImageView.bindUrl(imageView, smallGifUrl);
                }
            } else {
                imageView.setUrl(imageUrl, ImageType.MIDDLE_IMAGE, getPlaceholderRes());
                AsyncImageView.bindUrl(imageView, imageUrl);
            }
            imageView.setActualScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void loadItemImage(AsyncImageView imageView, Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15404, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, imageView, item, channelId);
            return;
        }
        // Always passes autoPlay true, so this path shows the GIF whenever canPlayGif holds.
        bindImageMaybeGif(imageView, item, channelId, true);
    }

    @Override
    public void bindImage(AsyncImageView asyncImageView, Item obj, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15404, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, asyncImageView, obj, str);
            return;
        }
        // Adds nothing of its own and reaches bindImageMaybeGif through loadItemImage, so a
        // subclass overriding loadItemImage also changes bindImage.
        loadItemImage(asyncImageView, obj, str);
    }
}
