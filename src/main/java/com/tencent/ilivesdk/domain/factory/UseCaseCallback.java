package com.tencent.ilivesdk.domain.factory;

/**
 * 一次用例加载的结果回调(主线程)
 */
public interface UseCaseCallback<T> {
    void onChanged(T result);
}
