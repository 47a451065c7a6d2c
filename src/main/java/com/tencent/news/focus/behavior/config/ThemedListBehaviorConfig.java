/*
 * Builds the list-page configuration from anonymous subclasses of BaseFocusBackground,
 * FocusTextBase and FocusPreIconBase. The background swaps between two white drawables by focus
 * state. The text overrides only its focused size and normal color, and the pre-icon answers 0 for
 * both tints and both text resources. As in ThemedBehaviorConfig, each anonymous part captures the
 * enclosing configuration and hands it to its own redirector on creation. All three parts are
 * created only on the branch where the constructor's redirector is absent.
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
 * 列表页 热词 焦点样式：preIcon和文字颜色根据上层主题切换
 */
public class ThemedListBehaviorConfig extends FocusBehaviorConfig {

    public ThemedListBehaviorConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25831, (short) 1);
        if (iPatchRedirector != null) {
            // Parts are assigned only on this branch. When a redirector exists, the fields are not
            // assigned by this constructor.
            iPatchRedirector.redirect((short) 1, (Object) this);
        } else {
            // Unfocused uses focus_bg_white_normal and focused uses focus_bg_white_active; both
            // are drawable ids. ThemedBehaviorConfig instead uses a transparent drawable for the
            // unfocused state.
            this.background = new BaseFocusBackground() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25828, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, ThemedListBehaviorConfig.this);
                    }
                }

                @Override
                @ColorRes @DrawableRes
                public int getUnfocusedBgRes() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25828, (short) 2);
                    if (iPatchRedirector != null) {
                        return (Integer) iPatchRedirector.redirect((short) 2, this);
                    }
                    return R.drawable.focus_bg_white_normal;
                }

                @Override
                @ColorRes @DrawableRes
                public int getFocusedBgRes() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25828, (short) 3);
                    if (iPatchRedirector != null) {
                        return (Integer) iPatchRedirector.redirect((short) 3, this);
                    }
                    return R.drawable.focus_bg_white_active;
                }
            };
            // Only the focused size and the normal color are set here. The normal size and focused
            // color come from FocusTextBase, unlike ThemedBehaviorConfig, which sets both colors
            // and no size.
            this.text = new FocusTextBase() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25829, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, ThemedListBehaviorConfig.this);
                    }
                }

                @Override
                public int getFocusedSize() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25829, (short) 3);
                    if (iPatchRedirector != null) {
                        return (Integer) iPatchRedirector.redirect((short) 3, this);
                    }
                    // D15 is resolved to pixels through ViewUtils each time this is called.
                    return ViewUtils.getPixelSize(R.dimen.D15);
                }

                @Override
                public int getNormalColor() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25829, (short) 2);
                    if (iPatchRedirector != null) {
                        return (Integer) iPatchRedirector.redirect((short) 2, this);
                    }
                    // Same color resource as ThemedBehaviorConfig's normal text color.
                    return R.color.attr_group_5;
                }
            };
            // All four overrides return 0, and 0 is never a valid Android resource id. Neither
            // tint nor text resource names an actual resource in either focus state.
            this.preIcon = new FocusPreIconBase() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25830, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, ThemedListBehaviorConfig.this);
                    }
                }

                @Override
                public int getUnfocusedTint() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25830, (short) 2);
                    if (iPatchRedirector != null) {
                        return (Integer) iPatchRedirector.redirect((short) 2, this);
                    }
                    return 0;
                }

                @Override
                public int getFocusedTextRes() {
                    // Redirect ids here follow no declaration order: 2 for unfocused tint, 3 for
                    // focused tint, 4 for unfocused text and 5 for focused text. Each id is passed
                    // to both getRedirector and redirect in the same method.
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25830, (short) 5);
                    if (iPatchRedirector != null) {
                        return (Integer) iPatchRedirector.redirect((short) 5, this);
                    }
                    return 0;
                }

                @Override
                public int getUnfocusedTextRes() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25830, (short) 4);
                    if (iPatchRedirector != null) {
                        return (Integer) iPatchRedirector.redirect((short) 4, this);
                    }
                    return 0;
                }

                @Override
                public int getFocusedTint() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25830, (short) 3);
                    if (iPatchRedirector != null) {
                        return (Integer) iPatchRedirector.redirect((short) 3, this);
                    }
                    return 0;
                }
            };
        }
    }
}
