/*
 * Builds a configuration whose three parts are anonymous subclasses of BaseFocusBackground,
 * FocusTextBase and FocusPreIconBase, each overriding only the resource lookups it changes. The
 * overrides return resource ids rather than resolved values, apart from the pre-icon text size,
 * which is converted to pixels through ViewUtils. Every anonymous part keeps a reference to the
 * enclosing ThemedBehaviorConfig and passes it to its redirector on creation. FocusBehaviorConfig
 * then applies the parts to a holder in background, text, pre-icon order.
 */
package com.tencent.news.focus.behavior.config;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.BaseFocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIconBase;
import com.tencent.news.focus.behavior.text.FocusTextBase;
import com.tencent.news.res.R;
import com.tencent.news.utils.view.ViewUtils;

/**
 * preIcon和文字颜色、背景颜色根据上层主题切换
 */
public class ThemedBehaviorConfig extends FocusBehaviorConfig {

    public ThemedBehaviorConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25813, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        // The background switches from a transparent drawable when unfocused to focus_bg_muted
        // when focused.
        this.background = new BaseFocusBackground() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25810, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, ThemedBehaviorConfig.this);
                }
            }

            @Override
            @ColorRes @DrawableRes
            public int getUnfocusedBgRes() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25810, (short) 2);
                if (iPatchRedirector != null) {
                    return (Integer) iPatchRedirector.redirect((short) 2, this);
                }
                return R.drawable.color_transparent;
            }

            @Override
            @ColorRes @DrawableRes
            public int getFocusedBgRes() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25810, (short) 3);
                if (iPatchRedirector != null) {
                    return (Integer) iPatchRedirector.redirect((short) 3, this);
                }
                return R.drawable.focus_bg_muted;
            }
        };

        // Text colors are color resource ids: attr_group_5 when not focused and
        // attr_group_4_sub_1_0 when focused, so text color changes with focus.
        this.text = new FocusTextBase() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25811, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, ThemedBehaviorConfig.this);
                }
            }

            @Override
            public int getFocusedColor() {
                // Each override uses its own short id, given to both getRedirector and redirect.
                // Here the id is 3 for getFocusedColor and 2 for getNormalColor, not declaration
                // order.
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25811, (short) 3);
                if (iPatchRedirector != null) {
                    return (Integer) iPatchRedirector.redirect((short) 3, this);
                }
                return R.color.attr_group_4_sub_1_0;
            }

            @Override
            public int getNormalColor() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25811, (short) 2);
                if (iPatchRedirector != null) {
                    return (Integer) iPatchRedirector.redirect((short) 2, this);
                }
                return R.color.attr_group_5;
            }
        };

        // The pre-icon uses attr_group_5 for both tints, so its tint stays the same in either
        // state, while its text size is fixed at D12.
        this.preIcon = new FocusPreIconBase() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25812, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, this, ThemedBehaviorConfig.this);
                }
            }

            @Override
            public int getTextSize() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25812, (short) 2);
                if (iPatchRedirector != null) {
                    return (Integer) iPatchRedirector.redirect((short) 2, this);
                }
                // Converted to pixels on each call; the other overrides return raw resource ids.
                return ViewUtils.getPixelSize(R.dimen.D12);
            }

            @Override
            public int getUnfocusedTint() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25812, (short) 3);
                if (iPatchRedirector != null) {
                    return (Integer) iPatchRedirector.redirect((short) 3, this);
                }
                // Identical to getFocusedTint below. Changing one without the other makes the
                // icon's tint follow focus.
                return R.color.attr_group_5;
            }

            @Override
            public int getFocusedTint() {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25812, (short) 4);
                if (iPatchRedirector != null) {
                    return (Integer) iPatchRedirector.redirect((short) 4, this);
                }
                return R.color.attr_group_5;
            }
        };
    }
}
