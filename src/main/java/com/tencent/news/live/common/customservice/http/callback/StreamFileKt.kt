/*
 * Copies an input stream into the file at a path in 2048-byte chunks, reporting the running byte
 * count and percentage after each chunk, then the file.
 */
package com.tencent.news.live.common.customservice.http.callback

import com.tencent.falco.base.libapi.http.DownloadCallback
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Copies the stream into the file at the given path, reporting progress against the expected length.
 */
 fun writeToFile(stream: InputStream, length: Long, path: String, callback: DownloadCallback?) {
    val buffer = ByteArray(2048)
    val file = File(path)
    FileOutputStream(file).use {
        var writtenLen = 0L
        do {
            val len = stream.read(buffer)
            if (len == -1) {
                break
            } else {
                it.write(buffer, 0, len)
                writtenLen += len
                // The percentage is truncated, e.g. 3000 of 8000 bytes gives 37.5, reported as 37.
                callback?.onProgress(writtenLen, length, (writtenLen * 100f / length).toInt())
            }
        } while (true)
        // This runs inside use, before the file stream closes; the input stream is left open.
        callback?.onSuccess(file)
    }
}
