/*
 * Maps an article type to a registered OptimizerCreator. Every query goes through findCreator,
 * which honours the preload switch first, then a concurrent cache, then the generated registry
 * looked up by annotation class name; only found creators are cached.
 */
package com.tencent.news.framework.entry

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import java.util.concurrent.ConcurrentHashMap

/**
 * 详情页优化器注册表
 */
@HighOrderRegister(ItemDetailPageOptimizerRegister::class)
public object ItemDetailPageOptimizerRegistry {
    @RegisterTable
    public lateinit var optimizerCreators: HighOrderRegistry<OptimizerCreator>

    init {
        // 按注解类名查询生成的注册表
        optimizerCreators = ObjectHighOrderQuery(ItemDetailPageOptimizerRegister::class.java.name)
    }

    /**
     * Thread-safe map keyed by article type; it holds creators, not listeners, and never a null
     * entry.
     */
    public val optimizerCreatorCache: MutableMap<String, OptimizerCreator> by lazy {
        ConcurrentHashMap<String, OptimizerCreator>()
    }

    /**
     * 是否有指定类型的详情页优化器
     *
     * @param articleType 文章类型
     * @return 返回是否存在
     */
    @JvmStatic
    public fun hasOptimizer(articleType: String): Boolean {
        return findCreator(articleType) != null
    }

    /**
     * 根据 [articleType] 创建相应的优化器的监听器
     *
     * @param articleType 文章类型
     * @return 返回 [articleType] 对应的优化器监听器. 如果没有 [articleType] 对应的优化器. 则返回 null
     */
    @JvmStatic
    public fun createOptimizer(articleType: String): ItemActionListener? {
        // Calls create on each invocation, so whether listeners are reused depends on the creator.
        return findCreator(articleType)?.create()
    }

    /**
     * 根据[articleType]获取详情页限制
     *
     * @param articleType 文章类型
     * @return 0为无优化器
     */
    @JvmStatic
    public fun getOptimizerLimit(articleType: String): Int {
        // Example: a creator keeping the default priority yields 60; an unknown type or forbidden
        // preload yields 0.
        return findCreator(articleType)?.getPriority() ?: 0
    }

    public fun findCreator(articleType: String): OptimizerCreator? {
        // Checked before the cache, so the switch hides even creators already cached.
        if (isDetailPreloadForbidden()) {
            return null
        }

        val creator: OptimizerCreator? = optimizerCreatorCache[articleType]
        if (creator != null) {
            return creator
        }

        // 查找失败时按无优化器处理
        return runCatching {
            // Misses are not cached, so an unregistered type queries the registry on every call;
            // any thrown exception becomes null.
            val findCreator: OptimizerCreator? = optimizerCreators.findByName("articleType", articleType)

            if (findCreator != null) {
                optimizerCreatorCache.put(articleType, findCreator)
            }

            findCreator
        }.getOrNull()
    }
}
