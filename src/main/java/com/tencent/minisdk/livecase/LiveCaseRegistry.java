/*
 * Maps case classes to builders in two tables, split by whether the class is room-aware, and can
 * merge other registries into itself.
 */
package com.tencent.minisdk.livecase;

import com.tencent.minisdk.livecase.builder.IBaseLiveCaseBuilder;

import java.util.HashMap;
import java.util.Map;

public class LiveCaseRegistry {

    public Map<Class<? extends LiveCase> , IBaseLiveCaseBuilder> builders = new HashMap <>() ;
    public Map<Class<? extends LiveCase> , IBaseLiveCaseBuilder> lifecycleBuilders = new HashMap <>();

    public <T extends LiveCase> void register(Class<? extends T> caseClass , IBaseLiveCaseBuilder builder){
        // Room-aware classes, including ChatRoomCase subclasses, go to lifecycleBuilders for batch
        // creation; all other classes go to builders for lookup by class. Registering a class
        // again replaces its builder.
        if (RoomAwareLiveCase.class.isAssignableFrom(caseClass)) {
            lifecycleBuilders.put(caseClass,builder);
        } else {
            builders.put(caseClass, builder);
        }
    }

    public IBaseLiveCaseBuilder getBuilder(Class<? extends LiveCase> caseClass) {
        return builders.containsKey(caseClass) ? builders.get(caseClass) : null;
    }

    public Map<Class<? extends LiveCase>  , IBaseLiveCaseBuilder> getBuilders() {
        // Returns the field itself, so changes made by callers affect the registry.
        return builders;
    }

    public Map<Class<? extends LiveCase>  , IBaseLiveCaseBuilder> getLifecycleBuilders() {
        return lifecycleBuilders;
    }

    public void merge(LiveCaseRegistry other) {
        // putAll lets the other registry win on duplicate keys.
        this.lifecycleBuilders.putAll(other.getLifecycleBuilders());
        this.builders.putAll(other.getBuilders());
    }
}
