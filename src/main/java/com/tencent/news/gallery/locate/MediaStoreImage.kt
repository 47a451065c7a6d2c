package com.tencent.news.gallery.locate

import android.net.Uri

/**
 * Keeps the information of an image queried via the MediaStore API.
 */
class MediaStoreImage(
    val mediaId: Long,
    val displayName: String,
    val dateAdded: String,
    val contentUri: Uri,
    val filePath: String?
) {
    /**
     * Prints every field, including the content uri and file path; filePath shows as null when
     * absent.
     */
    override fun toString(): String {
        return "MediaStoreImage(id=$mediaId, displayName='$displayName', dateAdded=$dateAdded, contentUri=$contentUri, filePath=$filePath)"
    }
}
