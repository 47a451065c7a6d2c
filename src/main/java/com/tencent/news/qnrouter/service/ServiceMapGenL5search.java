/*
 * Registers the search module's services with ServiceMap. One PreloadableFeature is registered
 * under the module key L5_search with flag false, and eight interfaces are registered under
 * _default_impl_ with flag true. init is gated by a redirector for id 7278 at index 2; when one is
 * present it handles the call and no registration happens. The constructor consults the same id at
 * index 1.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.search.SearchItemClickListener;
import com.tencent.news.search.api.SearchHotListViewFactory;
import com.tencent.news.search.api.SearchSugProvider;
import com.tencent.news.search.SearchDynamicFeature;
import com.tencent.news.ui.search.frontpage.view.SearchEventServiceImpl;
import com.tencent.news.ui.search.minivideo.module.SearchMiniVideoModule;
import com.tencent.news.search.SearchTrackListener;
import com.tencent.news.ui.search.focus.BossSearchService;
import com.tencent.news.search.api.SearchTimestampProvider;
import com.tencent.news.ui.search.impl.BossSearchServiceImpl;
import com.tencent.news.search.api.SearchApiMarker;
import com.tencent.news.ui.search.focus.impl.SearchApiImpl;
import com.tencent.news.search.api.SearchGuideController;
import com.tencent.news.search.impl.SearchGuideServiceImpl;
import com.tencent.news.search.impl.SearchHotListViewFactoryImpl;
import com.tencent.news.ui.search.impl.SearchSugServiceImpl;
import com.tencent.news.search.api.event.SearchEventMarker;

public final class ServiceMapGenL5search {
    public ServiceMapGenL5search() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7278, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7278, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // This return keeps the redirect exclusive; the registrations run only when no
            // redirector was found.
            return;
        }
        // The preloadable entry is keyed by the module name rather than _default_impl_. Other
        // registrars in this package put their own PreloadableFeature entries under different
        // module keys, such as L5_privacy, L5_push and L5_submenu.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_search", new APIMeta(PreloadableFeature.class, SearchDynamicFeature.class, false));
        ServiceMap.autoRegister(SearchItemClickListener.class, "_default_impl_", new APIMeta(SearchItemClickListener.class, SearchMiniVideoModule.class, true));
        // SearchTrackListener and SearchTimestampProvider are bound to two different classes,
        // BossSearchService and BossSearchServiceImpl, which come from different packages despite
        // their similar names.
        ServiceMap.autoRegister(SearchTrackListener.class, "_default_impl_", new APIMeta(SearchTrackListener.class, BossSearchService.class, true));
        ServiceMap.autoRegister(SearchTimestampProvider.class, "_default_impl_", new APIMeta(SearchTimestampProvider.class, BossSearchServiceImpl.class, true));
        ServiceMap.autoRegister(SearchApiMarker.class, "_default_impl_", new APIMeta(SearchApiMarker.class, SearchApiImpl.class, true));
        ServiceMap.autoRegister(SearchGuideController.class, "_default_impl_", new APIMeta(SearchGuideController.class, SearchGuideServiceImpl.class, true));
        ServiceMap.autoRegister(SearchHotListViewFactory.class, "_default_impl_", new APIMeta(SearchHotListViewFactory.class, SearchHotListViewFactoryImpl.class, true));
        ServiceMap.autoRegister(SearchSugProvider.class, "_default_impl_", new APIMeta(SearchSugProvider.class, SearchSugServiceImpl.class, true));
        ServiceMap.autoRegister(SearchEventMarker.class, "_default_impl_", new APIMeta(SearchEventMarker.class, SearchEventServiceImpl.class, true));
    }
}
