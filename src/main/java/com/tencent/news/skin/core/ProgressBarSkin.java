/*
 * Keeps a ProgressBar's progress drawable in step with the day/night skin. The drawable resource
 * id comes from XML through loadAttributes, or from setDrawableRes. Both applySkin and
 * setDrawableRes end in applyProgressDrawable. It resolves the id through sanitizeColor, fetches
 * the skin variant of the drawable and swaps it in, copying the old drawable's bounds. Each method
 * defers to a patch redirector under its own key when one is registered.
 */
package com.tencent.news.skin.core;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinStyleables;

/**
 * Delegate helper for {@link ProgressBar}.
 */
public class ProgressBarSkin extends SkinViewHelper<ProgressBar> {

    /**
     * Progress drawable
     */
    @DrawableRes
    public int progressResId;

    public ProgressBarSkin(ProgressBar view) {
        super(view);
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37241, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        // 0 means no drawable is managed, and applyProgressDrawable returns early for it.
        this.progressResId = 0;
    }

    @Override
    public void applySkin() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37241, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        } else {
            applyProgressDrawable();
        }
    }

    public final void applyProgressDrawable() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37241, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        final ProgressBar progressBar = getView();
        if (progressBar == null) {
            return;
        }
        // The resolved id is written back, so later applies start from it. If it comes back 0, the
        // bar is left unchanged.
        int resolvedId = sanitizeColor(progressResId);
        this.progressResId = resolvedId;
        if (resolvedId == 0) {
            return;
        }
        // shouldUseNight selects the night variant. A null result leaves the current drawable in
        // place.
        final Drawable skinDrawable = SkinInternalHelper.getSkinDrawableOf(progressBar, this.progressResId, shouldUseNight());
        if (skinDrawable != null) {
            // The old drawable is read before the swap so the new one can take over the area it
            // occupied.
            final Drawable oldDrawable = progressBar.getProgressDrawable();
            progressBar.setProgressDrawable(skinDrawable);
            if (oldDrawable != null) {
                skinDrawable.setBounds(oldDrawable.getBounds());
            }
        }
    }

    public void loadAttributes(AttributeSet attrs, int defStyle) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37241, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, attrs, defStyle);
            return;
        }
        final ProgressBar progressBar = getView();
        if (progressBar == null) {
            return;
        }
        TypedArray typedArray = null;
        try {
            // Reads the drawable attribute from XML or the default style. If the attribute is
            // absent, progressResId is overwritten with 0.
            typedArray = progressBar.getContext().obtainStyledAttributes(attrs, SkinStyleables.PROGRESS_BAR_ATTRS, defStyle, 0);
            progressResId = typedArray.getResourceId(SkinStyleables.PROGRESS_BAR_DRAWABLE, 0);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        // At inflation the drawable is applied only when shouldApplySkin allows it for this
        // context; otherwise the id waits for a later applySkin.
        if (shouldApplySkin(progressBar.getContext())) {
            applySkin();
        }
    }

    /**
     * Set a drawable to this progress bar.
     *
     * @param resId Resource id.
     */
    public void setDrawableRes(@DrawableRes int resId) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37241, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, resId);
        } else {
            // Unlike loadAttributes, there is no shouldApplySkin check here: the drawable is
            // applied right away.
            this.progressResId = resId;
            applyProgressDrawable();
        }
    }
}
