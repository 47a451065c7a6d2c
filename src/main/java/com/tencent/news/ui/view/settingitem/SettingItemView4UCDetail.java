/*
 * A setting-row variant that keeps all of SettingItemView's layout and behaviour and changes only
 * theming: after the base theme, it sets the row background to a colour resource and fixes both
 * texts at size 16. Its constructors add nothing beyond redirector checks, which run after the
 * base constructor has finished.
 */
package com.tencent.news.ui.view.settingitem;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;

public class SettingItemView4UCDetail extends SettingItemView {
    public SettingItemView4UCDetail(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28551, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    public SettingItemView4UCDetail(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28551, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public SettingItemView4UCDetail(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28551, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
        }
    }

    /**
     * This runs inside the base constructor, before this class's constructor body, so it uses only
     * views that init has already bound; setTextSize(float) takes scaled pixels, so 16 still
     * follows the user's font scale.
     */
    @Override
    public void applySettingItemViewTheme(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28551, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) context);
            return;
        }
        super.applySettingItemViewTheme(context);
        SkinHelper.setTextColorRes(this.mRightDesc, ResColors.textSecondary);
        SkinHelper.setViewBackgroundRes(this.mRoot, ResColors.itemBackground);
        this.mLeftDesc.setTextSize(16.0f);
        this.mRightDesc.setTextSize(16.0f);
    }
}
