/*
 * Base for helpers that restyle one view per skin. It holds the target weakly, so a helper never
 * keeps its view alive, and every caller of getView must handle null. It also answers the day and
 * night questions that subclasses use to pick a resource. Those answers combine the global skin
 * state from SkinInternalHelper, forced modes per view from ViewForceModeUtils, a disable tag on
 * the view, and an optional SkinEnabledProvider context. The base applySkin only forwards this
 * helper to SkinNotifier.addListener, and subclasses replace it with their own apply step.
 */
package com.tencent.news.skin.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.SkinIds;

import java.lang.ref.WeakReference;

public abstract class SkinViewHelper<T> implements Skinnable {

    public static final int sanitizeColor(int colorInt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37198, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, new Object[]{Integer.valueOf(colorInt)});
        }
        return Integer.toHexString(colorInt).startsWith("1") ? 0 : colorInt;
    }

    public WeakReference<T> viewRef;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37198, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        }
    }

    public SkinViewHelper(final T t) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37198, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, t);
            return;
        }
        viewRef = new WeakReference<>(t);
    }

    public @Nullable T getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37198, (short) 3);
        if (redirector != null) {
            return (T) redirector.redirect((short) 3, this);
        }
        return viewRef != null ? viewRef.get() : null;
    }

    @Override
    public void applySkin() {
        SkinNotifier.addListener(this);
    }

    /**
     * Does nothing by default, so SkinManager.applyTextFonts leaves these helpers unchanged unless
     * a subclass overrides it.
     */
    @Override
    public void applyTextFont() {
    }

    /**
     * 是否为日间模式或者是日间模式下禁用夜间模式的页面
     */
    public final boolean isDaySkinOrDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37198, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return SkinInternalHelper.isDaySkin() || isSkinDisabled();
    }

    /**
     * 判断视图皮肤是否禁用
     */
    public final boolean isSkinDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37198, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        T view = getView();
        if (view instanceof View) {
            View objView = (View) view;
            Object tag = objView.getTag(SkinIds.colorAttrId);
            // Only a Boolean true stored under SkinIds.colorAttrId disables the view. false or any
            // other tag falls through to the context check.
            if (tag instanceof Boolean && (boolean) ((Boolean) tag)) {
                return true;
            }
            Context context = objView.getContext();
            // A context implementing SkinEnabledProvider decides for every view it hosts. Without
            // such a context and without the tag, the skin stays enabled.
            if (context instanceof SkinEnabledProvider) {
                SkinEnabledProvider provider = (SkinEnabledProvider) context;
                return !provider.enableSkin();
            }
        }
        return false;
    }

    // 日间模式：主皮肤生效，或者视图被强制为日间模式
    public final boolean isDayMode(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37198, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, context);
        }
        return SkinInternalHelper.isPrimarySkinActive(context) || ViewForceModeUtils.isForceDayMode(getView());
    }

    // 夜间模式：副皮肤生效，或者视图被强制为夜间模式
    public final boolean isNightMode(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37198, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, context);
        }
        return SkinInternalHelper.isSecondarySkinActive(context) || ViewForceModeUtils.isForceNightMode(getView());
    }


    /**
     * 是否需要应用皮肤
     */
    public boolean shouldApplySkin(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37198, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, context);
        }
        if (context == null) {
            return false;
        }
        // A null context gives false at once. Otherwise day mode always vetoes, and one of three
        // conditions must then hold: the secondary skin is active, the default theme is on, or the
        // view is forced to night.
        return !isDayMode(context) && (SkinInternalHelper.isSecondarySkinActive(context) || SkinHelper.isDefaultTheme() || ViewForceModeUtils.isForceNightMode(getView()));
    }

    /**
     * The flag the drawable lookups take (see useNightColors), for the view's own context.
     */
    public boolean shouldUseNight() {
        T view = getView();
        // False when the view is gone or the referent is not a View; the skin state is not
        // consulted in that case.
        return view instanceof View && useNightColors(((View) view).getContext());
    }

    public final boolean useNightColors(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37198, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, context);
        }
        // The result is false only when isDayMode fails and either isDaySkinOrDisabled fails or
        // isNightMode holds. For example, a view forced to day mode always yields true. A view not
        // forced to day, with the primary skin inactive and a secondary skin active, yields false.
        return (isDaySkinOrDisabled() && !isNightMode(context)) || isDayMode(context);
    }
}
