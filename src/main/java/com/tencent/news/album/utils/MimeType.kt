package com.tencent.news.album.utils

/**
 * Media type checks on file paths: the part after the last dot is taken as the type.
 */
object MimeType {

    /**
     * True when the path ends in one of the video extensions that isVideoMimeType accepts.
     */
    @JvmStatic
    fun isVideoMimeType(path: String): Boolean {
        val extension = path.substringAfterLast('.', "")
        return extension.isNotEmpty() && com.tencent.news.album.utils.isVideoMimeType(extension)
    }
}
