/*
 * A channel bar config whose item colors ignore the channel key and follow only the app theme.
 * getColorForKey and getDefaultTextColor both resolve attrGroup1Sub8 through ThemeViewSet when
 * SkinHelper reports the default theme, and attrGroup4Sub11 otherwise, so normal and default text
 * colors match. Each method defers to a PatchRedirectCenter redirector under id 15823 when one is
 * registered.
 */
package com.tencent.news.ui.view.channelbar.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.theme.ThemeViewSet;

public class ThemeChannelBarConfig extends com.tencent.news.channelbar.config.DefaultChannelBarConfig {
    public ThemeChannelBarConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15823, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getColorForKey(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15823, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, str);
        }
        return ThemeViewSet.getThemeColor(SkinHelper.isDefaultTheme() ? AttrRes2.attrGroup1Sub8 : AttrRes2.attrGroup4Sub11);
    }

    @Override
    public int getDefaultTextColor(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15823, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, str);
        }
        // Returns exactly what getColorForKey returns for the same theme.
        return ThemeViewSet.getThemeColor(SkinHelper.isDefaultTheme() ? AttrRes2.attrGroup1Sub8 : AttrRes2.attrGroup4Sub11);
    }
}
