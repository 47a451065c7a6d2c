package com.tencent.ilive.base.bizmodule;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Which business modules each page type gets: a factory per page type makes the page's
 * {@link BootBizModules} from the page's arguments.
 */
public class BizModuleMap {
    public final Map<Integer, BizModulesFactory> factories = new HashMap<>();

    /** A second registration for the same page type replaces the first. */
    public void register(int pageType, BizModulesFactory factory) {
        factories.put(pageType, factory);
    }

    public void registerBizModule(int pageType, BizModulesFactory factory) {
        register(pageType, factory);
    }

    /** The page type's modules, or null when none is registered for it. */
    public BootBizModules build(int pageType, Bundle args) {
        BizModulesFactory factory = factories.get(pageType);
        return factory == null ? null : factory.create(args);
    }

    /** Entries of the given map win over existing ones for the same page type. */
    public void merge(BizModuleMap other) {
        if (other != null) {
            factories.putAll(other.factories);
        }
    }

    public interface BizModulesFactory {
        BootBizModules create(Bundle args);
    }
}
