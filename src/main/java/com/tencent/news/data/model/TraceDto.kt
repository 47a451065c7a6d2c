/*
 * Carries trace counts, update time and hot-event entries for an item, and implements
 * java.io.Serializable so the whole object can be serialized.
 */
package com.tencent.news.data.model

import java.util.ArrayList

data class TraceDto(
    val traceCount: Int,

    val isTraceZT: Boolean,

    val traceUpdateTime: Long,

    /**热点事件**/
    val hotTraceContents: ArrayList<String>?,

    val hotEventProgressCount: Long,

    /**专题类型**/
    val specialType: Int

) : java.io.Serializable {
    /**
     * hotTraceContents prints in ArrayList's own bracket format, or as null when absent.
     */
    override fun toString(): String {
        return "TraceDto(traceCount=$traceCount, isTraceZT=$isTraceZT, traceUpdateTime=$traceUpdateTime, hotTraceContents=$hotTraceContents, hotEventProgressCount=$hotEventProgressCount, specialType=$specialType)"
    }
}
