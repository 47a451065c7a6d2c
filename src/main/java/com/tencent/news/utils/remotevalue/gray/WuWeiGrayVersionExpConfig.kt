/*
 * Parses gray-version experiment rows from remote config. Once the config is resolved, it pushes
 * each row's match result into GrayVersionRegistry, replacing any earlier result stored under the
 * same name.
 */
package com.tencent.news.utils.remotevalue.gray

import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

/**
 * 灰度版本实验配置，每行包含 exp_name、min_version、max_version
 */
@SaveConfig(initStage = true)
@WuWeiKey(value = "wuwei_ww_gray_version_exp", batchLoad = true)
class WuWeiGrayVersionExpConfig : BaseWuWeiConfig<WuWeiGrayVersionExpConfig.ExpConfig>() {
    override fun onConfigResolved() {
        super.onConfigResolved()
        updateConfig()
    }

    fun updateConfig() {
        this.data?.forEach { GrayVersionRegistry.register(it) }
    }

    data class ExpConfig(
        val exp_name: String,
        val min_version :Int ,// 灰度最小版本（含）
        val max_version : Int , // 灰度最大版本（不含）
    ): BaseWuWeiConfig.WuWeiConfigRow() {
        /**
         * The range is half-open. With min 100 and max 200, versions 100 through 199 match and 200
         * does not. A min of 0 or less, or a max of 9999 or more, never matches.
         */
        fun isMatchVersion(): Boolean  = (min_version until max_version).contains(AppEnv.getStartupVersionCode ()) && min_version > 0 && max_version < 9999
    }
}
