/*
 * Registers five search route keys with DefaultRouterComponent and eight service interfaces with
 * ServiceMap under the module name "L5_search". The interfaces come from the search package, its
 * api subpackage and api.event, and all of them are tied to the one module name whatever their
 * package.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class SearchRouterModule {

    public static final void register() {
        // A hot patch may take over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28795, (short) 2);
        // A redirector, if present, handles the call, and no route or service below is registered.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().registerModule("/search/detail", "L5_search");
        DefaultRouterComponent.getInstance().registerModule("/search/hot/list", "L5_search");
        DefaultRouterComponent.getInstance().registerModule("205", "L5_search");
        DefaultRouterComponent.getInstance().registerModule("543", "L5_search");
        DefaultRouterComponent.getInstance().registerModule("90019", "L5_search");
        // These first two interfaces sit directly in the search package rather than its api
        // subpackage, but they are registered the same way.
        ServiceMap.autoRegisterModule(com.tencent.news.search.SearchItemClickListener.class, "L5_search");
        ServiceMap.autoRegisterModule(com.tencent.news.search.SearchTrackListener.class, "L5_search");
        ServiceMap.autoRegisterModule(com.tencent.news.search.api.SearchTimestampProvider.class, "L5_search");
        ServiceMap.autoRegisterModule(com.tencent.news.search.api.SearchApiMarker.class, "L5_search");
        ServiceMap.autoRegisterModule(com.tencent.news.search.api.SearchGuideController.class, "L5_search");
        ServiceMap.autoRegisterModule(com.tencent.news.search.api.SearchHotListViewFactory.class, "L5_search");
        ServiceMap.autoRegisterModule(com.tencent.news.search.api.SearchSugProvider.class, "L5_search");
        // The event marker from the api.event subpackage closes the list under the same module
        // name.
        ServiceMap.autoRegisterModule(com.tencent.news.search.api.event.SearchEventMarker.class, "L5_search");
    }
}
