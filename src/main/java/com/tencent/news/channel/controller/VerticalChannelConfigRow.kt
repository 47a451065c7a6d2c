/*
 * One config row: the child string and an interest switch that stays false unless the data sets
 * it.
 */
package com.tencent.news.channel.controller

import com.tencent.news.utils.config.BaseWuWeiConfig

data class VerticalChannelConfigRow(
    val child: String,
    val interest_switch: Boolean = false
) : BaseWuWeiConfig.WuWeiConfigRow() {

    companion object {
        private const val serialVersionUID = 592082586864271633L
    }
}
