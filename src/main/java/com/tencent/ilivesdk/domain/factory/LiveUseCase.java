package com.tencent.ilivesdk.domain.factory;

/**
 * 结果类型为T, 参数类型为P的用例
 */
public abstract class LiveUseCase<T, P> extends BaseUseCase {
}
