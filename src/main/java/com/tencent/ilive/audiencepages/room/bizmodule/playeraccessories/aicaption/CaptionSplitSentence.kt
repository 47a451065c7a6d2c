/*
 * Holds one piece of timed caption text whose window runs from startTime inclusive to endTime
 * exclusive, and tests a given time against that window with three predicates.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption

import java.io.Serializable

/**
 * 字幕结构体
 */
class CaptionSplitSentence : Serializable {
    
    /**
     * 句子的 ID
     */
    var sentenceId: String? = null

    var oriText: String? = null

    var startTime: Long = 0
    var endTime: Long = 0

    fun isTimeExpired(currentTimeMill: Long): Boolean {
        return currentTimeMill >= endTime
    }

    fun isTimeNotStarted(currentTimeMill: Long): Boolean {
        return currentTimeMill < startTime
    }

    fun isTimeValid(currentTimeMill: Long): Boolean {
        // A time equal to endTime counts as expired, not valid, while a time equal to startTime
        // counts as valid.
        return currentTimeMill < endTime && startTime <= currentTimeMill
    }

    override fun toString(): String {
        return "CaptionSplitSentence(sentenceId=$sentenceId, oriText=$oriText, startTime=$startTime, endTime=$endTime)"
    }

    companion object {
        private const val serialVersionUID = 5535662384648916588L
    }
}
