/*
 * Keeps a SeekBar's thumb drawable in step with the day/night skin. loadAttributes reads the thumb
 * resource id from XML, and applySkin calls applyThumb. applyThumb resolves the id through
 * sanitizeColor, fetches the skin variant and sets it as the thumb. There is no setter, so the id
 * changes only through loadAttributes or by writing the public field. Each method defers to a
 * patch redirector under its own key when one is registered.
 */
package com.tencent.news.skin.core;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinStyleables;

/**
 * Seek bar helper.
 */
public class SeekBarSkin extends SkinViewHelper<SeekBar> {

    /**
     * Seek thumb
     */
    @DrawableRes
    public int thumbResId;

    public SeekBarSkin(SeekBar view) {
        super(view);
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37240, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        this.thumbResId = 0;
    }

    @Override
    public void applySkin() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37240, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        } else {
            applyThumb();
        }
    }

    public final void applyThumb() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37240, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        final SeekBar seekBar = getView();
        if (seekBar == null) {
            return;
        }
        // The resolved id replaces the stored one. A 0 result means no thumb is managed, and the
        // current thumb stays.
        int resolvedId = sanitizeColor(thumbResId);
        this.thumbResId = resolvedId;
        if (resolvedId == 0) {
            return;
        }
        final Drawable skinDrawable = SkinInternalHelper.getSkinDrawableOf(seekBar, this.thumbResId, shouldUseNight());
        if (skinDrawable != null) {
            // A null lookup keeps the current thumb. No bounds are copied here, unlike
            // ProgressBarSkin.
            seekBar.setThumb(skinDrawable);
        }
    }

    public void loadAttributes(AttributeSet attrs, int defStyle) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37240, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, attrs, defStyle);
            return;
        }
        final SeekBar seekBar = getView();
        if (seekBar == null) {
            return;
        }
        TypedArray typedArray = null;
        try {
            // An absent thumb attribute sets thumbResId to 0, which makes later applies no-ops.
            typedArray = seekBar.getContext().obtainStyledAttributes(attrs, SkinStyleables.SEEK_BAR_ATTRS, defStyle, 0);
            thumbResId = typedArray.getResourceId(SkinStyleables.SEEK_BAR_THUMB, 0);
        } finally {
            // Released in finally, so the TypedArray is recycled even when reading throws.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        // The thumb is skinned at inflation only when shouldApplySkin allows it for this context;
        // the id is kept either way.
        if (shouldApplySkin(seekBar.getContext())) {
            applySkin();
        }
    }
}
