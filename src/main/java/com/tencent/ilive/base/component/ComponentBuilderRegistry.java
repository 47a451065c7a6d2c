/*
 * Records a builder class for each component class and turns them into a ComponentBuilderMap of
 * fresh builder instances. Classes go in through registerBuilderClass. buildRegistry then
 * instantiates each one with newInstance, so every builder class needs an accessible no-argument
 * constructor.
 */
package com.tencent.ilive.base.component;

import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.Map;

public class ComponentBuilderRegistry {
    public Map<Class<? extends UIOuter>, Class<? extends ComponentBuilder>> builderClasses;

    public ComponentBuilderRegistry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20240, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        builderClasses = new HashMap<>();
    }

    public <T extends UIOuter> void registerBuilderClass(Class<? extends T> componentClass,
                                                         Class<? extends ComponentBuilder> builderClass) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20240, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, componentClass, builderClass);
            return;
        }
        // Registering a component class again replaces its builder class.
        builderClasses.put(componentClass, builderClass);
    }

    public ComponentBuilderMap buildRegistry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20240, (short) 4);
        if (redirector != null) {
            return (ComponentBuilderMap) redirector.redirect((short) 4, this);
        }
        ComponentBuilderMap builderMap = new ComponentBuilderMap();
        // The whole loop sits in one try, so the first builder class that fails to instantiate
        // stops the loop. The map returned then holds only the builders made before it, and
        // because HashMap iteration order is unspecified, which builders those are is not fixed.
        try {
            if (builderClasses.size() > 0) {
                for (Class componentClass : builderClasses.keySet()) {
                    Class builderClass = builderClasses.get(componentClass);
                    if (builderClass != null) {
                        builderMap.registerBuilder(componentClass, (ComponentBuilder) builderClass.newInstance());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty registry, or one whose first instantiation fails, yields an empty but non-null
        // map.
        return builderMap;
    }
}
