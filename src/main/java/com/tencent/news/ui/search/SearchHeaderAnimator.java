/*
 * Maps a progress value from 0 to 1 onto the search header's title area and tab bar, sliding the
 * title in from the left as progress rises and fading the tabs out. The constructor stores the
 * root view and looks up both children once. applyProgress and the two report calls then work on
 * those cached views. The slide distance is read from resources once, when the class loads, and is
 * shared by all instances.
 */
package com.tencent.news.ui.search;

import android.content.Context;
import android.view.View;

import androidx.annotation.FloatRange;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.mainpage.tab.news.NewsTabIdRes;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class SearchHeaderAnimator {
    /**
     * Pixel distance the title is moved left at progress 0.
     */
    public static int hideOffset;
    public View rootView;
    public View tabView;
    public View titleView;

    public SearchHeaderAnimator(Context context, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10557, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, view);
            return;
        }
        this.rootView = view;
        initViews();
    }

    public final void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10557, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
            return;
        }
        // Both lookups go through rootView, so the ids must be inside it; a missing id leaves the
        // field null.
        this.titleView = this.rootView.findViewById(ResIds.titleArea);
        this.tabView = this.rootView.findViewById(NewsTabIdRes.tabBar);
        SkinBackgroundHelper.setNightMask(this.titleView, false);
    }

    /**
     * Walks the title area for page reporting; reportClick makes the same call.
     */
    public void reportExpose() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10557, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this);
        } else {
            PageReport.traversePage(this.titleView);
        }
    }

    public void reportClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10557, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
        } else {
            PageReport.traversePage(this.titleView);
        }
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10557, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            hideOffset = DimenUtils.getDimensionPixelSize(ResourceIds.searchHeaderHideOffset);
        }
    }

    /**
     * Example with hideOffset 40 and progress 0.25: the title shifts to x = -30 and the tab bar's
     * alpha is 0.75. At progress 1 the title sits at 0 and the tabs are fully transparent.
     */
    public void applyProgress(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10557, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Float.valueOf(f)});
            return;
        }
        View view = this.titleView;
        int i = hideOffset;
        float f2 = 1.0f - f;
        ViewUtils.setTranslationXValue(view, ((float) (-i)) * f2);
        ViewUtils.setAlphaValue(this.tabView, f2);
    }
}
