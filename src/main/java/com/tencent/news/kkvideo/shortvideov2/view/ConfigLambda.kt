/*
 * Parses the remote subscribe button and bubble settings into a Config on every call.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.GsonUtils
import kotlin.jvm.functions.Function0

internal object ConfigLambda: Function0<Config?> {
    /**
     * With the key unset, the inline JSON default is parsed; the result stays nullable for
     * callers.
     */
    override fun invoke(): Config? = GsonUtils.fromJson3(
        RDConfig.getString("tab2_cp_subscribe_btn_show", "{\"button_config\":{\"guide_count_per_day\":20000,\"show_count_per_cp\":20000,\"button_text\":\"立即关注\"},\"bubble_config\":{\"show_day_limit_count\":3,\"show_limit_count\":1,\"show_interval_per_cp\":3,\"guide_text\":\"喜欢内容？关注作者看更多\"}}"),
        Config::class.java
    )
}
