/*
 * Registers the user-module routes on DefaultRouterComponent unless PatchRedirectCenter supplies a
 * redirector, which then receives the call instead. Entries map paths to Activity, Fragment or
 * resolver classes given by name, and several paths share aliases. The struct user page collects
 * both the guest and the CP aliases, while the guest detail and CP detail pages each carry one
 * subset. The last three entries use bare names instead of slash paths.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;
import com.tencent.news.ui.cp.controller.CpRouteExtra;
import com.tencent.news.user.page.CpDetailRoute;
import com.tencent.news.user.page.GuestPage207Route;
import com.tencent.news.user.page.GuestPage208Route;

/**
 * 用户模块路由
 */
public final class UserRoutes {

    public static final void registerUserRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4138, (short) 2);
        // 存在热补丁时交由补丁执行
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            // Six aliases point here: the route objects GuestPage207Route, GuestPage208Route and
            // CpDetailRoute, plus the wrapper strings 207, 208 and 509. The same aliases are also
            // given to /user/guest/detail and /user/cp/detail below.
            DefaultRouterComponent.getInstance().register("/struct/user", "com.tencent.news.user.page.StructUserPageFragment", 2, null);
            DefaultRouterComponent.getInstance().addAlias(new GuestPage207Route(), "/struct/user");
            DefaultRouterComponent.getInstance().addAlias(new GuestPage208Route(), "/struct/user");
            DefaultRouterComponent.getInstance().addAlias(new CpDetailRoute(), "/struct/user");
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("207"), "/struct/user");
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("208"), "/struct/user");
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("509"), "/struct/user");
            // Resolver classes like this one are registered with a third argument of 3, unlike the
            // Activity entries (1) and Fragment entries (2).
            DefaultRouterComponent.getInstance().register("/user/comment/poster", "com.tencent.news.ui.poster.UserCmtPosterPagerResolver", 3, null);
            // The CP detail Activity is the only entry in this file that passes a non-null fourth
            // argument, a new CpRouteExtra.
            DefaultRouterComponent.getInstance().register("/user/cp/detail", "com.tencent.news.ui.cp.CpActivity", 1, new CpRouteExtra());
            DefaultRouterComponent.getInstance().addAlias(new CpDetailRoute(), "/user/cp/detail");
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("509"), "/user/cp/detail");
            DefaultRouterComponent.getInstance().register("/user/cp/profile/edit/desc", "com.tencent.news.ui.cp.CpProfileDescFragment", 2, null);
            DefaultRouterComponent.getInstance().register("/user/cp/profile/edit/head", "com.tencent.news.ui.cp.CpProfilePortraitFragment", 2, null);
            DefaultRouterComponent.getInstance().register("/user/cp/profile/edit/nick", "com.tencent.news.ui.cp.CpProfileNickFragment", 2, null);
            // This path is registered twice, first with the Activity and 1, then with the Fragment
            // and 2. Which one a caller gets is settled inside DefaultRouterComponent, so change
            // the two lines together.
            DefaultRouterComponent.getInstance().register("/user/cp/profile", "com.tencent.news.ui.cp.CpProfileActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/user/cp/profile", "com.tencent.news.ui.cp.CpProfileFragment", 2, null);
            DefaultRouterComponent.getInstance().register("/user/guest/cover", "com.tencent.news.ui.guest.UserCoverManagerActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/user/guest/detail", "com.tencent.news.ui.guest.GuestActivity", 1, null);
            DefaultRouterComponent.getInstance().addAlias(new GuestPage207Route(), "/user/guest/detail");
            DefaultRouterComponent.getInstance().addAlias(new GuestPage208Route(), "/user/guest/detail");
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("207"), "/user/guest/detail");
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("208"), "/user/guest/detail");
            DefaultRouterComponent.getInstance().register("/user/my/profile/avatar/edit", "com.tencent.news.ui.my.profile.UserProfileCorpImageActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/user/my/profile/location/edit", "com.tencent.news.ui.my.profile.UserProfileLocationActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/user/my/profile", "com.tencent.news.ui.my.profile.UserProfileActivity", 1, null);
            // These three resolver keys are plain identifiers without a leading slash, unlike
            // every other key in this file.
            DefaultRouterComponent.getInstance().register("guest_page", "com.tencent.news.replugin.route.GuestPageResolver", 3, null);
            DefaultRouterComponent.getInstance().register("news_report_for_article", "com.tencent.news.replugin.route.ReportArticleResolver", 3, null);
            DefaultRouterComponent.getInstance().register("news_report_for_comment", "com.tencent.news.replugin.route.ReportCommentResolver", 3, null);
        }
    }
}
