/*
 * Sets a list title's size from a remotely configured cover-item title value, read through
 * ClientExpHelper on every styleTextView call, so a changed configuration applies the next time a
 * view is styled.
 */
package com.tencent.news.ui.listitem.behavior.title.size;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

/**
 * 读取云端配置的标题大小
 */
public class ClientExpTitleSize implements TitleStyleBehavior {
    public ClientExpTitleSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27094, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void styleTextView(@NonNull TextView tv) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27094, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, tv);
            return;
        }
        // The configured size is treated as dp and converted to pixels for the current screen
        // density before SkinHelper receives it.
        SkinHelper.setTextAppearanceRes(tv, AdaptStrategy.DensityUtils.dpToPx(ClientExpHelper.getCoverItemTitleSize()));
    }
}
