/*
 * Reads the tips text from RDConfig once, on first access, and returns that stored string
 * afterward.
 */
package com.tencent.news.qa.channel.view

import com.tencent.news.config.rdelivery.RDConfig

object QaChannelTips {

    private val defaultTips: String =
        RDConfig.getString("question_to_answer_tips", "还没人回答，你知道答案么？")

    @JvmStatic
    fun getTips(): String = defaultTips

}
