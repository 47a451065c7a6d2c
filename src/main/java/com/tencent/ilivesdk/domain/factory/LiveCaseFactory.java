package com.tencent.ilivesdk.domain.factory;

import com.tencent.ilivesdk.domain.usecase.AnchorInfoUseCase;
import com.tencent.ilivesdk.domain.usecase.FollowStateUseCase;
import com.tencent.ilivesdk.domain.usecase.RequestFollowUseCase;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 按种类给出用例: 每个种类登记一个创建方法, 同一工厂内每种用例只建一次
 */
public class LiveCaseFactory {

    private final Map<LiveCaseType, Callable<? extends BaseUseCase>> creators = new EnumMap<>(LiveCaseType.class);
    private final Map<LiveCaseType, BaseUseCase> cases = new EnumMap<>(LiveCaseType.class);

    /** 直播间的用例: 主播资料, 关注状态, 关注请求 */
    public static LiveCaseFactory createRoomCases() {
        LiveCaseFactory factory = new LiveCaseFactory();
        factory.register(LiveCaseType.GET_ANCHOR_INFO, AnchorInfoUseCase::new);
        factory.register(LiveCaseType.GET_FOLLOW_STATE, FollowStateUseCase::new);
        factory.register(LiveCaseType.REQUEST_FOLLOW, RequestFollowUseCase::new);
        return factory;
    }

    public void register(LiveCaseType type, Callable<? extends BaseUseCase> creator) {
        creators.put(type, creator);
    }

    /** 该种类的用例, 没有登记时为null */
    public synchronized BaseUseCase getUseCase(LiveCaseType type) {
        BaseUseCase useCase = cases.get(type);
        if (useCase == null) {
            Callable<? extends BaseUseCase> creator = creators.get(type);
            if (creator == null) {
                return null;
            }
            try {
                useCase = creator.call();
            } catch (Exception e) {
                return null;
            }
            cases.put(type, useCase);
        }
        return useCase;
    }

    @SuppressWarnings("unchecked")
    public <T, P> LiveUseCase<T, P> getCase(LiveCaseType type) {
        BaseUseCase useCase = getUseCase(type);
        return useCase instanceof LiveUseCase ? (LiveUseCase<T, P>) useCase : null;
    }

    /** 释放所有已建的用例 */
    public synchronized void release() {
        for (BaseUseCase useCase : cases.values()) {
            useCase.release();
        }
        cases.clear();
    }
}
