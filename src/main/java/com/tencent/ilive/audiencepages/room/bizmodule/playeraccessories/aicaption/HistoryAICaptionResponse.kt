/*
 * Wraps a response as a Serializable status code defaulting to -1, an optional message and
 * optional HistoryAICaptionData.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption

import java.io.Serializable

data class HistoryAICaptionResponse(val code: Int? = -1,
                                    val msg: String? = null,
                                    val data: HistoryAICaptionData? = null) :Serializable{

    companion object {
        private const val serialVersionUID = 4623670596391560766L
    }

}
