/*
 * Event carrying a type, an optional message and the name of its origin; toString joins all three
 * for logging.
 */
package com.tencent.news.event

class SourceEvent(
    eventType: Int,
    msg: String?,
    val source: String
) : EventSubItemBase(){

    /**
     * The type and message are inherited mutable properties, so the constructor values are
     * assigned here.
     */
    init {
        this.eventType = eventType
        this.msg = msg
    }

    override fun toString(): String {
        return "${SourceEvent::class.java.simpleName}, " +
                "from ${source}, " +
                "eventType:${eventType}, " +
                "msg:${msg}"
    }
}
