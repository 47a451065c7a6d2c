/*
 * Sets the background of a follow button's root view according to whether the item is followed,
 * with the resource ids coming from subclasses and optional skin providers taking precedence over
 * them. applyFocusBackground reads the focused flag and picks one of two routes. When a skin
 * provider exists for the state, it binds the shared drawableProvider wrapper to the root view.
 * Otherwise it applies a resource id, through the skin system when unfocused, or directly with the
 * skin unbound when focused. Every method first asks PatchRedirectCenter for a redirector under
 * its own id pair; if one exists, the call is forwarded to it and the method's own body is
 * skipped.
 */
package com.tencent.news.focus.behavior.bg;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.FocusBtnRootProvider;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.res.ResourceIds;

/**
 * 小关注背景
 */
public abstract class BaseFocusBackground implements FocusBackground {
    // 为 true 时背景不跟随皮肤切换
    public boolean focused;

    /**
     * Created once per instance and passed to SkinHelper.setViewDrawable; its getters read
     * currentDrawable at call time and return null while that field is null.
     */
    public SkinHelper.DrawableProvider drawableProvider;

    /**
     * Skin provider last chosen by applyFocusBackground; it becomes null when the chosen state has
     * no provider, and the wrapper then yields null for day and night.
     */
    public SkinHelper.DrawableProvider currentDrawable;

    public BaseFocusBackground() {
        // A redirected construction returns here, before focused and drawableProvider are assigned
        // below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25787, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        focused = false;
        drawableProvider = new SkinHelper.DrawableProvider() {
            {
                // Instance initializer of the anonymous wrapper, passing both the wrapper and the
                // outer instance to its redirector; no return is needed because nothing follows
                // it.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25786, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BaseFocusBackground.this);
                }
            }

            @Override
            public Drawable getDayDrawable() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25786, (short) 2);
                if (redirector != null) {
                    return (Drawable) redirector.redirect((short) 2, this);
                }
                return currentDrawable != null ? currentDrawable.getDayDrawable() : null;
            }

            @Override
            public Drawable getNightDrawable() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25786, (short) 3);
                if (redirector != null) {
                    return (Drawable) redirector.redirect((short) 3, this);
                }
                // The null check comes first so that both branches below can dereference
                // currentDrawable.
                if (currentDrawable == null) return null;
                // 处于焦点状态时夜间也使用日间背景
                return focused ? currentDrawable.getDayDrawable() : currentDrawable.getNightDrawable();
            }
        };
    }

    /**
     * Only stores the flag and redraws nothing; the new value takes effect the next time
     * applyFocusBackground runs, since that is where focused is read, so call this first.
     */
    @Override
    public void setFocused(boolean focused) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25787, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, focused);
            return;
        }
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25787, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return focused;
    }

    @Override
    public int getLayoutParamHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25787, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // WRAP_CONTENT lets the root view take its content's height; getFocusWidth and
        // getFocusHeight supply fixed pixel sizes.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The base class returns 0 from both resource getters; each subclass below overrides both of
     * them.
     */
    @Override
    public int getUnfocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25787, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public int getFocusedBgRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25787, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return 0;
    }

    /**
     * Returns null here, so applyFocusBackground takes the resource-id branch unless a subclass
     * overrides this or getUnfocusedSkin.
     */
    public SkinHelper.DrawableProvider getFocusedSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25787, (short) 5);
        if (redirector != null) {
            return (SkinHelper.DrawableProvider) redirector.redirect((short) 5, this);
        }
        return null;
    }

    public SkinHelper.DrawableProvider getUnfocusedSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25787, (short) 4);
        if (redirector != null) {
            return (SkinHelper.DrawableProvider) redirector.redirect((short) 4, this);
        }
        return null;
    }

    @Override
    public void applyFocusBackground(FocusBtnRootProvider provider, boolean isFollow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25787, (short) 6);
        if (redirector != null) {
            // With more than one argument, the receiver and the arguments are packed into an
            // Object array, with the boolean boxed.
            redirector.redirect((short) 6, new Object[]{this, provider, Boolean.valueOf(isFollow)});
            return;
        }
        // A null provider makes the call a no-op and leaves currentDrawable unchanged.
        if (provider == null) return;
        SkinHelper.DrawableProvider newDrawable = isFollow ? getFocusedSkin() : getUnfocusedSkin();
        // Assigned before the null check so that a state without a provider clears the provider
        // stored by an earlier call.
        this.currentDrawable = newDrawable;
        if (newDrawable != null) {
            // The wrapper is bound rather than newDrawable itself, so the focused night rule in
            // getNightDrawable stays in force.
            SkinHelper.setViewDrawable(provider.getFocusBtnRoot(), drawableProvider);
            return;
        }

        // Example: a ContrastFocusBackground with isFollow true gets followedBtnBgContrast, and
        // with isFollow false gets followBtnBg.
        int bgResId = isFollow ? getFocusedBgRes() : getUnfocusedBgRes();

        // When focused, unbindSkin runs before the direct set so that the view drops its earlier
        // skin binding; when not focused, the id is applied through SkinHelper instead.
        if (focused) {
            SkinHelper.unbindSkin(provider.getFocusBtnRoot());
            ViewUtils.setBackgroundResourceValue(provider.getFocusBtnRoot(), bgResId);
        } else {
            SkinHelper.setViewBackgroundRes(provider.getFocusBtnRoot(), bgResId);
        }
    }

    @Override
    public int getFocusWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25787, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        // Read through DimenUtils as a pixel size on every call; the value is not cached.
        return DimenUtils.getDimensionPixelSize(ResourceIds.focusBtnWidth);
    }

    @Override
    public int getFocusHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25787, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        return DimenUtils.getDimensionPixelSize(ResourceIds.focusBtnHeight);
    }
}
