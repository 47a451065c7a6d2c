/*
 * Keeps a lookup table of RelateRecommender implementations registered through RelateRecommend,
 * found by their annotated type.
 */
package com.tencent.news.video.relate.core

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery

/**
 * 维护不同相关推荐实现的注册表
 */
@HighOrderRegister(RelateRecommend::class)
object RelateRecommendRegistry {

    @RegisterTable
    lateinit var regInfos: HighOrderRegistry<RelateRecommender>

    init {
        // The string must match RelateRecommend's fully qualified name.
        regInfos = ObjectHighOrderQuery("com.tencent.news.video.relate.core.RelateRecommend")
    }

    /**
     * Returns null when no registered type matches.
     */
    fun getRecommend(type: Int): RelateRecommender? = regInfos.findByName("type", type)
}
