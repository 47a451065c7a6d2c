package com.tencent.news.skin;

import android.app.Application;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.skin.core.SkinLayoutFactory;
import com.tencent.news.skin.core.SkinManager;
import com.tencent.news.skin.core.SkinResources;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.skin.core.WeakSkinHolder;
import com.tencent.news.utils.LogUtils3;

/**
 * 皮肤功能入口
 */
public class SkinHelper {

    /**
     * A View passed directly is wrapped so the manager holds it through WeakSkinHolder and not a
     * direct reference.
     */
    public static void bindSkin(View rootView, Skinnable skinnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, rootView, skinnable);
        } else {
            if (skinnable instanceof View) {
                skinnable = new ViewSkinWrapper((View) skinnable);
            }
            SkinManager.getInstance().addSkinnable(rootView, skinnable);
        }
    }

    public static void unbindSkin(View rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, rootView);
        } else {
            SkinManager.getInstance().unregisterView(rootView);
        }
    }

    public static void applySkinAttrs(View view, AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, view, attrs);
        } else {
            // Skin handlers are attached only when the view or its context is null or the enabled
            // flag reads false; a view whose flag reads true gets nothing here.
            if (view == null || view.getContext() == null || !SkinInternalHelper.readSkinEnabledFlag(view.getContext(), attrs)) {
                SkinLayoutFactory.attachSkinHandlers(view, attrs);
            }
        }
    }

    public static void initSkin(Application application, String enabledPkg, SkinResources dayResources, SkinResources nightResources, SkinResources elderResources) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, application, enabledPkg, dayResources, nightResources, elderResources);
        } else {
            SkinInternalHelper.init(application, enabledPkg, dayResources, nightResources, elderResources);
        }
    }

    public static void notifyGreyModeUpdate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            LogUtils3.logInfo("AppGreyModeUtil", "do notifyGreyModeUpdate");
            SkinInternalHelper.refreshSkinAll();
        }
    }

    /**
     * Throws NullPointerException on a null name. Returns true only when the name differs and was
     * stored, so setting the current skin again does nothing.
     */
    public static boolean changeSkin(String enablePkg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 3);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 3, enablePkg);
        } else {
            // Only the stored name changes here; nothing is refreshed in this method.
            if (!enablePkg.equals(SkinInternalHelper.getSkinName())) {
                SkinInternalHelper.setSkinName(enablePkg);
                return true;
            }
            return false;
        }
    }

    public static void restoreDefaultSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37190, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            SkinInternalHelper.updateSkinAll();
        }
    }


    /**
     * Forwards skin and font calls to a View held weakly, so binding does not keep the view alive.
     */
    public static class ViewSkinWrapper extends WeakSkinHolder<View> {

        public ViewSkinWrapper(View host) {
            super(host);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37189, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, host);
            }
        }

        @Override
        public void applySkin() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37189, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
            } else {
                // The view may already be collected; then the call quietly does nothing.
                View host = get();
                if (host == null) {
                    return;
                }
                // A view that is not Skinnable is held but never restyled.
                if (host instanceof Skinnable) {
                    ((Skinnable) host).applySkin();
                }
            }
        }

        @Override
        public void applyTextFont() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37189, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
            } else {
                // Same rule as applySkin: a collected host or one that is not Skinnable is
                // skipped.
                View host = get();
                if (host == null) {
                    return;
                }
                if (host instanceof Skinnable) {
                    ((Skinnable) host).applyTextFont();
                }
            }
        }
    }

}
