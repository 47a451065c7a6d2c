/*
 * Registers tag, checker, event, column and thingtrace page routes on DefaultRouterComponent, or
 * passes the call to the redirector when PatchRedirectCenter supplies one. Besides plain
 * path-to-class entries, some routes also get a data loader as a fifth argument, a shell entry
 * through ShellRouter with the same path and class, and alias objects attached by path. Each
 * addAlias call names a path registered just above it, so every alias is attached after its target
 * entry is registered.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.ShellRouter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;
import com.tencent.news.tag.aliaswrapper.TagRouteAlias;
import com.tencent.news.tag.biz.checker.loader.CheckerDataLoader;
import com.tencent.news.tag.biz.myteam.loader.MyTeamDataLoader;
import com.tencent.news.tag.biz.thing.page.PageRouteProvider;
import com.tencent.news.thingtrace.loader.ThingtraceDataLoader;

/**
 * 标签模块
 */
public final class TagRoutes {

    public static final void registerTagRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1387, (short) 2);
        // 存在热补丁时交由补丁执行
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            // The checker, my-team and thingtrace pages follow one pattern: register with a data
            // loader, call openShell with the same path and class string, then add a
            // DefaultAliasWrapper alias. Both strings are written out twice and nothing here ties
            // them together, so keep register and openShell in step when editing either.
            DefaultRouterComponent.getInstance().register("/checker/detail_page", "com.tencent.news.tag.biz.checker.page.CheckerDetailRootComponentFragment", 2, null, new CheckerDataLoader());
            ShellRouter.INSTANCE.openShell("/checker/detail_page", "com.tencent.news.tag.biz.checker.page.CheckerDetailRootComponentFragment");
            // The alias string is passed through unchanged. Each shell-backed page in this method
            // gets its own wrapper with a different string.
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90051"), "/checker/detail_page");
            DefaultRouterComponent.getInstance().register("/column/detail_panel_page", "com.tencent.news.tag.biz.column.page.ColumnFloatPanelActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/event/video/new", "com.tencent.news.tag.biz.thing.page.major2.EventVideoPageFragment", 2, null);
            DefaultRouterComponent.getInstance().register("/event/video/old", "com.tencent.news.tag.biz.thing.page.major2.EventVideoDetailFragment", 2, null);
            DefaultRouterComponent.getInstance().register("/page/h5tagdetail", "com.tencent.news.tag.biz.h5tagdetail.page.H5TagDetailRootComponentFragment", 2, null);
            // A separate TagRouteAlias instance is created for each of the three paths it serves:
            // the H5 tag detail, column detail and tag detail pages.
            DefaultRouterComponent.getInstance().addAlias(new TagRouteAlias(), "/page/h5tagdetail");
            DefaultRouterComponent.getInstance().register("/page/myteam", "com.tencent.news.tag.biz.myteam.page.MyTeamRootComponentFragment", 2, null, new MyTeamDataLoader());
            ShellRouter.INSTANCE.openShell("/page/myteam", "com.tencent.news.tag.biz.myteam.page.MyTeamRootComponentFragment");
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90052"), "/page/myteam");
            DefaultRouterComponent.getInstance().register("/page/thingtrace", "com.tencent.news.thingtrace.page.ThingtraceRootComponentFragment", 2, null, new ThingtraceDataLoader());
            ShellRouter.INSTANCE.openShell("/page/thingtrace", "com.tencent.news.thingtrace.page.ThingtraceRootComponentFragment");
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("612"), "/page/thingtrace");
            DefaultRouterComponent.getInstance().register("/struct/event", "com.tencent.news.tag.biz.structevent.page.StructEventPageFragment", 2, null);
            // The struct event page is the only entry whose alias comes from PageRouteProvider.
            DefaultRouterComponent.getInstance().addAlias(new PageRouteProvider(), "/struct/event");
            DefaultRouterComponent.getInstance().register("/tag/column_detail", "com.tencent.news.tag.biz.column.page.ColumnDetailPageFragment", 2, null);
            DefaultRouterComponent.getInstance().addAlias(new TagRouteAlias(), "/tag/column_detail");
            DefaultRouterComponent.getInstance().register("/tag/column_video_page", "com.tencent.news.tag.biz.column.ColumnVideoFragment", 2, null);
            DefaultRouterComponent.getInstance().register("/tag/detail_page", "com.tencent.news.tag.page.TagDetailRootComponentFragment", 2, null);
            DefaultRouterComponent.getInstance().addAlias(new TagRouteAlias(), "/tag/detail_page");
            DefaultRouterComponent.getInstance().register("/tag/discuss_list_detail", "com.tencent.news.tag.biz.discuss.page.DiscussListComponentFragment", 2, null);
            DefaultRouterComponent.getInstance().register("/tag/related_video_page", "com.tencent.news.tag.biz.related.RelatedTagVideoFragment", 2, null);
            // Unlike the other three shell-backed pages, this one is registered without a data
            // loader. It still gets openShell and a DefaultAliasWrapper alias.
            DefaultRouterComponent.getInstance().register("/tag/vertical_tag_home_team", "com.tencent.news.tag.biz.hometeam.page.MainCategoryFragment", 2, null);
            ShellRouter.INSTANCE.openShell("/tag/vertical_tag_home_team", "com.tencent.news.tag.biz.hometeam.page.MainCategoryFragment");
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("555"), "/tag/vertical_tag_home_team");
        }
    }
}
