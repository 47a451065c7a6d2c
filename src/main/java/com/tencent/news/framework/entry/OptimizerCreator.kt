/*
 * Creates optimizer listeners; priority defaults to 60, reported by the registry as the limit.
 */
package com.tencent.news.framework.entry

/**
 * 详情页优化器的创建者, 通过 [ItemDetailPageOptimizerRegister] 注册
 */
public interface OptimizerCreator {
    public fun create(): ItemActionListener

    public fun getPriority(): Int {
        return 60
    }
}
