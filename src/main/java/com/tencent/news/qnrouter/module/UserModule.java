/*
 * Registers the user feature with the two registries under "L5_biz_user". First 23 route keys go
 * to DefaultRouterComponent, then 26 service module classes go to ServiceMap. The route keys mix
 * path strings, numeric strings and underscore-named words. The service classes come from several
 * packages, including one from com.tencent.news.qnplayer.ui.widget, and all of them are filed
 * under this same group. A patch redirector returned for index 2 replaces the whole method, in
 * which case no entry is made.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.UserPageServiceModule;
import com.tencent.news.UserProfileServiceModule;
import com.tencent.news.UserReportServiceModule;
import com.tencent.news.qnplayer.ui.widget.PlayerWidgetServiceModule;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;
import com.tencent.news.user.UserCoreServiceModule;
import com.tencent.news.user.UserExtraServiceModule;
import com.tencent.news.user.api.UserAvatarServiceModule;
import com.tencent.news.user.api.UserFollowServiceModule;
import com.tencent.news.user.api.UserGuestServiceModule;
import com.tencent.news.user.api.UserInfoServiceModule;
import com.tencent.news.user.api.UserLocationServiceModule;
import com.tencent.news.user.api.UserMedalServiceModule;
import com.tencent.news.user.api.UserPayServiceModule;
import com.tencent.news.user.api.UserPosterServiceModule;
import com.tencent.news.user.api.UserWalletServiceModule;
import com.tencent.news.user.cp.api.CpDetailServiceModule;
import com.tencent.news.user.cp.api.CpEditServiceModule;
import com.tencent.news.user.cp.api.CpProfileServiceModule;
import com.tencent.news.user.feedback.api.FeedbackCommentServiceModule;

public final class UserModule {
    public static final void register() {
        // A non-null redirector takes the call, and the return skips all 49 registrations; only a
        // null result lets them run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29054, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }

        // The route keys follow plain string order across the entire list. The seventeen
        // '/'-prefixed paths come first because '/' sorts before digits, then "207", "208" and
        // "509", then the lower-case word keys.
        DefaultRouterComponent.getInstance().registerModule("/column/detail_panel_page", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/struct/user", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/comment/poster", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/cp/detail", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/cp/profile", "L5_biz_user");

        // The three /user/cp/profile/edit keys (desc, head, nick) are separate strings, each
        // registered independently of /user/cp/profile just above.
        DefaultRouterComponent.getInstance().registerModule("/user/cp/profile/edit/desc", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/cp/profile/edit/head", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/cp/profile/edit/nick", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/guest/cover", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/guest/detail", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/my/medal/manage", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/my/profile", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/my/profile/avatar/edit", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/my/profile/location/edit", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/my/trade/record", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/my/wallet", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("/user/pay", "L5_biz_user");

        // The numeric keys are passed as String literals and are not parsed. They sit between the
        // paths and the word keys purely because digits sort between '/' and lower-case letters.
        DefaultRouterComponent.getInstance().registerModule("207", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("208", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("509", "L5_biz_user");

        // The keys guest_page, news_report_for_article and news_report_for_comment have no leading
        // slash. The router receives them exactly as written, just like the path keys.
        DefaultRouterComponent.getInstance().registerModule("guest_page", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("news_report_for_article", "L5_biz_user");

        DefaultRouterComponent.getInstance().registerModule("news_report_for_comment", "L5_biz_user");

        // The 26 service modules are grouped by package, with the packages in alphabetical order.
        // There are four from com.tencent.news, then one each from biz.user.api and
        // qnplayer.ui.widget, two from user, eleven from user.api, four from user.cp.api and three
        // from user.feedback.api.
        ServiceMap.autoRegisterModule(com.tencent.news.UserServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserPageServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserProfileServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserReportServiceModule.class, "L5_biz_user");

        // This class and the other fully qualified ones are written out in full instead of
        // imported. Both forms pass the same Class object to ServiceMap.
        ServiceMap.autoRegisterModule(com.tencent.news.biz.user.api.BizUserApiServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(PlayerWidgetServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserCoreServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserExtraServiceModule.class, "L5_biz_user");

        // The eleven user.api modules run from UserApiServiceModule to UserPosterServiceModule.
        // Within the package they follow no alphabetical order, so a newcomer can be placed
        // anywhere inside this block.
        ServiceMap.autoRegisterModule(com.tencent.news.user.api.UserApiServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(com.tencent.news.user.api.UserAccountServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserInfoServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserFollowServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserMedalServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserWalletServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserPayServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserAvatarServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserLocationServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserGuestServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(UserPosterServiceModule.class, "L5_biz_user");

        // The four cp.api modules follow, and then the three feedback.api modules. This keeps the
        // package-sorted grouping up to the last registration.
        ServiceMap.autoRegisterModule(com.tencent.news.user.cp.api.CpApiServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(CpProfileServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(CpDetailServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(CpEditServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(com.tencent.news.user.feedback.api.FeedbackApiServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(com.tencent.news.user.feedback.api.FeedbackReportServiceModule.class, "L5_biz_user");

        ServiceMap.autoRegisterModule(FeedbackCommentServiceModule.class, "L5_biz_user");

    }
}
