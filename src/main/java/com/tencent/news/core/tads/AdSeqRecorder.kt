/*
 * Holds per-scene ad sequence strings keyed by AdScene.key, which SeqRecordAction writes through
 * getSeqByScene. The map is cleared whenever appStatus reports a different session id.
 */
package com.tencent.news.core.tads

import com.tencent.news.core.platform.api.appStatus
import com.tencent.news.core.platform.ConcurrentHashMapWrapper
import com.tencent.news.core.tads.model.AdScene

/**
 * 按场景记录广告序号，session 变化时清空。
 */
object AdSeqRecorder {
    private val seqByScene = ConcurrentHashMapWrapper<String, String>()
    private var sessionId: String = appStatus.sessionId()

    @JvmStatic
    internal fun getSeqByScene(): ConcurrentHashMapWrapper<String, String> = seqByScene

    internal fun resetIfSessionChanged() {
        val currentSessionId = appStatus.sessionId()
        // The clear happens lazily, on the first reset check after a session change, rather than
        // at the change itself.
        if (sessionId != currentSessionId) {
            seqByScene.clear()
        }
        sessionId = currentSessionId
    }

    fun getExistSeq(scene: AdScene): String {
        resetIfSessionChanged()
        return seqByScene[scene.key].orEmpty()
    }
}
