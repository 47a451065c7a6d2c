/*
 * Exposes emotion barrage data kept in an EmotionBarrageConfig: quick texts, emotions, the
 * code-to-URL map, the location barrage and the cooldown. sendEmotionBarrage clears isReady and
 * calls requestEmotionConfig with the code; both outcome handlers run and empty pendingCallbacks
 * and set isReady, and success also calls onSuccess. setOnReadyListener queues a listener while
 * not ready and runs it at once otherwise. The getters read emotionConfig directly and never wait
 * for readiness.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice

import android.content.Context
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.EmotionBarrageInfo
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.LocationBarrageInfo
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.QuickBarrageInfo
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.RoomEmotionBarrageService as RoomEmotionBarrageServiceInterface
import com.tencent.livesdk.servicefactory.ServiceProvider

class RoomEmotionBarrageService : RoomEmotionBarrageServiceInterface {
    /**
     * Listeners registered while a config request is outstanding or none has finished.
     */
    private var pendingCallbacks: ArrayList<() -> Unit>

    private var emotionConfig: EmotionBarrageConfig

    /**
     * False until a request ends, and again while each new request runs.
     */
    private var isReady: Boolean = false


    /// 当表情表及相关配置更新好（或更新失败）时调用回调
    override fun setOnReadyListener(callback: () -> Unit) {
        // If a fetch has already finished, the listener runs now.
        if (isReady) {
            callback.invoke()
            return
        }
        pendingCallbacks.add(callback)
    }

    /// 获取快捷文字列表
    override fun getQuickBarrageList(): ArrayList<QuickBarrageInfo> {
        return emotionConfig.quickBarrageList
    }

    ///  获取表情弹幕互动CD剩余时间
    override fun getCdRemainingTime(): Long {
        return emotionConfig.emotionCooldownMillis
    }

    /// 拉取表情配置，成功或失败时都会回调等待中的监听
    override fun sendEmotionBarrage(emotionCode: String, onSuccess: () -> Unit) {
        // Reset first so listeners added during this request wait for its outcome.
        isReady = false
        emotionConfig.requestEmotionConfig(emotionCode, {
            pendingCallbacks.forEach { it.invoke() }
            pendingCallbacks.clear()
            isReady = true
            onSuccess.invoke()
        }, {
            pendingCallbacks.forEach { it.invoke() }
            pendingCallbacks.clear()
            isReady = true
        })
    }

    /// 验证表情码有效性
    override fun isEmotionCodeValid(emotionCode: String): Boolean {
        // Map values are non-null, so a null lookup means the code is absent: a code in
        // emotionRelation gives true, any other code gives false.
        return getEmotionCodeToUrlMap()[emotionCode] != null
    }

    ///  获取互动提示弹幕
    override fun getLocationBarrage(): LocationBarrageInfo? {
        return emotionConfig.locationBarrageInfo
    }

    /// 获取表情列表
    override fun getEmotionBarrageList(): ArrayList<EmotionBarrageInfo> {
        return emotionConfig.emotionBarrageList
    }

    /// 获取表情信息映射（表情码 → 表情URL）
    override fun getEmotionCodeToUrlMap(): Map<String, String> {
        return emotionConfig.emotionRelation
    }

    override fun onCreate(context: Context) {

    }

    override fun onDestroy() {
    }

    override fun clearEventOutput() {
    }

    constructor(serviceProvider: ServiceProvider) : super() {
        this.emotionConfig = EmotionBarrageConfig()
        this.pendingCallbacks = ArrayList()
    }
}
