/*
 * Styles the comment-writing bar of the vertical video detail page in dark colours regardless of
 * the app theme, and adjusts the publish intent it builds. Every method first asks
 * PatchRedirectCenter for a redirector under class id 2380 and its own method index. When one is
 * returned, the call goes to it and the local body is skipped. Without a patch, applyTheme goes to
 * applyDarkModeTheme, isDarkMode reports true and applyLightModeTheme does nothing, so the bar
 * stays dark.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.danmu.widget.DanmuSwitchView;

public class VerticalVideoDetailWritingCommentView extends VerticalVideoWritingCommentView {
    public VerticalVideoDetailWritingCommentView(Context context) {
        // Chains to the two-argument constructor, so its redirector check (index 2) runs before
        // this one (index 1).
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2380, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public Intent createPublishIntent(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2380, (short) 6);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 6, this, z);
        }
        // The parent builds the intent. A null result is returned untouched; otherwise the
        // "com.tencent.write.is.black" extra is set to false first.
        Intent intent = super.createPublishIntent(z);
        if (intent != null) {
            intent.putExtra("com.tencent.write.is.black", false);
        }
        return intent;
    }

    @Override
    public int getPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2380, (short) 9);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 9, this)).intValue();
        }
        return 8;
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2380, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Uses the dark styling without checking the current skin mode.
        applyDarkModeTheme();
    }

    public DanmuSwitchView getDanmuSwitch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2380, (short) 8);
        if (redirector != null) {
            return (DanmuSwitchView) redirector.redirect((short) 8, this);
        }
        // Returns the inherited danmuSwitch field as is; nothing is looked up or created here.
        return this.danmuSwitch;
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2380, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The parent's setup runs first, then the divider is hidden.
        super.initView();
        ViewUtils.setViewVisible(this.mDividerView, false);
    }

    public VerticalVideoDetailWritingCommentView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2380, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    @Override
    public boolean isDarkMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2380, (short) 10);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 10, this)).booleanValue();
        }
        // Without a patch this matches applyTheme's fixed choice of the dark styling.
        return true;
    }

    @Override
    public void applyLightModeTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2380, (short) 7);
        if (redirector != null) {
            // There is no local body, so without a patch the light theme leaves every view as it
            // was and the bar keeps its dark look.
            redirector.redirect((short) 7, this);
        }
    }

    @Override
    public void applyDarkModeTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2380, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The input icon and hint text share one text colour attribute. The input pill gets the
        // night edit background, and the bar and its container share one background attribute.
        SkinHelper.setTextColorRes(this.fontInputLeft, AttrRes2.attrGroup4Sub18);
        SkinHelper.setTextColorRes(this.tvBtnInput, AttrRes2.attrGroup4Sub18);
        SkinHelper.setViewBackgroundRes(this.vgBtnInput, ResDrawables.bkgCommentsEditNightRes);
        SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup4Sub16);
        SkinHelper.setViewBackgroundRes(this.vgContainer, AttrRes2.attrGroup4Sub16);
        SkinHelper.setViewBackgroundRes(this.mDividerView, AttrRes2.attrGroup4Sub21);
        // The share button is styled only when the field is non-null.
        IconFontView iconFontView = this.mShareBtn;
        if (iconFontView != null) {
            SkinHelper.setTextColorRes(iconFontView, AttrRes2.attrGroup1Sub5);
        }
    }
}
