/*
 * Registers one SharePictureAbility instance with AbilityRegistry under the key "sharePicture"
 * when init runs.
 */
package com.tencent.news.basic.ability

import com.tencent.news.h5detail.SharePictureAbility

object AbilityRegisterL5_h5_detail {
    @JvmStatic
    fun init() {
        AbilityRegistry.register("sharePicture", SharePictureAbility())
    }
}
