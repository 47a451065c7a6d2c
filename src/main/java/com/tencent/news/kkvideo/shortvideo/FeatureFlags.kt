/*
 * Provides one shared ImmersivePlayStrategy whose immersive and auto-play answers come from two
 * constant flags, both false.
 */
package com.tencent.news.kkvideo.shortvideo

class FeatureFlags : ImmersivePlayStrategy {
    companion object {
        @JvmField
        val featureOn = false
        @JvmField
        val fallbackOn = false
        @JvmField
        val instance: FeatureFlags
        init {
            instance = FeatureFlags()
        }
    }

    override val isImmersiveEnabled get() = fallbackOn

    override val isAutoPlayEnabled get() = featureOn

}
