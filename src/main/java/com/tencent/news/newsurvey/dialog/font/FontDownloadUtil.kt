/*
 * Resolves where a font's .ttf file lives, internal or external app storage, and moves fonts
 * inward in the background. getFontPath hashes the font name into the folder and file key and
 * prefers an existing internal copy. Otherwise it returns the external path while
 * copyFileIfMissing queues a copy on the TaskBridge dispatcher, which ends in the synchronized
 * copyFile.
 */
package com.tencent.news.newsurvey.dialog.font

import android.text.TextUtils
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.SLog
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.StoragePathUtil
import com.tencent.news.utils.text.StringUtil
import java.io.File

object FontDownloadUtil {

    @JvmStatic
    fun getFontPath(fontName: String?): String {
        val fontHash = StringUtil.md5OfString(fontName)
        // Returns an empty string for a null or empty name, or when hashing yields nothing.
        if (TextUtils.isEmpty(fontName) || TextUtils.isEmpty(fontHash)) {
            return ""
        }

        val internalFontPath = getInternalFontPath(fontHash)
        val externalFontPath = getExternalFontPath(fontHash)
        // When the RDConfig flag enableInternalFontPath (default true) is off, the external path
        // is returned whether or not the file exists.
        if(!isInternalFontPathEnabled()){
            return externalFontPath
        }

        if (File(internalFontPath).exists()) {
            return internalFontPath
        }
        if (File(externalFontPath).exists()) {
            // 拷贝到内部存储，本次仍使用外部存储字体路径
            copyFileIfMissing(externalFontPath, internalFontPath)
            return externalFontPath
        }
        // Neither copy exists yet, so the internal path is returned as the font's location.
        return internalFontPath
    }

    /** 判断是否开启内部存储字体路径 */
    @JvmStatic
    fun isInternalFontPathEnabled(): Boolean = RDConfig.getBoolean("enableInternalFontPath", true)

    @JvmStatic
    fun getInternalFontPath(fontName: String): String {
        val fontCacheInternal = StoragePathUtil.getInternalFilesDir(AppUtil.getAppContext())?.absolutePath + "/font_cache"
        return "$fontCacheInternal/$fontName/$fontName.ttf"
    }

    @JvmStatic
    fun getExternalFontPath(fontName: String): String {
        val fontCacheExternal = StoragePathUtil.getPrimaryFilesDir(AppUtil.getAppContext())?.absolutePath + "/font_cache"
        return "$fontCacheExternal/$fontName/$fontName.ttf"
    }

    @JvmStatic
    fun copyFileIfMissing(src: String, dest: String) {
        if (File(dest).exists()) return
        if (File(src).exists()) {
            // The copy runs off the calling thread, so getFontPath returns before it finishes.
            TaskBridge.getDispatcher().execute { copyFileAsync(src, dest) }
        }
    }

    @JvmStatic
    fun copyFileAsync(src: String, dest: String) {
        val ret = copyFile(src, dest)
        SLog.i("FontDownloadUtil", "copyFileAsync:$ret; $src -> $dest")
    }

    /**
     * Synchronized on the object, so concurrent copies run one at a time.
     */
    @JvmStatic
    @Synchronized
    fun copyFile(src: String?, dest: String?): Boolean {
        return FileUtil2.copyFileByPath(src, dest)
    }

}
