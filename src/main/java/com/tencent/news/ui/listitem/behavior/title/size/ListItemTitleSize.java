/*
 * Gives a title the text appearance of ordinary list items by asking the ListItemHelper singleton
 * for its current title size resource on every call and applying it through SkinHelper, so every
 * title styled this way follows that shared setting.
 */
package com.tencent.news.ui.listitem.behavior.title.size;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior;

/**
 * 普通列表样式的标题大小
 */
public class ListItemTitleSize implements TitleStyleBehavior {
    public ListItemTitleSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27097, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void styleTextView(@NonNull TextView tv) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27097, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, tv);
            return;
        }
        // Nothing is cached here, so a change in ListItemHelper's size shows up the next time a
        // view is styled.
        SkinHelper.setTextAppearanceRes(tv, ListItemHelper.getInstance().getTitleSizeRes());
    }
}
