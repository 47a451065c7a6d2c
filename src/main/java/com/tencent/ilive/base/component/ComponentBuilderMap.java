/*
 * Maps each component class to the one builder instance that makes it, kept in a HashMap. Builders
 * are added one at a time with registerBuilder or in bulk with merge. UIComponentManager reads
 * them through getBuilders, and clear drops them all. Each method defers to a patch redirector
 * when PatchRedirectCenter returns one.
 */
package com.tencent.ilive.base.component;

import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.Map;

public class ComponentBuilderMap {
    public Map<Class<? extends UIOuter>, ComponentBuilder> builders;

    public ComponentBuilderMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20236, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        builders = new HashMap<>();
    }


    public <T extends UIOuter> void registerBuilder(Class<? extends T> componentClass,
                                                    ComponentBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20236, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, componentClass, builder);
            return;
        }
        // A class already present is replaced, so the last builder registered for it wins.
        builders.put(componentClass, builder);
    }

    public void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20236, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        builders.clear();
    }

    public Map<Class<? extends UIOuter>, ComponentBuilder> getBuilders() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20236, (short) 3);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 3, this);
        }
        // Returns the live field, so a caller that changes the returned map changes this registry
        // too.
        return builders;
    }

    public void merge(ComponentBuilderMap map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20236, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, map);
            return;
        }
        // Entries of the argument overwrite same-class entries here; classes found only here are
        // kept.
        builders.putAll(map.getBuilders());
    }
}
