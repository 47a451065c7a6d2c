/*
 * Reads images and videos from the device media store page by page and turns each cursor row into
 * an AlbumItem, dropping rows whose MIME type or duration is unusable. loadAlbumItems calls
 * queryMedia, which picks queryImages or queryVideos. Below API 30 those query the generic files
 * table and append paging from buildLimitClause to the sort string; from API 30 they pass a Bundle
 * of query arguments to the image or video table. Both paths add the bucket filter through
 * addBucketSelection. Separate helpers use MediaMetadataRetriever to read video durations and
 * first frames, and can save a frame as a PNG under thumbDir.
 */
package com.tencent.news.album.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import com.tencent.news.album.album.model.AlbumItem
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

@JvmField
val IMAGE_PROJECTION = arrayOf("bucket_id", "bucket_display_name", "_data", "mime_type", "width", "height")
@JvmField
val VIDEO_PROJECTION = arrayOf("bucket_id", "bucket_display_name", "_data", "mime_type", "width", "height", "duration", "_id")
/**
 * A mediaType of 1 loads images and any other value loads videos. A failed query gives an empty
 * list. Rows rejected by createAlbumItem stay in the list as null entries. If a row throws, the
 * items read before it are kept, and the cursor is closed on every path once the query returned
 * one.
 */
fun loadAlbumItems(context: Context?, mediaType: Int, bucketId: Int?, limit: Int, offset: Int): ArrayList<AlbumItem?> {
    var list: ArrayList<AlbumItem?> = ArrayList<AlbumItem?>()
    val cursor: Cursor? = queryMedia(context, mediaType, bucketId, limit, offset)
    if (cursor == null) {
        return list
    }
    try {
        if (!cursor.isClosed() && cursor.getCount() > 0) {
            list = ArrayList<AlbumItem?>(cursor.getCount())
            while (cursor.moveToNext()) {
                list.add(createAlbumItem(cursor, mediaType))
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    } finally {
        cursor.close()
    }
    return list
}

fun queryAllImages(context: Context?): Cursor? {
    // Passing -1 for limit and offset turns paging off on both paths: buildLimitClause returns an
    // empty string, and the Bundle gets no limit or offset.
    return queryMedia(context, 1, null, -1, -1)
}

fun queryAllVideos(context: Context?): Cursor? {
    return queryMedia(context, 3, null, -1, -1)
}

fun queryMedia(context: Context?, mediaType: Int, bucketId: Int?, limit: Int, offset: Int): Cursor? {
    return try {
        if (mediaType == 1) queryImages(context, bucketId, limit, offset) else queryVideos(context, bucketId, limit, offset)
    } catch (ignored: Throwable) {
        null
    }
}

fun queryImages(context: Context?, bucketId: Int?, limit: Int, offset: Int): Cursor? {
    try {
        // The four MIME types fill the four mime_type placeholders in order. The bucket id is
        // appended last, matching the " and bucket_id=?" that addBucketSelection appends at the
        // end of the selection. plus returns a new array, so IMAGE_MIME_TYPES itself is not
        // changed.
        var imageArgs: Array<String> = IMAGE_MIME_TYPES
        if (bucketId != null) {
            imageArgs = imageArgs.plus(bucketId.toString())
        }
        if (Build.VERSION.SDK_INT < 30) {
            val imageLimitClause = buildLimitClause(limit, offset)
            // Below API 30 the images are read from the generic files table, so media_type=1 must
            // be in the selection, and paging goes into the sort string as a raw LIMIT/OFFSET
            // suffix.
            return context?.getContentResolver()?.query(
                FILES_URI,
                IMAGE_PROJECTION,
                "_size>=0 and media_type=1 and (mime_type=? or mime_type=? or mime_type=? or mime_type=?)".addBucketSelection(bucketId),
                imageArgs,
                "date_added DESC $imageLimitClause"
            )
        }
        // From API 30 paging and sorting go through Bundle query arguments instead of a raw SQL
        // suffix.
        val resolver: ContentResolver = context?.getContentResolver() ?: return null
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val selection = "_size>=0 and (mime_type=? or mime_type=? or mime_type=? or mime_type=?)"
            .addBucketSelection(bucketId)
        val queryArgs = Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, imageArgs)
            putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf("date_added"))
            // Direction 1 is descending, which matches the "date_added DESC" order of the pre-30
            // path so both paths page the same way.
            putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, 1)
            // Only a positive limit is applied, while any offset of zero or more is applied. For
            // example, limit 20 with offset 40 returns the third page of 20.
            if (limit > 0) {
                putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
            }
            if (offset >= 0) {
                putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            }
        }
        return resolver.query(uri, IMAGE_PROJECTION, queryArgs, null)
    } catch (ignored: Throwable) {
        return null
    }
}

fun queryVideos(context: Context?, bucketId: Int?, limit: Int, offset: Int): Cursor? {
    try {
        // The video selection has no MIME filter, so the arguments stay null unless a bucket id
        // needs binding.
        var videoArgs: Array<String>? = null
        if (bucketId != null) {
            videoArgs = arrayOf(bucketId.toString())
        }
        if (Build.VERSION.SDK_INT < 30) {
            val videoLimitClause = buildLimitClause(limit, offset)
            return context?.getContentResolver()?.query(
                FILES_URI,
                VIDEO_PROJECTION,
                "_size>=0 and media_type=3".addBucketSelection(bucketId),
                videoArgs,
                "date_added DESC $videoLimitClause"
            )
        }
        val resolver: ContentResolver = context?.getContentResolver() ?: return null
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val selection = "_size>=0".addBucketSelection(bucketId)
        val queryArgs = Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, videoArgs)
            putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf("date_added"))
            putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, 1)
            if (limit > 0) {
                putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
            }
            if (offset >= 0) {
                putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            }
        }
        return resolver.query(uri, VIDEO_PROJECTION, queryArgs, null)
    } catch (ignored: Throwable) {
        return null
    }
}

/**
 * For example, "_size>=0".addBucketSelection(5) gives "_size>=0 and bucket_id=?". The id itself is
 * bound separately as a selection argument.
 */
fun String.addBucketSelection(bucketId: Int?): String {
    var result = this
    if (bucketId != null) {
        result += " and bucket_id=?"
    }
    return result
}

/**
 * For example, limit 20 with offset 40 gives " LIMIT 20 OFFSET 40". If either value is negative
 * the result is empty, so the whole result set comes back.
 */
fun buildLimitClause(limit: Int, offset: Int): String {
    if (limit < 0 || offset < 0) {
        return ""
    }
    return " LIMIT $limit OFFSET $offset"
}

/**
 * Builds a new list of the non-null items that pass isSupportedMimeType; the input list is left
 * unchanged.
 */
fun filterValidItems(items: ArrayList<AlbumItem?>): ArrayList<AlbumItem?> {
    val filtered: ArrayList<AlbumItem?> = ArrayList<AlbumItem?>()
    for (item in items) {
        if (item != null && isSupportedMimeType(item)) {
            filtered.add(item)
        }
    }
    return filtered
}

fun calculatePosition(lastVisibleItemPosition: Int, spanCount: Int, isIncludeEdge: Boolean): Int {
    // The result is the last visible position minus spanCount. For example, position 10 with span
    // 4 gives 6. With isIncludeEdge set and position 1, it returns 1 instead of -3.
    return if (isIncludeEdge && lastVisibleItemPosition == 1) 1 else lastVisibleItemPosition - spanCount
}

/**
 * Takes the frame at time 0. Any failure to read the file gives null, and the retriever is
 * released in every case.
 */
fun createVideoThumbnail(filePath: String): Bitmap? {
    val mmr = MediaMetadataRetriever()
    var scaledBitmap: Bitmap? = null
    try {
        mmr.setDataSource(filePath)
        scaledBitmap = mmr.getFrameAtTime(0L)
    } catch (ignored: Exception) {
    } finally {
        try {
            mmr.release()
        } catch (ignored: RuntimeException) {
        }
    }
    if (scaledBitmap != null) {
        val w = scaledBitmap.width
        val h = scaledBitmap.height
        val hh = 512
        // For example, a 1920x1080 frame gives a ratio of 512/1920 ≈ 0.267 and becomes 512x288; a
        // 400x300 frame is returned unscaled.
        val ratio = hh.toFloat() / Math.max(w, h).toFloat()
        // 只缩小超过 512 像素的缩略图
        if (Math.max(w, h) > hh) {
            val width = Math.round(ratio * w.toFloat())
            val height = Math.round(ratio * h.toFloat())
            scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, width, height, true)
        }
    }
    return scaledBitmap
}

/**
 * Returns 0 for a null or empty path, for missing duration metadata, or for any failure, including
 * a value that toLong cannot parse.
 */
fun getVideoDuration(filePath: String?): Long {
    var duration = 0L
    if (!TextUtils.isEmpty(filePath)) {
        try {
            val mmr = MediaMetadataRetriever()
            try {
                // The retriever is released in finally, also when reading fails.
                mmr.setDataSource(filePath)
                val value = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                duration = value?.toLong() ?: 0L
            } finally {
                mmr.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return duration
}

/**
 * 创建一个相册媒体对象。
 *
 * @param cursor 查询相册时返回的数据结果
 */
fun createAlbumItem(cursor: Cursor, mediaType: Int): AlbumItem? {
    // getColumnIndexOrThrow throws if a column is missing. IMAGE_PROJECTION has no duration
    // column, which is safe only because the image branch never reads it.
    val filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
    val albumItem = AlbumItem(filePath).apply {
        this.mediaType = mediaType
        if (mediaType == 1) {
            thumbPath = filePath
            // 图片使用固定的 2000ms 时长
            duration = 2000L
        } else {
            // For a video whose stored duration is 0 or less, the duration is read from the file
            // itself. If that also gives 0 or less, the row is dropped.
            duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"))
            if (duration <= 0) {
                duration = getVideoDuration(this.filePath)
            }
            if (duration <= 0) {
                // apply is inline, so this return exits createAlbumItem itself and not just the
                // lambda.
                return null
            }
        }
        mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"))
    }
    if (isSupportedMimeType(albumItem)) {
        return albumItem
    }
    return null
}

fun hashPath(path: String?): String {
    // The path is lowercased before hashing, so paths that differ only in case give the same
    // string. A null path gives "0".
    return (path?.lowercase(Locale.ROOT)?.hashCode() ?: 0).toString()
}

fun isSupportedMimeType(item: AlbumItem?): Boolean {
    if (item == null) return false
    val arrayList = if (item.mediaType == 1) IMAGE_MIME_TYPES else VIDEO_MIME_TYPES
    for (mimeType in arrayList) {
        // This is a substring match, so "video/mp4" passes because it contains "mp4".
        if (item.mimeType.contains(mimeType)) {
            return true
        }
    }
    return false
}

fun isVideoMimeType(mimeType: String): Boolean {
    // The MIME string is lowercased before it is compared, so case is ignored.
    return StringUtil.equalsAny(mimeType.lowercase(Locale.ROOT), "mp4", "mpeg4", "3gp")
}

/**
 * The file name is the last path segment plus the current milliseconds plus ".png". Returns an
 * empty string for a null path, an existing file, no extracted frame, or any exception, including
 * when thumbDir is null.
 */
fun saveVideoThumbnail(filePath: String?): String {
    var result = ""
    if (filePath != null) {
        var fos: FileOutputStream? = null
        try {
            val names = filePath.split(File.separator)
            val name = names[names.size - 1] + System.currentTimeMillis() + ".png"
            val thumbPath = thumbDir
            val dir = File(thumbPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val thumbFile = File(dir, name)
            if (thumbFile.exists()) {
                return result
            }
            val bitmap = createVideoThumbnail(filePath)
            if (bitmap != null) {
                fos = FileOutputStream(thumbFile)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                bitmap.recycle()
                // The path is returned only when the thumbnail was written.
                result = thumbFile.absolutePath
            }
        } catch (ignored: Exception) {
        } finally {
            fos?.close()
        }
    }
    return result
}

@JvmField
val IMAGE_MIME_TYPES = arrayOf("image/jpeg", "image/jpg", "image/gif", "image/png")
@JvmField
val VIDEO_MIME_TYPES = arrayOf("mp4", "3gp")
/**
 * Only the pre-API-30 query path uses this table, which is why that path filters on media_type.
 */
@JvmField
val FILES_URI = MediaStore.Files.getContentUri("external")
@JvmField
val thumbDir: String? = AppUtil.getGlobalApplication().getExternalFilesDir("thumb")?.absolutePath
