/*
 * Applies colour and size to a focus button's text when its focus state changes. onFocusChanged
 * skips a null button, then calls applyFocusState. That method checks the stroke/fill pair for the
 * current state and calls applyStrokeAndFill only when both values are non-zero; otherwise it
 * calls applyFillTint with the single colour resource. The inverted flag, set through setVisible,
 * changes how both apply methods pass colours to SkinHelper. Text size is then set from the
 * focused or normal size unless AppEnv reports the plus version.
 */
package com.tencent.news.focus.behavior.text;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.FocusBtnViews;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.view.ColorUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Subclasses normally override only getFocusedColor, getNormalColor and sometimes getFocusedSize;
 * every public method still consults PatchRedirectCenter first.
 */
public abstract class FocusTextBase implements FocusTextBehavior {
    /**
     * Shared by applyFillTint and applyStrokeAndFill; when true, one colour is passed for both
     * SkinHelper colour arguments.
     */
    public boolean inverted;

    /**
     * color is a colour resource id, as returned by getFocusedColor or getNormalColor, not a
     * resolved colour value.
     */
    public final void applyFillTint(FocusBtnViews focusButton, int color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25863, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, focusButton, color);
            return;
        }
        // Inverted: the resource is resolved once to a colour value by ColorUtils, and that value
        // is passed as both colour arguments.
        if (inverted) {
            SkinHelper.setTextColors(focusButton.getFocusBtnText(), ColorUtils.getColor(color),
                    ColorUtils.getColor(color));
        } else {
            // Not inverted: the resource id itself goes to SkinHelper, which resolves it.
            SkinHelper.setTextColorRes(focusButton.getFocusBtnText(), color);
        }
    }

    @Override
    public int getFocusedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25863, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Both sizes default to this pixel size, because getNormalSize delegates here.
        return DimenUtils.getPixelSize(ResourceIds.focusTextSize);
    }

    @Override
    public int getNormalSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25863, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Delegating means a subclass that overrides getFocusedSize also changes the normal size,
        // so focusing does not change the text size unless getNormalSize is overridden too.
        return getFocusedSize();
    }

    /**
     * Delegates to FocusTextHelper, which returns 0 unless redirected; 0 here makes
     * applyFocusState use the single focused colour.
     */
    @Override
    public int getActiveFillColor() {
        return FocusTextHelper.getActiveFillColor(this);
    }

    @Override
    public int getActiveStrokeColor() {
        return FocusTextHelper.getActiveStrokeColor(this);
    }

    @Override
    public int getFocusedColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25863, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return ResColors.focusedTextDefault;
    }

    /**
     * Zero from either this or getNormalFillColor makes the unfocused state use getNormalColor
     * instead of a pair.
     */
    @Override
    public int getNormalStrokeColor() {
        return FocusTextHelper.getNormalStrokeColor(this);
    }

    @Override
    public int getNormalFillColor() {
        return FocusTextHelper.getNormalFillColor(this);
    }

    /**
     * Despite the parameter name, the only local effect is to store enabled into inverted, which
     * is read on the next apply.
     */
    @Override
    public void setVisible(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25863, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, enabled);
            return;
        }
        inverted = enabled;
    }

    /**
     * Unlike applyFillTint, both arguments are passed to SkinHelper as given, without ColorUtils
     * resolution, so callers supply colour values rather than resource ids.
     */
    public final void applyStrokeAndFill(FocusBtnViews focusButton, int firstColor, int secondColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25863, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, focusButton, Integer.valueOf(firstColor), Integer.valueOf(secondColor)});
            return;
        }
        // Inverted drops secondColor and uses firstColor for both arguments.
        if (inverted) {
            SkinHelper.setTextColors(focusButton.getFocusBtnText(), firstColor, firstColor);
        } else {
            SkinHelper.setTextColors(focusButton.getFocusBtnText(), firstColor, secondColor);
        }
    }

    public final void applyFocusState(FocusBtnViews focusButton, boolean focused) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25863, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, focusButton, Boolean.valueOf(focused)});
            return;
        }
        // A pair is used only when both values are non-zero; for example fill 0xFF336699 with
        // stroke 0 falls through to applyFillTint(getFocusedColor()). The getters are called again
        // when passed on, so each call consults the redirector again.
        if (focused) {
            if (getActiveFillColor() != 0 && getActiveStrokeColor() != 0) {
                applyStrokeAndFill(focusButton, getActiveFillColor(), getActiveStrokeColor());
            } else {
                applyFillTint(focusButton, getFocusedColor());
            }
        } else if (getNormalFillColor() != 0 && getNormalStrokeColor() != 0) {
            applyStrokeAndFill(focusButton, getNormalFillColor(), getNormalStrokeColor());
        } else {
            applyFillTint(focusButton, getNormalColor());
        }
    }

    @Override
    public void onFocusChanged(FocusBtnViews focusButton, boolean focused) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25863, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, focusButton, Boolean.valueOf(focused)});
            return;
        }
        // A null button is ignored before any colour or size work.
        if (focusButton == null) {
            return;
        }
        // Colours are applied before the size, and only the size step depends on the app version.
        applyFocusState(focusButton, focused);
        // In the plus version the text size is left unchanged, and only the colours follow the
        // focus state.
        if (!AppEnv.isPlusVersion()) {
            ViewUtils.setTextSize(focusButton.getFocusBtnText(), focused ? getFocusedSize() : getNormalSize());
        }
    }

    /**
     * When a redirector is present, this returns before assigning inverted; the field still holds
     * Java's default of false.
     */
    public FocusTextBase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25863, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        inverted = false;
    }
}
