/*
 * Binds a list item's large gif, with its cover image as the fallback, to an AsyncImageView.
 * bindGifImage decides per call whether to play the big gif or show only the cover. The loadImage
 * override starts the gif later without touching the cover path. Both methods use the same test:
 * the gif must be non-empty and auto-play must be allowed for the channel. Both also restart
 * playback only when the bound URL changed or no animation is running. loadImageFallback is
 * inherited and stops the animation.
 */
package com.tencent.news.ui.listitem.behavior;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.ListPageDelegateHolder;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.text.StringUtil;

public class GifImageBehavior extends BaseImageBehavior {
    public GifImageBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27090, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns early only for a null view. The item must be non-null, because getBigGifUrl is
     * called on it directly.
     */
    public void bindGifImage(AsyncImageView asyncImageView, Item item, String channel, boolean playGif) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27090, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, asyncImageView, item, channel, Boolean.valueOf(playGif));
            return;
        }
        if (asyncImageView == null) {
            return;
        }
        String coverImageUrl = ListItemUtils.getCoverImageUrl(item);
        String bigGifUrl = item.getBigGifUrl();
        // canPlayGif is computed once per call and drives both the cover-type flag and the choice
        // of branch.
        boolean canPlayGif = !StringUtil.isEmpty(bigGifUrl) && ListPageDelegateHolder.getDelegate().canAutoPlay(item, channel);
        Bitmap loadingBitmap = BackgroundImageUtils.getLoadingBitmap();
        // Background and scale types are set on every call, before either branch. The placeholder
        // is centred without cropping, and the loaded image fills the view cropped.
        SkinUtil.setViewBackgroundRes(asyncImageView, ResDrawables.imageBackground);
        asyncImageView.setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        asyncImageView.setActualScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // The cover type is set whenever the gif could play, even if playGif is false and only the
        // cover is loaded.
        if (canPlayGif) {
            item.setCoverType(1);
        }
        // In the play branch the method always returns here. When the gif is already running for
        // the same URL, the view is left as it is and the cover is not reloaded.
        if (canPlayGif && playGif) {
            // restart the gif only when the url changed or it is not running yet
            if (AsyncImageView.isUrlChanged(asyncImageView, bigGifUrl) || asyncImageView.getController() == null
                    || asyncImageView.getController().getAnimatable() == null
                    || !asyncImageView.getController().getAnimatable().isRunning()) {
                // gifPlayed is set only when playback is actually (re)started, not when an
                // animation already running is kept.
                item.setGifPlayed(true);
                asyncImageView.setGifUrl(coverImageUrl, bigGifUrl, true, loadingBitmap);
                AsyncImageView.bindUrl(asyncImageView, bigGifUrl);
            }
            return;
        }
        // This point is reached when the gif cannot play or playGif is false. The cover loads as
        // LIST_LARGE_IMAGE with the loading bitmap, and the cover URL is recorded as bound.
        asyncImageView.setUrl(coverImageUrl, ImageType.LIST_LARGE_IMAGE, loadingBitmap);
        AsyncImageView.bindUrl(asyncImageView, coverImageUrl);
    }

    @Override
    public void loadImage(RecyclerView recyclerView, String channel, AsyncImageView asyncImageView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27090, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, recyclerView, channel, asyncImageView, item);
            return;
        }
        // This replaces the base loadImage entirely. It never calls animatable.start(), and when
        // the gif cannot play it does nothing. It requires a non-null item and view.
        String coverImageUrl = ListItemUtils.getCoverImageUrl(item);
        String bigGifUrl = item.getBigGifUrl();
        Bitmap loadingBitmap = BackgroundImageUtils.getLoadingBitmap();
        boolean canPlayGif = !StringUtil.isEmpty(bigGifUrl) && ListPageDelegateHolder.getDelegate().canAutoPlay(item, channel);
        // Uses the same restart test as bindGifImage. A gif already running at the same URL is
        // left alone, so repeated calls do not reset it.
        if (canPlayGif && (AsyncImageView.isUrlChanged(asyncImageView, bigGifUrl) || asyncImageView.getController() == null
                || asyncImageView.getController().getAnimatable() == null
                || !asyncImageView.getController().getAnimatable().isRunning())) {
            item.setGifPlayed(true);
            asyncImageView.setGifUrl(coverImageUrl, bigGifUrl, true, loadingBitmap);
            AsyncImageView.bindUrl(asyncImageView, bigGifUrl);
        }
    }
}
