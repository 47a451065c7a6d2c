package com.tencent.ams.mosaic.jsengine.component;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the dynamic ad engine's component registry: it keeps which component class a
 * template name maps to. No engine is present to create them.
 */
public final class ComponentFactory {

    private static final Map<String, Class<? extends Component>> COMPONENTS = new HashMap<>();

    private ComponentFactory() {
    }

    public static synchronized void registerComponent(String componentName,
            Class<? extends Component> componentClass) {
        if (componentName == null || componentClass == null) {
            return;
        }
        COMPONENTS.put(componentName, componentClass);
    }
}
