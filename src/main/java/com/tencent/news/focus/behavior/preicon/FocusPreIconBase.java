/*
 * Implements the shared leading label. bindFocusState first colours the provider's text view
 * through applyState, then sets its text and size, and then pads it through applyIcon. The boolean
 * argument chooses between the focused and unfocused colour sets. The public focused field, set by
 * setVisible, decides how the chosen colour is written to the view. The apply methods are final,
 * so subclasses change behaviour only through the getters and bindFocusState.
 */
package com.tencent.news.focus.behavior.preicon;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.FocusBtnPreTextProvider;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ColorUtils;
import com.tencent.news.utils.view.ViewUtils;

public abstract class FocusPreIconBase implements FocusPreIcon {
    /**
     * This flag is set by setVisible, not by bindFocusState. When it is true, applyTint and
     * applyColors write one resolved colour instead of the tint resource or the start/end pair.
     */
    public boolean focused;

    public FocusPreIconBase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25848, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            this.focused = false;
        }
    }

    @Override
    public void setVisible(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25848, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, z);
            return;
        }
        // Only the flag changes here; the view is updated only when a later applyTint or
        // applyColors call, reached through bindFocusState, reads it.
        this.focused = z;
    }

    @Override
    public void bindFocusState(FocusBtnPreTextProvider focusBtnPreTextProvider, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25848, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, focusBtnPreTextProvider, Boolean.valueOf(z)});
            return;
        }
        if (focusBtnPreTextProvider != null) {
            // Colour is applied before the text. For example, with z true and all four colours 0,
            // this call runs applyTint with getFocusedTint().
            applyState(focusBtnPreTextProvider, z);
            int focusedTextRes = z ? getFocusedTextRes() : getUnfocusedTextRes();
            // A text resource of 0 means no label text. With the base getters, z false shows
            // attention_text and z true shows an empty string.
            ViewUtils.setText(focusBtnPreTextProvider.getFocusBtnPreText(), focusedTextRes != 0 ? AppUtil.getString(focusedTextRes) : "");
            ViewUtils.setTextSize(focusBtnPreTextProvider.getFocusBtnPreText(), getTextSize());
            applyIcon(focusBtnPreTextProvider);
        }
    }

    @Override
    public int getTextSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25848, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // This is the default label size. ColorFocusConfig's label and FocusPreIconSolid override
        // it with D14 and D10, and FocusPreIconWithIcon overrides it with D17.
        return DimenUtils.getDimensionPixelSize(ResourceIds.D16);
    }

    @Override
    public int getIconSize() {
        // This and the four colour getters delegate to FocusPreIconUtils. Unless a redirector is
        // registered there, the size is Integer.MAX_VALUE and the colours are 0, so no padding is
        // added and the tint path is used.
        return FocusPreIconUtils.resolveIconSize(this);
    }

    @Override
    public int getUnfocusedStartColor() {
        return FocusPreIconUtils.resolveUnfocusedStartColor(this);
    }

    @Override
    public int getUnfocusedEndColor() {
        return FocusPreIconUtils.resolveUnfocusedEndColor(this);
    }

    @Override
    public int getFocusedStartColor() {
        return FocusPreIconUtils.resolveFocusedStartColor(this);
    }

    @Override
    public int getFocusedEndColor() {
        return FocusPreIconUtils.resolveFocusedEndColor(this);
    }

    public int getUnfocusedTextRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25848, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ResStrings.attention_text;
    }

    public int getFocusedTextRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25848, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Returning 0 means the focused state shows no label text; FocusPreIconSolid overrides
        // this to return textview_following.
        return 0;
    }

    public final void applyIcon(@NonNull FocusBtnPreTextProvider focusBtnPreTextProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25848, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, focusBtnPreTextProvider);
            return;
        }
        // Integer.MAX_VALUE means no icon size is configured
        if (getIconSize() != Integer.MAX_VALUE) {
            // The icon size becomes the right padding of the text view. FocusPreIconSolid sets
            // this padding back to 0 after the base binding.
            ViewUtils.setPaddingRight(focusBtnPreTextProvider.getFocusBtnPreText(), getIconSize());
        }
    }

    public final void applyTint(FocusBtnPreTextProvider focusBtnPreTextProvider, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25848, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, focusBtnPreTextProvider, i);
            return;
        }
        // When focused, the resource is resolved once through ColorUtils and the same value is
        // passed for both colour arguments. Otherwise SkinUtil receives the resource id itself.
        if (this.focused) {
            SkinUtil.setTextColorValue(focusBtnPreTextProvider.getFocusBtnPreText(), ColorUtils.getColor(i), ColorUtils.getColor(i));
        } else {
            SkinUtil.setTextColor(focusBtnPreTextProvider.getFocusBtnPreText(), i);
        }
    }

    public final void applyState(FocusBtnPreTextProvider focusBtnPreTextProvider, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25848, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, focusBtnPreTextProvider, Boolean.valueOf(z)});
            return;
        }
        if (z) {
            // A colour pair is used only when both of its values are non-zero. For example, start
            // 5 and end 0 falls through to applyTint with the focused tint.
            if (getFocusedStartColor() == 0 || getFocusedEndColor() == 0) {
                applyTint(focusBtnPreTextProvider, getFocusedTint());
            } else {
                applyColors(focusBtnPreTextProvider, getFocusedStartColor(), getFocusedEndColor());
            }
        } else if (getUnfocusedStartColor() == 0 || getUnfocusedEndColor() == 0) {
            applyTint(focusBtnPreTextProvider, getUnfocusedTint());
        } else {
            applyColors(focusBtnPreTextProvider, getUnfocusedStartColor(), getUnfocusedEndColor());
        }
    }

    public final void applyColors(FocusBtnPreTextProvider focusBtnPreTextProvider, int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25848, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, focusBtnPreTextProvider, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        // When focused, the start colour is passed twice, so the end colour is dropped. Otherwise,
        // start and end are passed in order.
        if (this.focused) {
            SkinUtil.setTextColors(focusBtnPreTextProvider.getFocusBtnPreText(), i, i);
        } else {
            SkinUtil.setTextColors(focusBtnPreTextProvider.getFocusBtnPreText(), i, i2);
        }
    }
}
