/*
 * Builds the component map and the business module map for the audience live-room page. Each
 * method first asks PatchRedirectCenter for a redirector; if one comes back, the call is handed to
 * it and its result is returned. Otherwise the method fills a fresh map with built-in entries and
 * then merges any entries PageRegistry holds under PageType.LIVE_ROOM_AUDIENCE.value, so
 * PageRegistry must be filled before these methods run.
 */
package com.tencent.ilive.config;

import com.tencent.ilive.base.bizmodule.BizModuleMap;
import com.tencent.ilive.base.component.ComponentBuilderMap;
import com.tencent.ilive.base.component.ComponentBuilderRegistry;
import com.tencent.ilive.base.page.PageType;
import com.tencent.ilive.bizmodules.AudienceBizModules;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudienceModuleConfig implements ModuleConfig {
    public AudienceModuleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13788, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public ComponentBuilderMap createComponent(boolean skipValidate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13788, (short) 2);
        if (redirector != null) {
            return (ComponentBuilderMap) redirector.redirect((short) 2, this, skipValidate);
        }
        // skipValidate is only forwarded to the redirector; the local path below ignores it.
        ComponentBuilderMap builderMap = new ComponentBuilderMap();
        ComponentRegistrar.registerComponents(builderMap);
        // A null lookup means nothing was registered for this page, so only the built-in
        // components are returned.
        ComponentBuilderRegistry pageComponents = PageRegistry.pageComponents.get(PageType.LIVE_ROOM_AUDIENCE.value);
        if (pageComponents != null) {
            builderMap.merge(pageComponents.buildRegistry());
        }
        return builderMap;
    }

    @Override
    public BizModuleMap createBizModules() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13788, (short) 3);
        if (redirector != null) {
            return (BizModuleMap) redirector.redirect((short) 3, this);
        }
        BizModuleMap bizModuleMap = new BizModuleMap();
        bizModuleMap.registerBizModule(PageType.LIVE_ROOM_AUDIENCE.value, new AudienceBizModules());
        // As with components, a missing entry leaves just the built-in AudienceBizModules.
        BizModuleMap pageBizModules = PageRegistry.pageBizModules.get(PageType.LIVE_ROOM_AUDIENCE.value);
        if (pageBizModules != null) {
            bizModuleMap.merge(pageBizModules);
        }
        return bizModuleMap;
    }
}
