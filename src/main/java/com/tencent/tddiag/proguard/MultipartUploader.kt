/*
 * Carries out the HTTP side of a multipart object upload: it signs and sends PUTs for single
 * parts, lists the parts already stored, posts the completion XML, and parses the XML replies.
 * Each request method fills sorted TreeMaps with lowercased, URL-encoded query params and headers
 * through addParam and addHeader. It then signs them with buildAuthorization, adds the optional
 * security token, and runs the call on a fresh OkHttpClient with RetryInterceptor(3). Part numbers
 * start at 1, so the arrays that listUploadParts returns and completeUpload takes are indexed by
 * part number minus one.
 */
package com.tencent.tddiag.proguard

import android.net.Uri
import android.os.SystemClock
import android.util.Xml
import com.tencent.tddiag.protocol.TmpCosSecretInfo
import com.tencent.tddiag.util.DigestUtil
import com.tencent.tddiag.util.DiagLogger
import com.tencent.tddiag.util.RequestUtil
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object MultipartUploader {

    @JvmField
    val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ENGLISH)

    /**
     * Returns the ETag the server gives for this part. It throws IOException for a bad cosPath, a
     * failed response, or a successful response that has no ETag or an empty one.
     */
    fun uploadPart(ticket: TmpCosSecretInfo, cosPath: String, uploadId: String, partId: String, part: ByteArray): String {
        DiagLogger.info("tddiag.cos", "upload part $partId of $cosPath")
        val begin = SystemClock.elapsedRealtime()
        val paramMap = TreeMap<String, String>()
        val headerMap = TreeMap<String, String>()

        // The URL carries partId and uploadId raw, while paramMap holds their URL-encoded forms,
        // which are only used for signing.
        val url = "$cosPath?partNumber=$partId&uploadId=$uploadId"

        addParam("partNumber", partId, paramMap)
        addParam("uploadId", uploadId, paramMap)

        val request = Request.Builder().url(url)

        // Host and path are taken from cosPath alone, so the query string added to url never
        // becomes part of the signed resource path.
        val parsedUrl = Uri.parse(cosPath)
        val host = parsedUrl.host ?: throw IOException("Invalid url $cosPath")
        val resPath = parsedUrl.path ?: throw IOException("Invalid url $cosPath")

        // The null builder means Host is signed but not set on the request here; OkHttp supplies
        // it from the URL's host, which is the same value.
        addHeader("Host", host, null, headerMap)
        addHeader("Content-Type", "application/zip", request, headerMap)
        addHeader("Content-Length", part.size.toString(), request, headerMap)
        addHeader("Content-MD5", DigestUtil.toBase64(DigestUtil.md5(part)), request, headerMap)

        // This must run after every addHeader call, because both the signature and q-header-list
        // are built from headerMap. The security token set below is sent without being signed.
        request.header("Authorization", buildAuthorization("put", resPath, paramMap, headerMap, ticket))

        val token = ticket.securityToken
        if (!token.isNullOrEmpty()) {
            request.header("x-cos-security-token", token)
        }

        // The media type is null because Content-Type was already set explicitly and signed above.
        request.put(RequestBody.create(null, part))

        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(RetryInterceptor(3))
            .build()

        // use closes the response on every path. A success with no ETag falls through to the throw
        // below.
        client.newCall(request.build()).execute().use {
            if (it.isSuccessful) {
                val eTag = it.header("ETag")
                if (!eTag.isNullOrEmpty()) {
                    DiagLogger.info("tddiag.cos", "upload part finish $partId cost ${SystemClock.elapsedRealtime() - begin}ms")
                    return eTag
                }
            }
            throw IOException("upload part error code=${it.code} rsp=${it.body?.use { responseBody -> responseBody.string() }}")
        }
    }

    /**
     * Returns the text of the first UploadId element. If that element is not directly followed by
     * non-empty text, the loop breaks. Parser and IO errors are swallowed, so every failure ends
     * in the same IOException that includes the raw XML.
     */
    fun parseUploadId(xml: String): String {
        try {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        if (parser.name == "UploadId") {
                            if (parser.next() == XmlPullParser.TEXT) {
                                val s = parser.text
                                if (!s.isNullOrEmpty()) {
                                    return s
                                }
                            }
                            break
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
        } catch (e: IOException) {}
        throw IOException("parse uploadId error $xml")
    }

    /**
     * The string to sign is method, path, params and headers, one per line, each as key=value
     * pairs joined by "&" in TreeMap key order. For a part upload, that gives
     * "partnumber=1&uploadid=..." and
     * "content-length=...&content-md5=...&content-type=application/zip&host=...". Callers pass the
     * method in lowercase.
     */
    fun buildAuthorization(
        method: String,
        resourcePath: String,
        paramMap: TreeMap<String, String>?,
        headerMap: TreeMap<String, String>,
        ticket: TmpCosSecretInfo
    ): String {
        val st = RequestUtil.getServerTime()
        // The key time is the server time and the ticket's expiry joined by ";". It is used as
        // both q-sign-time and q-key-time.
        val keyTIme = "$st;${ticket.expiredTime}"
        DiagLogger.debug("tddiag.cos", "keyTIme=$keyTIme")

        val formatString = buildString {
            append(method).append("\n")
            append(resourcePath).append("\n")

            // A null paramMap leaves the params line empty, but the newline after it is still
            // appended so the line count stays fixed.
            paramMap?.map {
                "${it.key}=${it.value}"
            }?.toList()?.let {
                append(it.joinToString("&"))
            }

            append("\n")

            headerMap.map {
                "${it.key}=${it.value}"
            }.toList().let {
                append(it.joinToString("&"))
            }

            append("\n")
        }
        DiagLogger.debug("tddiag.cos", "formatString=$formatString")
        val formatSha1 = DigestUtil.toHexString(DigestUtil.sha1(formatString))
        DiagLogger.debug("tddiag.cos", "formatSha1=$formatSha1")
        // The second stage signs the algorithm name, the key time and the hex SHA-1 of
        // formatString, each followed by a newline.
        val src = "sha1\n$keyTIme\n${formatSha1}\n"
        DiagLogger.debug("tddiag.cos", "src=$src")
        // secretKey must be non-null or this throws NullPointerException. The hex HMAC-SHA1
        // derived from keyTIme and the secret becomes the key for the final HMAC over src.
        val signKey = DigestUtil.toHexString(DigestUtil.hmacSha1(keyTIme, ticket.secretKey!!))
        val signature = DigestUtil.toHexString(DigestUtil.hmacSha1(src, signKey))
        DiagLogger.debug("tddiag.cos", "signature=$signature")
        // The key lists name the signed entries in the same sorted order used in formatString,
        // which lets the server rebuild the same string.
        val paramKeys = paramMap?.keys?.joinToString(";") ?: ""
        DiagLogger.debug("tddiag.cos", "paramKeys=$paramKeys")
        val headerKeys = headerMap.keys.joinToString(";")
        DiagLogger.debug("tddiag.cos", "headerKeys=$headerKeys")

        return buildString {
            append("q-sign-algorithm=sha1&")
            append("q-ak=").append(ticket.secretId).append("&")
            append("q-sign-time=").append(keyTIme).append("&")
            append("q-key-time=").append(keyTIme).append("&")
            append("q-header-list=").append(headerKeys).append("&")
            append("q-url-param-list=").append(paramKeys).append("&")
            append("q-signature=").append(signature)
        }
    }

    /**
     * Expects the parser to sit on a Part start tag and reads until the matching Part end tag,
     * leaving the shared parser there for the caller's next(). Missing or malformed values,
     * including a non-numeric PartNumber, leave the defaults 0 and "" in place, and the caller
     * rejects these.
     */
    fun parsePartETag(parser: XmlPullParser): Pair<Int, String> {
        var partNumber = 0
        var eTag = ""
        try {
            var eventType = parser.next()
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        if (parser.name == "PartNumber") {
                            if (parser.next() == XmlPullParser.TEXT) {
                                partNumber = parser.text.toInt()
                            }
                        } else if (parser.name == "ETag") {
                            if (parser.next() == XmlPullParser.TEXT) {
                                eTag = parser.text
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "Part") {
                            break
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
        } catch (e: IOException) {
        } catch (e: NumberFormatException) {
        }
        return Pair(partNumber, eTag)
    }

    /**
     * etagList[i] is sent as PartNumber i+1, so entry 0 is part 1. Throws IOException unless the
     * response is successful.
     */
    fun completeUpload(ticket: TmpCosSecretInfo, cosPath: String, uploadId: String, etagList: Array<String?>) {
        DiagLogger.info("tddiag.cos", "complete multipart upload of $cosPath")
        val paramMap = TreeMap<String, String>()
        val headerMap = TreeMap<String, String>()

        val url = "$cosPath?uploadId=$uploadId"

        addParam("uploadId", uploadId, paramMap)

        val request = Request.Builder().url(url)

        val parsedUrl = Uri.parse(cosPath)
        val host = parsedUrl.host ?: throw IOException("Invalid url $cosPath")
        val resPath = parsedUrl.path ?: throw IOException("Invalid url $cosPath")

        addHeader("Host", host, null, headerMap)
        addHeader("Content-Type", "application/xml", request, headerMap)

        // The serializer writes into the StringWriter. Flushing before toString makes sure the
        // whole document is in the string that is hashed and sent.
        val body = StringWriter().use {
            Xml.newSerializer().run {
                setOutput(it)
                startDocument("utf-8", null)
                startTag(null, "CompleteMultipartUpload")
                etagList.forEachIndexed { index, eTag ->
                    startTag(null, "Part")
                        .startTag(null, "PartNumber")
                        .text("${index + 1}")
                        .endTag(null, "PartNumber")
                        .startTag(null, "ETag")
                        .text(eTag)
                        .endTag(null, "ETag")
                        .endTag(null, "Part")
                }
                endTag(null, "CompleteMultipartUpload")
                endDocument()
                it.flush()
            }
            it.toString()
        }
        // Length and MD5 are computed from the same string that is posted, so the signed headers
        // match the body.
        addHeader("Content-Length", body.length.toString(), request, headerMap)
        addHeader("Content-MD5", DigestUtil.toBase64(DigestUtil.md5(body)), request, headerMap)

        request.header("Authorization", buildAuthorization("post", resPath, paramMap, headerMap, ticket))

        val token = ticket.securityToken
        if (!token.isNullOrEmpty()) {
            request.header("x-cos-security-token", token)
        }

        request.post(RequestBody.create(null, body))

        // This client sets no timeouts of its own, unlike the part upload client.
        val client = OkHttpClient.Builder()
            .addInterceptor(RetryInterceptor(3))
            .build()

        client.newCall(request.build()).execute().use {
            if (it.isSuccessful) {
                DiagLogger.info("tddiag.cos", "upload multipart finish")
                return
            }
            throw IOException("complete multipart error code=${it.code} rsp=${it.body?.use { responseBody -> responseBody.string() }}")
        }
    }

    /**
     * Lowercases the key with Locale.ROOT, so the device locale cannot change it, and URL-encodes
     * the value as UTF-8. For example, "uploadId" is stored as "uploadid". A repeated key
     * overwrites the earlier value.
     */
    fun addParam(key: String, value: String, toMap: TreeMap<String, String>) {
        toMap[key.lowercase(Locale.ROOT)] = URLEncoder.encode(value, Charsets.UTF_8.name())
    }

    /**
     * The request gets the raw value, while the signing map gets the encoded one. For example, a
     * base64 MD5 ending in "==" is signed as "%3D%3D". A null builder records the header for
     * signing only.
     */
    fun addHeader(key: String, value: String, builder: Request.Builder?, params: TreeMap<String, String>) {
        builder?.header(key, value)
        params[key.lowercase(Locale.ROOT)] = URLEncoder.encode(value, Charsets.UTF_8.name())
    }

    /**
     * fileSize sets the length of the returned array and is the highest part number accepted.
     * Slots for parts the server does not list stay null.
     */
    fun listUploadParts(ticket: TmpCosSecretInfo, cosPath: String, uploadId: String, fileSize: Int): Array<String?> {
        DiagLogger.info("tddiag.cos", "list multipart upload")
        val paramMap = TreeMap<String, String>()
        val headerMap = TreeMap<String, String>()

        val url = "$cosPath?uploadId=$uploadId"

        addParam("uploadId", uploadId, paramMap)

        val request = Request.Builder().url(url)

        val parsedUrl = Uri.parse(cosPath)
        val host = parsedUrl.host ?: throw IOException("Invalid url $cosPath")
        val resPath = parsedUrl.path ?: throw IOException("Invalid url $cosPath")

        addHeader("Host", host, null, headerMap)
        addHeader("Content-Type", "application/zip", request, headerMap)

        request.header("Authorization", buildAuthorization("get", resPath, paramMap, headerMap, ticket))

        val token = ticket.securityToken
        if (!token.isNullOrEmpty()) {
            request.header("x-cos-security-token", token)
        }

        request.get()

        val client = OkHttpClient.Builder()
            .addInterceptor(RetryInterceptor(3))
            .build()

        client.newCall(request.build()).execute().use {
            // The body is read before the success check so its text can go into the error message.
            val rsp = it.body?.use { responseBody -> responseBody.string() }
            if (it.isSuccessful && !rsp.isNullOrEmpty()) {
                return parseListParts(rsp, fileSize)
            }
            throw IOException("list multipart error code=${it.code} rsp=${rsp}")
        }
    }

    /**
     * Puts each listed part's ETag at index PartNumber-1. For example, with fileSize 3 and parts 1
     * and 3 listed, the result is [e1, null, e3]. A part number below 1 or above fileSize, or an
     * empty ETag, throws IOException, and a repeated part number overwrites the earlier entry.
     */
    fun parseListParts(xml: String, fileSize: Int): Array<String?> {
        val partList: Array<String?> = arrayOfNulls(fileSize)
        try {
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(xml))
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        if (parser.name == "Part") {
                            // parsePartETag moves the parser past this Part's end tag, so the loop
                            // continues with the next element.
                            val (index, eTag) = parsePartETag(parser)
                            if (index < 1 || fileSize < index || eTag.isEmpty()) {
                                throw IOException("parse upload list error")
                            }

                            partList[index - 1] = eTag
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            // XML syntax errors are rethrown as IOException, so callers only need to handle a
            // single exception type.
            throw IOException("parse upload list error")
        }

        return partList
    }
}
