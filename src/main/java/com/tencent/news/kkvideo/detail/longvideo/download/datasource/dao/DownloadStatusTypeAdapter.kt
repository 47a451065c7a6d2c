/*
 * Gson adapter that writes a DownloadStatus as its Int value and reads it back. A null reader, or
 * a number that matches no status, gives null rather than an error.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * 使用范例：@JsonAdapter(DownloadStatusTypeAdapter::class) status: DownloadStatus
 */
internal class DownloadStatusTypeAdapter : TypeAdapter<DownloadStatus>() {

    override fun read(reader: JsonReader?) = reader.readStatus()

    override fun write(writer: JsonWriter?, status: DownloadStatus?) {
        writer.writeStatus(status)
    }

    /**
     * A null reader returns null before any token is read.
     */
    private fun JsonReader?.readStatus(): DownloadStatus? {
        // Read the token once, then match it against every status
        val value = this?.nextInt() ?: return null
        DownloadStatus.values().forEach {
            if (it.value == value) return it
        }
        return null
    }

    /**
     * Nothing is written when either the status or the writer is null.
     */
    private fun JsonWriter?.writeStatus(status: DownloadStatus?) {
        status?.value?.let { this?.value(it) }
    }
}
