/*
 * Saves a byte array as a new MediaStore entry and provides small file helpers. saveToMediaStore
 * maps the type string to a media collection and a standard directory, then inserts a row with the
 * display name. It passes the resolver's output stream to writeAndClose, which closes the stream.
 * An unknown type, a failed insert or a failed write or close gives false.
 */
package com.tencent.news.utils.file

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.tencent.news.global.AppInfo2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream

object MediaFileUtil {

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun saveToMediaStore(byteArray: ByteArray?, fileType: String?, fileName: String?): Boolean {
        // Each when branch assigns this val exactly once. A null or unrecognised fileType leaves
        // it null, so the method returns false before it uses the resolver.
        val mediaUri: Uri?
        val childPath: String = when (fileType) {
            "image" -> {
                mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                Environment.DIRECTORY_PICTURES
            }

            "video" -> {
                mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                Environment.DIRECTORY_MOVIES
            }

            "audio" -> {
                mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                Environment.DIRECTORY_MUSIC
            }

            else -> {
                mediaUri = null
                ""
            }
        }
        if (mediaUri == null) {
            return false
        }
        // For "image" this builds "Pictures/TencentNews", because DIRECTORY_PICTURES is "Pictures"
        // and the separator is "/".
        val relativePath = childPath + File.separator + "TencentNews"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            // RELATIVE_PATH is set only from Android Q up. On older versions the entry gets just a
            // display name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            }
        }
        val resolver = AppInfo2.getApplication().contentResolver
        // When insert yields null, false is returned and no stream is opened.
        val uri = resolver.insert(mediaUri, contentValues) ?: return false
        val outputStream: OutputStream? = resolver.openOutputStream(uri)
        return writeAndClose(outputStream, byteArray)
    }

    @JvmStatic
    fun writeAndClose(outputStream: OutputStream?, byteArray: ByteArray?): Boolean {
        // A null stream has nothing to write or close.
        if (outputStream == null) {
            return false
        }
        try {
            // A null array returns false; the finally block still closes the stream.
            if (byteArray == null) return false
            outputStream.write(byteArray)
            outputStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // The return inside finally wins. A close failure turns a successful write into false.
            try {
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun findFirstChildPath(file: File?): String? {
        // A null file, a missing path, a non-directory or an empty directory all give null.
        // Otherwise the first entry of listFiles is returned, and that order is not guaranteed.
        if (file == null) return null
        if (!file.exists()) return null
        return file.listFiles()?.firstOrNull()?.absolutePath
    }
}
