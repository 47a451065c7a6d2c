package com.tencent.ilivesdk.domain.factory;

/**
 * 用例结果的观察者, 每次用例给出新结果时在主线程回调
 */
public interface UseCaseObserver {
    void onChanged(Object o);
}
