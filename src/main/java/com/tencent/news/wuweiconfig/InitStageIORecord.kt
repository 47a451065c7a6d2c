/*
 * Immutable record of one config read: the file and config it came from, the I/O and parse times,
 * and the reading thread's id. Its equality, hash and text form are all built from those five
 * fields.
 */
package com.tencent.news.wuweiconfig

internal class InitStageIORecord(
    val file: String,
    val config: String,
    val ioTime: Long,
    val parseTime: Long,
    val threadId: Long
) {
    /**
     * Two records are equal only when all five fields match, so identical reads collapse to one
     * entry in sets or map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitStageIORecord) return false

        if (file != other.file) return false
        if (config != other.config) return false
        if (ioTime != other.ioTime) return false
        if (parseTime != other.parseTime) return false
        if (threadId != other.threadId) return false

        return true
    }

    /**
     * Folds the same five fields with the 31-multiplier scheme, so equal records always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = file.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + ioTime.hashCode()
        result = 31 * result + parseTime.hashCode()
        result = 31 * result + threadId.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("InitStageIORecord(file=").append(file)
        append(", config=").append(config)
        append(", iotime=").append(ioTime)
        append(", parsetime=").append(parseTime)
        append(", thread=").append(threadId)
        append(")")
    }
}
