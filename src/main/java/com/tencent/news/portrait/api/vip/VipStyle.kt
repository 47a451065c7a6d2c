/*
 * Describes a VIP style's type, day and night icons, and lottie.
 */
package com.tencent.news.portrait.api.vip

interface VipStyle {
    val vipType: VipType
    val icon: String
    val iconNight: String
    val lottie: String

    object VipTypeFactory {

        /**
         * Delegates to toVipType, so unknown codes yield NONE.
         */
        @JvmStatic
        fun ofCode(code: Int): VipType = toVipType(code)
    }
}
