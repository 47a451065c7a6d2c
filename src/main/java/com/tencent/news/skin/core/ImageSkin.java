/*
 * Adds placeholder handling for AsyncImageView on top of the image-view skinning. After the
 * parent's applySkin runs, it passes four inputs to updatePlaceHolderImage: a placeholder resource
 * id, a bitmap restored from a weakly held source bitmap, a use-placeholder flag and a listener.
 * The setters only store values and never reapply the skin, so a caller changes state and then
 * needs applySkin to see it. Each method defers to a patch redirector under its own key when one
 * is registered.
 */
package com.tencent.news.skin.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.cache.DefaultImageParamsMap;

import java.lang.ref.WeakReference;

/**
 * Helper class for {@link AsyncImageView}.
 */
public class ImageSkin extends ImageViewSkin {

    /**
     * Placeholder resource id.
     */
    public int placeholderResId;

    /**
     * Flag indicating whether should use placeholder source.
     */
    public boolean placeholderEnabled;

    /**
     * Weak reference to a bitmap set on this helper.
     */
    public WeakReference<Bitmap> bitmapRef;

    /**
     * PlaceHolderSource listener.
     */
    public AsyncImageView.PlaceHolderSource placeholderListener;

    /**
     * Returns null both when no bitmap was ever set and when the weakly held bitmap has been
     * collected.
     */
    public Bitmap getBitmapRef() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37214, (short) 5);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 5, this);
        }
        return this.bitmapRef != null ? this.bitmapRef.get() : null;
    }

    public Bitmap getPlaceholderBitmap(Context context) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37214, (short) 6);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 6, this, context);
        }
        final Bitmap bitmap = this.getBitmapRef();
        // A missing or collected bitmap yields null without calling DefaultImageParamsMap.restore;
        // otherwise the restored bitmap for this context is returned.
        return bitmap != null ? DefaultImageParamsMap.restore(context, bitmap) : null;
    }

    public final boolean shouldUsePlaceholder() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37214, (short) 8);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 8, this);
        }
        // Both conditions are needed. Enabled with resId 0 gives false, and a non-zero resId while
        // disabled also gives false.
        return this.placeholderEnabled && this.placeholderResId != 0;
    }

    public ImageSkin(AsyncImageView imageView) {
        super(imageView);
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37214, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, imageView);
            return;
        }
        // Starts disabled with no resource, so shouldUsePlaceholder stays false until both
        // setPlaceholderEnabled(true) and a non-zero setPlaceholderResId are called.
        this.placeholderEnabled = false;
        this.placeholderResId = 0;
    }

    @Override
    public void applySkin() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37214, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The parent skin runs first, so the placeholder update is applied after whatever the
        // parent sets on the view.
        super.applySkin();
        final ImageView iv = getView();
        if (iv == null) {
            return;
        }
        // Cast relies on the constructor, which only accepts an AsyncImageView and passes it to
        // the parent.
        final AsyncImageView aiv = (AsyncImageView) iv;
        // All four inputs are read fresh on each apply; the bitmap argument may be null.
        aiv.updatePlaceHolderImage(this.placeholderResId, this.getPlaceholderBitmap(iv.getContext()),
                this.shouldUsePlaceholder(), this.placeholderListener);
    }

    /**
     * Keep a weak reference to the given bitmap.
     */
    public void setBitmapRef(Bitmap bitmap) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37214, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, bitmap);
        } else {
            // Only a weak reference is kept, so this helper never keeps the bitmap in memory.
            // Passing null gives a reference whose get returns null.
            this.bitmapRef = new WeakReference<>(bitmap);
        }
    }

    public void setPlaceholderListener(AsyncImageView.PlaceHolderSource placeholderListener) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37214, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, placeholderListener);
        } else {
            this.placeholderListener = placeholderListener;
        }
    }

    public void setPlaceholderResId(int placeholderResId) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37214, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, placeholderResId);
        } else {
            // Stored only; the view picks it up on the next applySkin.
            this.placeholderResId = placeholderResId;
        }
    }

    /**
     * Enable or disable the placeholder used when the skin is applied.
     */
    public void setPlaceholderEnabled(boolean enable) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37214, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, enable);
        } else {
            // Stored only; the view picks it up on the next applySkin.
            this.placeholderEnabled = enable;
        }
    }
}
