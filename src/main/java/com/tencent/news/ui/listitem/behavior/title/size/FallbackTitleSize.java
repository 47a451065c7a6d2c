/*
 * Sets a list title's size from a remote top-cell title value when one is configured, and
 * otherwise from the list's width. Either number goes through
 * TitleStyleBehavior.DimensionAdapter.adaptPixels before SkinHelper applies it.
 */
package com.tencent.news.ui.listitem.behavior.title.size;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

/**
 * 优先试图从配置里面获取, 获取不到就适配宽度
 */
public class FallbackTitleSize implements TitleStyleBehavior {
    public FallbackTitleSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27098, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void styleTextView(@NonNull TextView tv) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27098, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, tv);
            return;
        }
        int enableTopCellTitleStyle = ClientExpHelper.getTopCellTitleStyle();
        // Only a positive config value is used, and zero or a negative value falls back to the
        // width. For example, config 0 with a list width of 360 gives adaptPixels(360), while
        // config 18 gives adaptPixels(18).
        SkinHelper.setTextAppearanceRes(tv, TitleStyleBehavior.DimensionAdapter.adaptPixels(enableTopCellTitleStyle > 0 ? enableTopCellTitleStyle : ListItemUtils.getListDpWidth()));
    }
}
