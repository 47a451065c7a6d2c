/*
 * Adds one integer field, shiply_ver, to the base WuWei config row.
 */
package com.tencent.news.config

import com.tencent.news.utils.config.BaseWuWeiConfig

data class ConfigItem(
    val shiply_ver: Int

):BaseWuWeiConfig.WuWeiConfigRow()
