/*
 * Turns an event param map into parallel key and value arrays for LinkReporter, and into a
 * bracketed string for logs.
 */
package com.tencent.news.ads.report.link

object LinkEventMaps {

    /**
     * Index i in both arrays refers to the same entry, in the map's iteration order; an empty map
     * yields two empty arrays.
     */
    private fun toKeysAndValues(map: Map<String, Any?>): Pair<Array<String>, Array<Any?>> {
        val keys = ArrayList<String>(map.size)
        val values = ArrayList<Any?>(map.size)
        map.forEach {
            keys.add(it.key)
            values.add(it.value)
        }
        return keys.toTypedArray() to values.toTypedArray()
    }

    private fun buildDescription(map: Map<String, Any?>): String {
        val builder = StringBuilder()
        map.forEach {
            // Each entry becomes " [key:value] ", so {aid=1} gives " [aid:1] ", and null values
            // print as null.
            builder.append(" [").append(it.key).append(":").append(it.value).append("] ")
        }
        return builder.toString()
    }

    fun splitEntries(map: Map<String, Any?>) = toKeysAndValues(map)

    fun describe(map: Map<String, Any?>) = buildDescription(map)
}
