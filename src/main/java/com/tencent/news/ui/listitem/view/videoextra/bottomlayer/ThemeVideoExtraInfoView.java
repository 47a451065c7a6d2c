/*
 * Extends the match-info view with a themed image and a styled root container. It supplies its own
 * layout id and a SkinMatchController. initView runs the parent setup, skins one child's
 * background, finds the theme image and root container, and applies style 0. setStyle picks either
 * bottom-only or all-corner rounding for the image, each with its own root background. updateTheme
 * updates the parent first, then loads the theme image with a skinned default.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.LayoutIds;

public class ThemeVideoExtraInfoView extends VideoMatchInfoView {
    private ViewGroup rootView;
    private RoundedAsyncImageView themeView;

    /**
     * Values for setStyle: 0 keeps the image apart from the video and 1 attaches it. setStyle
     * treats any value other than 1 like 0.
     */
    public @interface STYLE {
        public static final int STYLE_APART_FROM_VIDEO = 0;
        public static final int STYLE_ATTACH_WITH_VIDEO = 1;
    }

    public ThemeVideoExtraInfoView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27572, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ThemeVideoExtraInfoView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27572, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public ThemeVideoExtraInfoView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27572, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27572, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Overrides the parent's layout id with this resource.
        return NewsListResourceIds.resId203;
    }

    @Override
    public void initController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27572, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        this.controller = new SkinMatchController(this);
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27572, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The parent setup runs first. setStyle(0) comes last because it dereferences themeView
        // and rootView, which must already be assigned.
        super.initView();
        // Gives one child a skin-aware background taken from a layout resource id.
        SkinHelper.setViewBackgroundRes(findViewById(ListResourceIds.resId2131302887), LayoutIds.LAYOUT_30);
        RoundedAsyncImageView roundedAsyncImageView = (RoundedAsyncImageView) findViewById(ListResourceIds.resId2131302889);
        this.themeView = roundedAsyncImageView;
        this.rootView = (ViewGroup) findViewById(ListResourceIds.resId2131302890);
        setStyle(0);
    }

    public void setStyle(@STYLE int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27572, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, i);
            return;
        }
        // Style 1 rounds only the image's bottom two corners and uses the first root background.
        // Any other value, including 0, rounds all four corners and uses the second.
        if (i == 1) {
            this.themeView.setRadiusCornerWhich("bottomLeftbottomRight");
            SkinHelper.setViewBackgroundRes(this.rootView, ResIdsPrimary.resId2130903116);
        } else {
            this.themeView.setRadiusCornerWhich("bottomLeftbottomRighttopLefttopRight");
            SkinHelper.setViewBackgroundRes(this.rootView, ResIdsPrimary.resId2130903115);
        }
    }

    @Override
    public void updateTheme(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27572, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str, str2);
            return;
        }
        // The parent handles the update first. The same two strings then go to the skin-aware
        // image loader, which falls back to a default from the given attribute.
        super.updateTheme(str, str2);
        SkinHelper.loadImageWithDefault(this.themeView, str, str2, AttrRes2.attrGroup4Sub16);
    }
}
