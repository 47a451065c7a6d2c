/*
 * A horizontal module list item with its own theme layout and skin handling for the action text
 * view. updateTextSkin sets that view's text colour from a colour resource, and
 * applyMoreButtonTheme puts the more-arrow icon on its right. Each method first offers the call to
 * a PatchRedirectCenter redirector keyed by 15373 and its own index, and skips the local body when
 * one exists. AdapterListItemView extends this class and overrides the layout again.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.LayoutResIds;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;

public class ThemeListItemView extends HorizontalModuleItemView 
{


    public ThemeListItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15373, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15373, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return LayoutResIds.themeListItemLayout;
    }

    @Override
    public void updateTextSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15373, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // actionTextView is inherited from the superclass, and its colour is set through
        // SkinHelper from a resource id rather than a fixed colour value.
        SkinHelper.setTextColorRes(actionTextView, ResColors.actionTextColor);
    }

    @Override
    public void applyMoreButtonTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15373, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Targets the same action text view whose colour updateTextSkin sets, placing the arrow on
        // its right.
        SkinHelper.setTextRightDrawable(actionTextView, LayoutResIds.moreArrowIcon);
    }
}
