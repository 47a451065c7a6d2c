/*
 * Registers the tag module's 23 route keys with DefaultRouterComponent and then three tag API
 * service modules with ServiceMap, all under "L5_tag_module". The route list mixes path strings
 * and bare numeric strings. A patch redirector returned for index 2 replaces the whole method, in
 * which case nothing is registered.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;
import com.tencent.news.tag.api.TagApiServiceModule;
import com.tencent.news.tag.api.TagDetailServiceModule;
import com.tencent.news.tag.api.TagEventServiceModule;

public final class TagModule {
    public static final void register() {
        // A non-null redirector receives the call, and the return skips all 26 registrations
        // below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29717, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }

        // Route keys appear in plain string order across the whole list. Every path key starts
        // with '/', which precedes the digits, so the fifteen /checker, /event, /page, /struct and
        // /tag keys come before the numeric ones.
        DefaultRouterComponent.getInstance().registerModule("/checker/detail_page", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/event/video/new", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/event/video/old", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/page/h5tagdetail", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/page/myteam", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/page/thingtrace", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/struct/event", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/tag/category", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/tag/column_detail", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/tag/column_video_page", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/tag/detail_page", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/tag/discuss_list_detail", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/tag/related_video_page", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/tag/vertical_tag_detail", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("/tag/vertical_tag_home_team", "L5_tag_module");

        // The eight numeric keys are String literals, not parsed numbers, so their exact text is
        // what gets registered. They are ordered as strings, which is why "116" precedes "90051"
        // and "552" sits before "555".
        DefaultRouterComponent.getInstance().registerModule("116", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("123", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("552", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("555", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("612", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("613", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("90051", "L5_tag_module");

        DefaultRouterComponent.getInstance().registerModule("90052", "L5_tag_module");

        // The three tag service modules are registered only after every route key. Each one is
        // passed the same group literal as the routes above.
        ServiceMap.autoRegisterModule(TagApiServiceModule.class, "L5_tag_module");

        ServiceMap.autoRegisterModule(TagDetailServiceModule.class, "L5_tag_module");

        ServiceMap.autoRegisterModule(TagEventServiceModule.class, "L5_tag_module");

    }
}
