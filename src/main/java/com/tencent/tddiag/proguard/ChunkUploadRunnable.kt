/*
 * Reads one byte range of a source file and sends it as one part of a multipart upload, using the
 * task's ticket, temporary path and upload id. Whether the part succeeds or throws, the
 * UploadManager's onPartsDone is called with the shared future list and finished flag, plus the
 * error or null.
 */
package com.tencent.tddiag.proguard

import com.tencent.tddiag.upload.UploadTask
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

internal class ChunkUploadRunnable(val startOffset: Long, val endOffset: Long, val fileMd5: String, val partNumber: Int, val uploader: UploadManager, val task: UploadTask, totalSize: Long, val uploadingList: List<Future<*>>, val sourceFile: File, val finishedFlag: AtomicBoolean) : Runnable {
    override fun run() {
        try {
            val buffer = RandomAccessFile(this.sourceFile, "r").use { fd ->
                fd.seek(this.startOffset)
                val buffer = ByteArray((this.endOffset - this.startOffset).toInt())
                fd.read(buffer)
                buffer
            }
            MultipartUploader.uploadPart(task.ticket!!, task.tmpPath!!, task.uploadId!!, fileMd5, buffer).let {
                // partNumber counts from 1, so part 3 lands in slot 2 of etagList.
                task.etagList!![partNumber - 1] = it
            }
            this.uploader.onPartsDone(this.uploadingList, this.task, this.finishedFlag, null)
        } catch (e: Throwable) {
            this.uploader.onPartsDone(this.uploadingList, this.task, this.finishedFlag, e)
        }
    }
}
