/*
 * Defines the component contract for emotion barrages: sending one with a completion callback,
 * listing quick, emotion and location options, validating codes, cooldown and readiness.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice_interface

import com.tencent.falco.base.libapi.Component2

interface RoomEmotionBarrageService : Component2 {
    fun sendEmotionBarrage(emotionTipText: String,  sentCallback: () -> Unit)

    fun getQuickBarrageList(): ArrayList<QuickBarrageInfo>

    fun getEmotionBarrageList(): ArrayList<EmotionBarrageInfo>

    /**
     * The nullable return lets callers get no location barrage at all.
     */
    fun getLocationBarrage(): LocationBarrageInfo?

    fun getEmotionCodeToUrlMap(): Map<String, String>

    fun isEmotionCodeValid(emotionCode: String): Boolean

    fun getCdRemainingTime(): Long

    fun setOnReadyListener(onReadyListener: () -> Unit)
}
