/*
 * Builds cases from builders kept in one static, process-wide registry. createLiveCase serves
 * plain cases by class, while createAllLiveCases builds every room-aware case at once and
 * subscribes each one to a RoomLifecycleDispatcher. Both paths go through buildLiveCase, which
 * filters builders by anchor or audience role and attaches each case to the context before handing
 * it out. Registries from elsewhere are folded in with mergeRegistry.
 */
package com.tencent.minisdk.livecase;

import android.content.Context;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.livecase.builder.IBaseLiveCaseBuilder;
import com.tencent.minisdk.roomlifecycle.RoomLifecycleDispatcher;
import com.tencent.minisdk.roomlifecycle.RoomLifecycleObserver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @Description 构建case和相关view的管理类
 */
public class LiveCaseManager {
    public static LiveCaseRegistry registry = new LiveCaseRegistry();

    public static void mergeRegistry(LiveCaseRegistry registry) {
        // Entries from the given registry overwrite existing entries for the same case class.
        LiveCaseManager.registry.merge(registry);
    }

    /**
     * 创建具体的case，工厂方法
     */
    public static <T extends LiveCase> T createLiveCase(Context context, Class<T> caseClass, IBaseLiveCaseBuilder.LiveCaseActionType liveCaseActionType ,
                                                        ServiceProvider serviceProvider) {
        // Only the non-lifecycle map is consulted, so a RoomAwareLiveCase subclass yields null
        // here.
        IBaseLiveCaseBuilder builder = registry.getBuilder(caseClass);
        // This is an unchecked cast: the builder must return an instance of caseClass, or the
        // caller gets a ClassCastException on assignment.
        return (T) buildLiveCase(context, liveCaseActionType, builder ,serviceProvider);
    }

    public static LiveCase buildLiveCase(Context context, IBaseLiveCaseBuilder.LiveCaseActionType liveCaseActionType, IBaseLiveCaseBuilder liveCaseBuilder
            , ServiceProvider serviceProvider) {
        if (liveCaseBuilder == null) {
            return null;
        }
        // A BOTH_LIVE_CASE builder matches any requested role; otherwise the roles must be equal.
        // For example, an ANCHOR_LIVE_CASE builder builds a case for an anchor request but returns
        // null for an audience or BOTH_LIVE_CASE request.
        if (liveCaseBuilder.getActionType() == IBaseLiveCaseBuilder.LiveCaseActionType.BOTH_LIVE_CASE
                || liveCaseBuilder.getActionType() == liveCaseActionType) {
            LiveCase liveCase = liveCaseBuilder.createLiveCase(serviceProvider);
            // Attach runs before the case is returned, so its services and config are in place
            // before callers or the lifecycle dispatcher use it.
            liveCase.attach(context);
            return liveCase;
        }
        return null;
    }
    public static Map<Class<? extends LiveCase>  , LiveCase> createAllLiveCases(Context context, IBaseLiveCaseBuilder.LiveCaseActionType liveCaseActionType,
                                                                                RoomLifecycleDispatcher roomLifecycleDispatcher , ServiceProvider serviceProvider) {
        // This iterates the registry's live HashMap, so observers are added in no defined order.
        Map<Class<? extends LiveCase>  , IBaseLiveCaseBuilder> builders = registry.getLifecycleBuilders();
        Iterator<Map.Entry<Class<? extends LiveCase>  , IBaseLiveCaseBuilder>> it = builders.entrySet().iterator();
        Map<Class<? extends LiveCase>  , LiveCase> map = new HashMap<>();
        while (it.hasNext()) {
            Map.Entry<Class<? extends LiveCase>  , IBaseLiveCaseBuilder> item = it.next();
            LiveCase liveCase = buildLiveCase(context, liveCaseActionType, item.getValue() ,serviceProvider);
            if (liveCase != null) {
                map.put(item.getKey(), liveCase);
            } else {
                // Builders whose role does not match are skipped and are neither stored nor
                // subscribed.
                continue;
            }
            // The cast relies on lifecycle builders returning RoomAwareLiveCase instances, which
            // implement RoomLifecycleObserver.
            roomLifecycleDispatcher.addObserver( (RoomLifecycleObserver) liveCase);
        }
        return map;
    }
}
