/*
 * Maps twelve paid-content and VIP interfaces to implementations in ServiceMap, all under
 * "_default_impl_" with the flag true, so each interface gets exactly one entry and no named keys
 * are used. The interfaces come from vip.api.interfaces and vip.ui. Most implementations come from
 * pay.service or the column packages. A redirector for id 19989, slot 2 takes over init instead,
 * and the constructor consults slot 1.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.column.ColumnVipServiceImpl;
import com.tencent.news.column.cell.ColumnPaymentViewService;
import com.tencent.news.column.service.ColumnInfoService;
import com.tencent.news.pay.service.ArticlePayService;
import com.tencent.news.pay.service.ArticlePayStatusService;
import com.tencent.news.pay.service.CpRelationService;
import com.tencent.news.pay.service.CpVipControlAdService;
import com.tencent.news.pay.service.PaySheetService;
import com.tencent.news.pay.service.ScreenSecureService;
import com.tencent.news.service.VipNewsServiceImpl;
import com.tencent.news.ui.listitem.helper.VipStyleServiceImpl;
import com.tencent.news.ui.listitem.type.RightsReminderPortraitHolder;
import com.tencent.news.vip.api.interfaces.ColumnInfoApi;
import com.tencent.news.vip.api.interfaces.ColumnPayApi;
import com.tencent.news.vip.api.interfaces.DetailNavigationApi;
import com.tencent.news.vip.api.interfaces.GuestPageApi;
import com.tencent.news.vip.api.interfaces.ItemDetailApi;
import com.tencent.news.vip.api.interfaces.WindowDetailApi;
import com.tencent.news.vip.api.interfaces.VipInitApi;
import com.tencent.news.vip.api.interfaces.ColumnStateApi;
import com.tencent.news.vip.api.interfaces.ArticleAccessApi;
import com.tencent.news.vip.ui.GuestCardViewFactory;
import com.tencent.news.vip.ui.ViewOffsetListener;
import com.tencent.news.vip.ui.ViewProviderFactory;

public final class ServiceMapGenL4cpvip {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19989, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(ColumnInfoApi.class, "_default_impl_", new APIMeta(ColumnInfoApi.class, ColumnInfoService.class, true));
        ServiceMap.autoRegister(ColumnPayApi.class, "_default_impl_", new APIMeta(ColumnPayApi.class, ColumnVipServiceImpl.class, true));
        // Six of the nine vip.api interfaces are answered by pay.service classes. For example,
        // DetailNavigationApi maps to ArticlePayService and ColumnStateApi maps to
        // ArticlePayStatusService. Each such class appears on exactly one line here.
        ServiceMap.autoRegister(DetailNavigationApi.class, "_default_impl_", new APIMeta(DetailNavigationApi.class, ArticlePayService.class, true));
        ServiceMap.autoRegister(ItemDetailApi.class, "_default_impl_", new APIMeta(ItemDetailApi.class, CpVipControlAdService.class, true));
        ServiceMap.autoRegister(WindowDetailApi.class, "_default_impl_", new APIMeta(WindowDetailApi.class, ScreenSecureService.class, true));
        ServiceMap.autoRegister(VipInitApi.class, "_default_impl_", new APIMeta(VipInitApi.class, CpRelationService.class, true));
        ServiceMap.autoRegister(GuestPageApi.class, "_default_impl_", new APIMeta(GuestPageApi.class, PaySheetService.class, true));
        ServiceMap.autoRegister(ColumnStateApi.class, "_default_impl_", new APIMeta(ColumnStateApi.class, ArticlePayStatusService.class, true));
        ServiceMap.autoRegister(ArticleAccessApi.class, "_default_impl_", new APIMeta(ArticleAccessApi.class, VipNewsServiceImpl.class, true));
        // The last three entries cover the vip.ui interfaces, with implementations from
        // column.cell and ui.listitem, including RightsReminderPortraitHolder for
        // GuestCardViewFactory.
        ServiceMap.autoRegister(ViewProviderFactory.class, "_default_impl_", new APIMeta(ViewProviderFactory.class, ColumnPaymentViewService.class, true));
        ServiceMap.autoRegister(GuestCardViewFactory.class, "_default_impl_", new APIMeta(GuestCardViewFactory.class, RightsReminderPortraitHolder.class, true));
        ServiceMap.autoRegister(ViewOffsetListener.class, "_default_impl_", new APIMeta(ViewOffsetListener.class, VipStyleServiceImpl.class, true));
    }

    public ServiceMapGenL4cpvip() {
        // As in every map here, the constructor only forwards itself to a slot 1 redirector and
        // performs no registration.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19989, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
