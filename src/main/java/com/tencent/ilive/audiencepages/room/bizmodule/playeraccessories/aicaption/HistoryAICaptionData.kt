/*
 * Holds an optional list of AICaptionSentence items as a Serializable payload, defaulting to null.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption

import java.io.Serializable

data class HistoryAICaptionData(val list: List<AICaptionSentence>? = null) : Serializable{

    companion object {
        private const val serialVersionUID = -9164115414292030369L
    }

}
