/*
 * Holds a serializable vote count drawn at random between two config-driven bounds.
 */
package com.tencent.news.core.tads.vm

import com.tencent.news.core.platform.api.AppConfig

import kotlinx.serialization.Serializable

import kotlin.random.Random

/**
 * 广告虚拟投票
 */
@Serializable
class AdFakeVoteVM : IAdVM {
    // 投票人数
    var voteNum: Long = 0L

    /**
     * The bounds are read from AppConfig once, on first use, with defaults 50 and 500.
     */
    companion object {
        // 投票人数最小值
        val voteNumMin: Long by lazy { AppConfig.getLong("ad_fake_vote_min", 50L) }

        // 投票人数最大值
        val voteNumMax: Long by lazy { AppConfig.getLong("ad_fake_vote_max", 500L) }

        fun createRandom() = AdFakeVoteVM().also {
            // The upper bound is exclusive, so the defaults give 50 to 499. nextLong throws if the
            // maximum is not greater than the minimum.
            it.voteNum = Random.nextLong(voteNumMin, voteNumMax)
        }
    }
}
