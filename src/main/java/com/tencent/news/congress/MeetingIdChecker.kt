/*
 * Checks whether an id equals one comma-separated entry of event_ids in config.first; a null id,
 * config or model gives false.
 */
package com.tencent.news.congress

object MeetingIdChecker {

    fun isIdInEventIds(config: CongressConfig?, id: String?): Boolean {
        return id?.let {
            val model: CongressModel? = config?.first
            val eventIds : MutableList<String> = mutableListOf()
            model?.event_ids?.let {
                it.split(",").forEach { line -> eventIds.add(line) }
            }
            eventIds.contains(id)
        } ?:false
    }
}
