/*
 * Static, process-wide store of per-page component registries and business module maps keyed by
 * integer page type, plus one shared PageConfig and PageSettings. The static block creates these
 * containers only when no redirector is returned; otherwise it leaves them unset.
 * registerComponent writes into the shared map from any instance, and AudienceModuleConfig reads
 * it back. The maps are plain HashMaps with no locking.
 */
package com.tencent.ilive.config;

import com.tencent.ilive.base.bizmodule.BizModuleMap;
import com.tencent.ilive.base.component.ComponentBuilderRegistry;
import com.tencent.ilive.base.page.config.PageConfig;
import com.tencent.ilive.base.page.config.PageSettings;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.Map;

public class PageRegistry {
    public static Map<Integer, ComponentBuilderRegistry> pageComponents;
    public static Map<Integer, BizModuleMap> pageBizModules;
    public static PageConfig pageConfig;
    public static PageSettings pageSettings;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20283, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            pageComponents = new HashMap<>();
            pageBizModules = new HashMap<>();
            pageConfig = new PageConfig();
            pageSettings = new PageSettings();
        }
    }

    public PageRegistry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20283, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public void registerComponent(int pageType, ComponentBuilderRegistry pageComponent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20283, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, pageType, pageComponent);
            return;
        }
        // A repeated pageType replaces the earlier registry, because HashMap.put overwrites.
        pageComponents.put(pageType, pageComponent);
    }
}
