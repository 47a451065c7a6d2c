/*
 * Drives a TextView's text color from a color resource id that can follow the skin. loadAttributes
 * finds the id in XML, first from the textAppearance style and then from the view's own textColor,
 * which wins when both are set; setColorResId sets it directly. applyTextColor resolves the id
 * with sanitizeColor and loads a ColorStateList for the view. A stateful list is set as is; a
 * plain one becomes a single color passed through GreyModeHelper. Each method defers to a patch
 * redirector under its own key when one is registered.
 */
package com.tencent.news.skin.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinStyleables;
import com.tencent.news.utils.theme.GreyModeHelper;

/**
 * Text color skin delegate.
 */
public class TextColorResSkin extends SkinViewHelper<TextView> implements TextSkinMarker {

    public int colorResId;

    public TextColorResSkin(TextView view) {
        super(view);
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37244, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        // 0 means no color is managed, and applyTextColor then returns without touching the view.
        this.colorResId = 0;
    }

    @Override
    public void applySkin() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37244, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        } else {
            applyTextColor();
        }
    }

    public final void applyTextColor() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37244, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        final TextView textView = getView();
        if (textView == null) {
            return;
        }
        // The resolved id replaces the stored one. If it is 0 afterwards, the current text color
        // stays.
        colorResId = sanitizeColor(colorResId);
        if (colorResId == 0) {
            return;
        }
        // The list is used without a null check, so getViewColorStateList has to return a list for
        // every id that gets past the check above.
        final ColorStateList list = SkinInternalHelper.getViewColorStateList(textView, colorResId);
        // Stateful lists keep their per-state colors and skip the grey adjustment; only
        // single-color lists go through GreyModeHelper.
        if (list.isStateful()) {
            textView.setTextColor(list);
        } else {
            // Non-stateful list: only its default color is used
            textView.setTextColor(GreyModeHelper.applyGreyToColor(list.getDefaultColor()));
        }
    }

    public void loadAttributes(AttributeSet attrs, int defStyle) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37244, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, attrs, defStyle);
            return;
        }
        final TextView textView = getView();
        if (textView == null) {
            return;
        }
        final Context context = textView.getContext();
        // The text appearance style is read first, the view's own attribute then overrides it
        final TypedArray appearanceTa = context.obtainStyledAttributes(
                attrs, SkinStyleables.TEXT_APPEARANCE_ATTRS, defStyle, 0
        );
        // 0 means the view has no appearance style, and that lookup is skipped.
        int textAppearance = appearanceTa.getResourceId(SkinStyleables.TEXT_APPEARANCE, 0);
        // Recycled right after its single read, before the next obtainStyledAttributes.
        appearanceTa.recycle();
        if (textAppearance != 0) {
            final TypedArray resTa = context.obtainStyledAttributes(
                    textAppearance, SkinStyleables.TEXT_COLOR_ATTRS
            );
            // hasValue guards the write, so an appearance without textColor keeps the current id
            // instead of setting it to 0.
            if (resTa.hasValue(SkinStyleables.TEXT_COLOR)) {
                colorResId = resTa.getResourceId(SkinStyleables.TEXT_COLOR, 0);
            }
            resTa.recycle();
        }
        final TypedArray textTa = context.obtainStyledAttributes(
                attrs, SkinStyleables.TEXT_COLOR_ATTRS, defStyle, 0
        );
        // Overrides the appearance value only when the view sets textColor itself. Example:
        // appearance gives A and the view gives B, so B is used; if the view gives none, A is
        // used.
        if (textTa.hasValue(SkinStyleables.TEXT_COLOR)) {
            colorResId = textTa.getResourceId(SkinStyleables.TEXT_COLOR, 0);
        }
        textTa.recycle();
        // Applied during inflation only when shouldApplySkin agrees; otherwise the id waits for a
        // later applySkin.
        if (shouldApplySkin(textView.getContext())) {
            applySkin();
        }
    }

    /**
     * Set color resource id.
     *
     * @param colorResId Color resource id
     */
    public void setColorResId(int colorResId) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37244, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, colorResId);
        } else {
            // Applied without sanitizeColor beforehand; applyTextColor resolves it.
            this.colorResId = colorResId;
            applyTextColor();
        }
    }
}
