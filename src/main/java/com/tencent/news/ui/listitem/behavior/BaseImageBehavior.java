/*
 * Chooses which image a list Item shows in an AsyncImageView and loads it. The choice is either a
 * playable small gif or a static picture picked by a fixed priority of Item fields. bindImage
 * leads to loadItemImage, which calls getImageUrl, getGifUrl and isGifPlayable. It then builds
 * load parameters from the overridable hooks getImageType, getPlaceholderRes and isCircular.
 * loadImage and loadImageFallback only start or stop an animation the view already holds. Two
 * fields change how loading behaves: toggleVisibility and bitmapCallback, which is set through
 * setBitmapCallback. Every method first defers to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.ui.listitem.behavior;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.fresco.imagepipeline.request.BasePostprocessor;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.ListPageDelegateHolder;
import com.tencent.news.ui.listitem.ItemFaceHelper;
import com.tencent.news.ui.listitem.ListItemConstants;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import rx.functions.Action1;

public abstract class BaseImageBehavior implements ImageBindingBehavior<Item> {
    /**
     * When non-null, this callback is wrapped in a postprocessor and receives each decoded bitmap.
     * This happens only on the static-image path of loadItemImage.
     */
    public Action1<Bitmap> bitmapCallback;
    /**
     * False by default. When true, loadItemImage hides the view if the URL it binds is empty, and
     * shows it otherwise.
     */
    public boolean toggleVisibility;

    public BaseImageBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27017, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.toggleVisibility = false;
    }

    @Override
    public void loadImage(RecyclerView recyclerView, String channel, AsyncImageView asyncImageView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27017, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, recyclerView, channel, asyncImageView, item);
            return;
        }
        // Starts only an animation the view's controller already has. It loads nothing, so nothing
        // happens before an image has been set.
        if (asyncImageView != null && asyncImageView.getController() != null) {
            Animatable animatable = asyncImageView.getController().getAnimatable();
            if (animatable == null) {
                return;
            }
            animatable.start();
        }
    }

    @Override
    public void loadImageFallback(RecyclerView recyclerView, String channel, AsyncImageView asyncImageView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27017, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, recyclerView, channel, asyncImageView, item);
            return;
        }
        // Mirrors loadImage but stops the current animation, leaving the loaded frame in place.
        if (asyncImageView != null && asyncImageView.getController() != null) {
            Animatable animatable = asyncImageView.getController().getAnimatable();
            if (animatable == null) {
                return;
            }
            animatable.stop();
        }
    }

    @Override
    public void bindImage(AsyncImageView asyncImageView, Item data, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27017, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, asyncImageView, data, channel);
            return;
        }
        // Binding goes straight to loadItemImage, so subclasses can change binding by overriding
        // that method or its hooks.
        loadItemImage(asyncImageView, data, channel);
    }

    public boolean hasImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27017, (short) 9);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 9, this, item)).booleanValue();
        }
        // Checks the same fields as getImageUrl, except that it does not check the picShowType 801
        // hot-spot cover. The item must be non-null.
        if (ListItemUtils.hasFimgurl(item) && item.isShowSingleImageMode()) {
            return true;
        }
        if (StringUtil.isEmpty(item.getTlImage())) {
            return !TextUtils.isEmpty(ListItemUtils.getCoverImageUrl(item));
        }
        return true;
    }

    public String getImageUrl(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27017, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, item);
        }
        // Picks the URL in this priority order. First, the hot-spot cover when picShowType is 801
        // and that cover is non-empty. Next, fimgurl1 in single-image mode. Next, the TlImage when
        // it is non-empty. Last, the cover URL from ListItemUtils.
        if (item.getPicShowType() == 801 && item.hotSpotTemplate != null && !StringUtil.isEmpty(item.hotSpotTemplate.getCoverImage())) {
            return item.hotSpotTemplate.getCoverImage();
        }
        if (ListItemUtils.hasFimgurl(item) && item.isShowSingleImageMode()) {
            return item.getFimgurl1();
        }
        if (StringUtil.isEmpty(item.getTlImage())) {
            return ListItemUtils.getCoverImageUrl(item);
        }
        return item.getTlImage();
    }

    public ImageType getImageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27017, (short) 6);
        if (redirector != null) {
            return (ImageType) redirector.redirect((short) 6, this);
        }
        return ImageType.SMALL_IMAGE;
    }

    public boolean isGifPlayable(Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27017, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 7, this, item, channel)).booleanValue();
        }
        if (item == null) {
            return false;
        }
        // Playable only if the item has a non-empty small gif URL and the list delegate allows
        // auto-play for this channel.
        return !StringUtil.isEmpty(getGifUrl(item)) && ListPageDelegateHolder.getDelegate().canAutoPlay(item, channel);
    }

    public void loadItemImage(AsyncImageView asyncImageView, Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27017, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, asyncImageView, item, channel);
            return;
        }
        if (asyncImageView == null || item == null) {
            return;
        }
        // CENTER_CROP is applied before any URL is chosen, so it also covers the placeholder shown
        // while loading.
        asyncImageView.setDefaultImageScaleType(ImageView.ScaleType.CENTER_CROP);
        String imageUrl = getImageUrl(item);
        String gifUrl = getGifUrl(item);
        boolean isGifPlayable = isGifPlayable(item, channel);
        // boundUrl is the URL recorded on the view at the end. It is the gif URL when a gif will
        // play, otherwise the static one.
        String boundUrl = isGifPlayable ? gifUrl : imageUrl;
        if (this.toggleVisibility) {
            ViewUtils.setVisibleOrGone(asyncImageView, !StringUtil.isEmpty(boundUrl));
        }
        if (isGifPlayable) {
            // Marks the item's cover type as 1 whenever the gif path is taken. This changes the
            // shared item, not only the view.
            item.setCoverType(1);
            // The gif request is rebuilt only when boundUrl differs from what the view reports.
            // Rebinding the same item therefore does not restart a gif that is playing. The static
            // image is set as the low-resolution URL, so it shows until the gif arrives.
            if (AsyncImageView.isUrlChanged(asyncImageView, boundUrl)) {
                asyncImageView.setUrl(new AsyncImageView.LoadParams.LoadParamsBuilder().setLowResUrl(imageUrl).setUrl(gifUrl).setAutoRotate(isCircular()).setCacheable(true).setDefaultResId(getPlaceholderRes(), false).setGif(Boolean.TRUE).setImageType(getImageType()).build());
            }
        } else {
            // The postprocessor is built only when a bitmap callback exists. Otherwise null is
            // passed and no per-bitmap work is done.
            BasePostprocessor basePostprocessor = this.bitmapCallback != null ? new BasePostprocessor() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27016, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, BaseImageBehavior.this);
                    }
                }

                @Override
                public void process(Bitmap bitmap) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27016, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, bitmap);
                        return;
                    }
                    BaseImageBehavior.this.bitmapCallback.call(bitmap);
                }
            } : null;
            // The static path has no URL-changed check, so it rebuilds the request on every call.
            // It also passes the face dimensions from ItemFaceHelper for this item.
            AsyncImageView.LoadParams.LoadParamsBuilder defaultResId = new AsyncImageView.LoadParams.LoadParamsBuilder().setUrl(imageUrl).setPostprocessor(basePostprocessor).setAutoRotate(isCircular()).setDefaultResId(getPlaceholderRes(), false);
            defaultResId.setFaceDimen(ItemFaceHelper.getFaceDimen(item));
            asyncImageView.setUrl(defaultResId.setImageType(getImageType()).build());
        }
        // Runs on both paths with boundUrl, the same value the gif path compared with
        // isUrlChanged.
        AsyncImageView.bindUrl(asyncImageView, boundUrl);
    }

    public String getGifUrl(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27017, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this, item);
        }
        // A null item yields "" rather than null, so callers can test the result with
        // StringUtil.isEmpty.
        return item != null ? item.getSmallGifUrl() : "";
    }

    public int getPlaceholderRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27017, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        // The default placeholder comes from ListItemConstants.getLayoutResId(). Subclasses can
        // override this to change the default resource for both paths.
        return ListItemConstants.getLayoutResId();
    }

    public void setBitmapCallback(Action1<Bitmap> callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27017, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, callback);
            return;
        }
        this.bitmapCallback = callback;
    }

    public boolean isCircular() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27017, (short) 12);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 12, this)).booleanValue();
        }
        // Its result is passed to setAutoRotate in both load paths. It is false here, and an
        // override changes that flag for every request this behavior builds.
        return false;
    }
}
