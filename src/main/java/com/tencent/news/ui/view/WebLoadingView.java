/*
 * Builds a loading screen by inflating a layout into this RelativeLayout, centering its progress
 * bar and giving the whole view a skinnable loading background. It registers a
 * WebLoadingSkinListener with SkinHelper. That listener holds the view only weakly and calls the
 * view's private applySkin whenever the skin changes. applySkin dispatches on mThemeStyle, which
 * only the two applyTheme overloads set, so skin callbacks do nothing until one of them has been
 * called. Every method first checks for a redirector and hands the call to it when one is present.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.lang.ref.WeakReference;

public class WebLoadingView extends RelativeLayout {
    private Context mContext;
    private ViewGroup mRootLayout;
    /**
     * 0 matches neither THEME_1 nor THEME_2, so applySkin does nothing while the style is still 0.
     */
    private int mThemeStyle = 0;

    private static final int THEME_1 = 1;
    private static final int THEME_2 = 2;

    public WebLoadingView(Context context) {
        super(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15755, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
    }

    public WebLoadingView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor, so initialize runs before this redirector
        // check, and there is no early return.
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15755, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public WebLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15755, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        initialize(context);
    }

    private void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15755, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (THEME_1 == mThemeStyle) {
            applyTheme();
        } else if (THEME_2 == mThemeStyle) {
            applyTheme(ThemeSettingsHelper.getInstance());
        }
    }

    private void initialize(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15755, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        mContext = context;
        LayoutInflater.from(mContext).inflate(NewsListResourceIds.webLoadingView, this, true);

        // The root is this view itself, so the background set below covers the whole loading view.
        mRootLayout = this;

        View pb = findViewById(ResIds.progressBar);
        // The cast needs the progress bar's params to be RelativeLayout.LayoutParams; setting them
        // back after addRule is what makes the centering rule take effect.
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) pb.getLayoutParams();
        lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        pb.setLayoutParams(lp2);

        SkinHelper.setViewBackgroundRes(mRootLayout, AttrRes2.loadingBackground);

        // The listener keeps only a WeakReference, so registering it does not by itself keep this
        // view from being garbage collected.
        SkinHelper.bindSkin(this, new WebLoadingSkinListener(this));
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15755, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        mThemeStyle = THEME_1;
    }

    public void applyTheme(ThemeSettingsHelper themeSettingsHelper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15755, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, themeSettingsHelper);
            return;
        }
        // The helper argument is not stored; only the style flag changes.
        mThemeStyle = THEME_2;
    }

    public static class WebLoadingSkinListener implements Skinnable {

        public WeakReference<WebLoadingView> viewRef;

        public WebLoadingSkinListener(WebLoadingView view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15754, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, view);
                return;
            }
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void applySkin() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15754, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // If the view has already been collected, the callback does nothing.
            if (this.viewRef != null && this.viewRef.get() != null) {
                this.viewRef.get().applySkin();
            }
        }

        @Override
        public void applyTextFont() {
            // On a font callback it asks SkinNotifier to remove this listener instead of applying
            // anything to the view.
            SkinNotifier.removeListener(this);
        }
    }
}
