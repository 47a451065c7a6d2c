/*
 * Provides an OkHttp request body that sends a slice of a byte array with a given media type. The
 * string factory encodes the text using the media type's charset, or UTF-8 if none is given, and
 * then delegates to the byte-array factories. Those factories check the bounds and store the
 * array.
 */
package com.tencent.news.videoupload.api.request

import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.RequestBody
import com.tencent.okhttp3.internal.Util
import com.tencent.okhttp3.internal.Util.UTF_8
import com.tencent.okio.BufferedSink
import java.io.IOException
import java.nio.charset.Charset

class JsonRequestBody(
    var contentType: MediaType? = null,
    var byteCount: Int = 0,
    var content: ByteArray? = null,
    var offset: Int = 0,
) : RequestBody() {

    override fun contentType(): MediaType? {
        return contentType
    }

    override fun contentLength(): Long {
        return byteCount.toLong()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Writes exactly byteCount bytes, starting at offset, which matches contentLength().
        sink.write(content, offset, byteCount)
    }

    companion object {
        fun create(
            mediaType: MediaType?,
            content: String,
        ): RequestBody {
            var mediaType = mediaType
            var charset: Charset? = UTF_8
            // With a null media type the text is still encoded as UTF-8, and the body's content
            // type stays null.
            if (mediaType != null) {
                charset = mediaType.charset()
                if (charset == null) {
                    charset = UTF_8
                    // For example, "application/json" becomes "application/json; charset=utf-8",
                    // so the header names the charset used to encode the text.
                    mediaType = MediaType.parse(mediaType.toString() + "; charset=utf-8")
                }
            }
            val bytes = content.toByteArray(charset!!)
            return create(mediaType, bytes)
        }

        fun create(
            contentType: MediaType?,
            content: ByteArray,
        ): RequestBody {
            // Sends the whole array: offset 0, count equal to its size.
            return create(contentType, content, 0, content.size)
        }

        fun create(
            contentType: MediaType?, content: ByteArray?, offset: Int,
            byteCount: Int
        ): RequestBody {
            if (content == null) throw NullPointerException("content == null")
            // Throws if the slice lies outside the array; for example, size 10 with offset 4 and
            // count 7 fails.
            Util.checkOffsetAndCount(content.size.toLong(), offset.toLong(), byteCount.toLong())
            val jsonRequestBody = JsonRequestBody()
            jsonRequestBody.contentType = contentType
            jsonRequestBody.byteCount = byteCount
            // The array is kept by reference, so changing it before the write changes what is
            // sent.
            jsonRequestBody.content = content
            jsonRequestBody.offset = offset
            return jsonRequestBody
        }
    }
}
