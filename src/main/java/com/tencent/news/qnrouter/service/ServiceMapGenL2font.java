package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.FontManager;
import com.tencent.news.font.api.FontService;
import com.tencent.news.font.api.service.LottieFontService;
import com.tencent.news.font.api.service.TextFontService;
import com.tencent.news.font.api.service.TextFontWeightService;
import com.tencent.news.font.api.service.PaintFontService;
import com.tencent.news.font.api.service.TextFontSizeService;
import com.tencent.news.font.api.service.FontRenderService;
import com.tencent.news.font.api.service.PaintFontMetricsService;
import com.tencent.news.font.api.service.FontSpanService;
import com.tencent.news.font.font.adelleSansBold.AdelleSansBoldFontServiceImpl;
import com.tencent.news.font.font.avenir.AvenirFontServiceImpl;
import com.tencent.news.font.font.countdown.CountDownFontServiceImpl;
import com.tencent.news.font.font.iconfont.IconFontServiceImpl;
import com.tencent.news.font.font.lantinghei.LanTingHeiFontServiceImpl;
import com.tencent.news.font.font.num.NumFontServiceImpl;
import com.tencent.news.font.font.sanseriflight.SanSerifLightFontServiceImpl;
import com.tencent.news.font.font.tencent.TencentFontServiceImpl;

/**
 * DO NOT EDIT IT!
 *
 * Auto init source
 */
public final class ServiceMapGenL2font {
    public ServiceMapGenL2font() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32553, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32553, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(FontService.class, "_default_impl_", new APIMeta(FontService.class, FontManager.class, true));
        ServiceMap.autoRegister(LottieFontService.class, "_default_impl_", new APIMeta(LottieFontService.class, AdelleSansBoldFontServiceImpl.class, true));
        ServiceMap.autoRegister(TextFontService.class, "_default_impl_", new APIMeta(TextFontService.class, AvenirFontServiceImpl.class, true));
        ServiceMap.autoRegister(TextFontWeightService.class, "_default_impl_", new APIMeta(TextFontWeightService.class, CountDownFontServiceImpl.class, true));
        ServiceMap.autoRegister(PaintFontService.class, "_default_impl_", new APIMeta(PaintFontService.class, IconFontServiceImpl.class, true));
        ServiceMap.autoRegister(TextFontSizeService.class, "_default_impl_", new APIMeta(TextFontSizeService.class, LanTingHeiFontServiceImpl.class, true));
        ServiceMap.autoRegister(FontRenderService.class, "_default_impl_", new APIMeta(FontRenderService.class, NumFontServiceImpl.class, true));
        ServiceMap.autoRegister(PaintFontMetricsService.class, "_default_impl_", new APIMeta(PaintFontMetricsService.class, SanSerifLightFontServiceImpl.class, true));
        ServiceMap.autoRegister(FontSpanService.class, "_default_impl_", new APIMeta(FontSpanService.class, TencentFontServiceImpl.class, true));
    }
}
