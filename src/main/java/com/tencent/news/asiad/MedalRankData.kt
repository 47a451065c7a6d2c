package com.tencent.news.asiad

import java.io.Serializable

/**
 * @property rank 排名
 * @property country_id 国家id
 * @property country_name 国家名称
 * @property logo 国家logo
 * @property gold 金牌数
 * @property silver 银牌数
 * @property bronze 铜牌数
 * @property medal 获得奖牌数
 */
data class MedalRankData(
    private val rank: Int = 0,
    private val country_id: String?,
    private val country_name: String?,
    private val logo: String?,
    private val gold: Int = 0,
    private val silver: Int = 0,
    private val bronze: Int = 0,
    private val medal: Int = 0
) : Serializable {
    /**
     * A rank of zero or below, including the default, shows as "NO.-"; rank 3 shows as "NO.3".
     */
    val displayRank: String
        /**
         * 用于适配界面显示的排名
         */
        get() = if (rank > 0) "NO.$rank" else "NO.-"
    /**
     * The counts are shown as raw integers with no padding, so a default of zero shows as "0".
     */
    val displayGold: String
        /**
         * 用于适配界面显示的金牌数
         */
        get() = gold.toString()
    val displaySilver: String
        /**
         * 用于适配界面显示的银牌数
         */
        get() = silver.toString()
    val displayBronze: String
        /**
         * 用于适配界面显示的铜牌数
         */
        get() = bronze.toString()
}
