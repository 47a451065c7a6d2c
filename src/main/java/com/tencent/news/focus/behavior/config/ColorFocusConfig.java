/*
 * Builds a focus-button style whose background, text and leading label are anonymous classes,
 * stored in the three inherited slots background, text and preIcon. The background returns one
 * drawable for both states. The text and the leading label both use the D14 size and switch from
 * attrGroup4Sub6 when unfocused to attrGroup4Sub10 when focused, so the two parts stay in step.
 * Every method first asks PatchRedirectCenter for a redirector under its class and method index;
 * when one exists, the method returns the redirector's result instead of running its own body.
 */
package com.tencent.news.focus.behavior.config;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.BaseFocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIconBase;
import com.tencent.news.focus.behavior.text.FocusTextBase;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.utils.view.DimenUtils;

public class ColorFocusConfig extends FocusBehaviorConfig {
    public ColorFocusConfig() {
        // If a redirector is registered for this constructor, it runs instead and the constructor
        // returns at once, so none of the three slots is assigned here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25847, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.background = new BaseFocusBackground() {
            {
                // An instance initializer cannot return early, so a redirector here is only handed
                // the new object and its outer ColorFocusConfig, and construction then carries on
                // normally.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25844, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ColorFocusConfig.this);
                }
            }

            @Override
            @ColorRes
            @DrawableRes
            public int getUnfocusedBgRes() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25844, (short) 2);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 2, this);
                }
                // Both getters return the same drawable, so switching focus never changes the
                // button background in this style.
                return ResDrawables.status_bar_transparent_bg;
            }

            @Override
            @ColorRes
            @DrawableRes
            public int getFocusedBgRes() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25844, (short) 3);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 3, this);
                }
                return ResDrawables.status_bar_transparent_bg;
            }
        };
        this.text = new FocusTextBase() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25845, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ColorFocusConfig.this);
                }
            }

            @Override
            public int getNormalSize() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25845, (short) 2);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 2, this);
                }
                // The size is read through DimenUtils on each call, and the leading label below
                // uses the same D14 size.
                return DimenUtils.getDimensionPixelSize(ResourceIds.D14);
            }

            @Override
            public int getNormalColor() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25845, (short) 3);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 3, this);
                }
                return ResColors.attrGroup4Sub6;
            }

            @Override
            public int getFocusedColor() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25845, (short) 4);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 4, this);
                }
                // This pairs with getNormalColor: attrGroup4Sub6 before following and
                // attrGroup4Sub10 after, the same pair the leading label uses as its tints.
                return ResColors.attrGroup4Sub10;
            }
        };
        // Subclassing FocusPreIconBase keeps its binding logic and replaces only the text size and
        // the two tints. Because the four start/end colours resolve to 0 unless a redirector
        // supplies them, applyState takes the tint path with these values.
        this.preIcon = new FocusPreIconBase() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25846, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ColorFocusConfig.this);
                }
            }

            @Override
            public int getTextSize() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25846, (short) 2);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 2, this);
                }
                // This overrides the base D16 size so that the label matches the main text size
                // set above.
                return DimenUtils.getDimensionPixelSize(ResourceIds.D14);
            }

            @Override
            public int getUnfocusedTint() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25846, (short) 3);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 3, this);
                }
                return ResColors.attrGroup4Sub6;
            }

            @Override
            public int getFocusedTint() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25846, (short) 4);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 4, this);
                }
                return ResColors.attrGroup4Sub10;
            }
        };
    }
}
