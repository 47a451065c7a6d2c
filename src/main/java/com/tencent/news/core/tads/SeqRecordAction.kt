/*
 * Implements a no-argument function that appends adOrder's sequence to the scene's entry in
 * AdSeqRecorder. For example, an existing "3" plus seq 5 becomes "3,5", and an absent or empty
 * entry becomes just the new seq.
 */
package com.tencent.news.core.tads

import com.tencent.news.core.tads.model.AdScene
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.getAdSeq

/**
 * 将插入广告的序号追加到对应场景已记录的序号中，以逗号分隔。
 */
internal class SeqRecordAction(
    private val adScene: AdScene,
    private val adOrder: IKmmAdOrder,
) : () -> Unit {
    override fun invoke() {
        val key = adScene.key
        val existSeq = AdSeqRecorder.getSeqByScene()[key]
        if (existSeq.isNullOrEmpty()) {
            AdSeqRecorder.getSeqByScene()[key] = adOrder.getAdSeq().toString()
        } else {
            AdSeqRecorder.getSeqByScene()[key] = "$existSeq,${adOrder.getAdSeq()}"
        }
    }
}
