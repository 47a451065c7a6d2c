/*
 * Describes one emotion option, built by Gson from the dialog's argument JSON.
 */
package com.tencent.ilive.emotionbarragemodulecomponent

import java.io.Serializable

data class EmotionBarrageItemData(
    var id: String,            // 标识一条表情
    var url: String,           // 表情地址
    var coolingMills: Long     // 冷却时间（毫秒）
) : Serializable
