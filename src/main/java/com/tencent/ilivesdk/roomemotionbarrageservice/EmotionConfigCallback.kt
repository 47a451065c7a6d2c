/*
 * Turns the reply to the emotion barrage config request into fields of an EmotionBarrageConfig.
 * Cancellation, transport errors, an unparsed reply and a non-zero code each log under the
 * EmotionBarrageLogger tag and call onFailure without touching the config. On code 0 the lists,
 * location info and cooldown are copied first, and onSuccess runs only if emotion_relation is also
 * present.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice

import com.tencent.ilive.base.utils.LifecycleLogger
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import java.util.concurrent.TimeUnit

class EmotionConfigCallback(private val onFailure: () -> Unit,
                            private val config: EmotionBarrageConfig,
                            private val onSuccess: () -> Unit)
    : ResponseCallback<EmotionBarrageResponse> {

    override fun onCanceled(request: TNRequest<EmotionBarrageResponse>?, result: CommandResult<EmotionBarrageResponse>?) {
        LifecycleLogger.logLifecycle("EmotionBarrageLogger", "server request been canceled")
        onFailure()
    }

    override fun onError(request: TNRequest<EmotionBarrageResponse>?, result: CommandResult<EmotionBarrageResponse>?) {
        LifecycleLogger.logLifecycle("EmotionBarrageLogger", "server request error: ${result?.statusCode}")
        onFailure()
    }

    override fun onSuccess(request: TNRequest<EmotionBarrageResponse>?, result: CommandResult<EmotionBarrageResponse>?) {
        val response = result?.data
        if(response == null) {
            onFailure()
            LifecycleLogger.logLifecycle("EmotionBarrageLogger", "server respond parse error.")
            return
        }
        if(response.code != 0) {
            LifecycleLogger.logLifecycle("EmotionBarrageLogger", "server respond none 0 ret value.")
            onFailure()
            return
        }
        config.emotionBarrageList = response.data?.emotion_barrage_list ?: ArrayList()
        config.quickBarrageList = response.data?.quick_barrage_list ?: ArrayList()
        config.locationBarrageInfo = response.data?.location_barrage_info
        // emotion_cd is in seconds, so 3 becomes 3000 ms, and a missing value falls back to 5,
        // which gives 5000 ms.
        config.emotionCooldownMillis = TimeUnit.SECONDS.toMillis(response.data?.emotion_cd ?: 5L)
        val map = response.data?.emotion_relation?.toSortedMap()
        // This check runs after the fields above have been assigned, so a reply without
        // emotion_relation still leaves the new lists and cooldown in place while it reports
        // failure.
        if(map == null) {
            onFailure()
            LifecycleLogger.logLifecycle("EmotionBarrageLogger", "server respond null data.")
            return
        }
        config.emotionRelation = map
        onSuccess()
    }
}
