/*
 * Copies cached .ttf fonts from the external font_cache directory into the internal one, and is
 * registered as a CleanService whose prepare does the work. Each font sits in its own folder, and
 * the copy goes to internal font_cache/<folder>/<folder>.ttf, the layout FontDownloadUtil also
 * builds.
 */
package com.tencent.news.newsurvey.dialog.font

import com.tencent.news.clean.strategy.CleanService
import com.tencent.news.extension.isTrue
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.SLog
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.storage.clean.wuwei.WuweiDirs
import java.io.File

@Service
class FontCacheSync : CleanService {

    // 将外部存储缓存的字体复制到内部存储
    @Synchronized
    override fun prepare() {
        val fontCacheInternal = internalFontCacheDir
        val fontCacheExternal = externalFontCacheDir
        val parentDirFiles = File(fontCacheExternal).listFiles()
        // Nothing to do when the external directory is missing or cannot be listed, or when it is
        // empty.
        if (File(fontCacheExternal).exists().not() || parentDirFiles == null || parentDirFiles.isEmpty()) return
        for (parentFile in parentDirFiles) {
            if (parentFile.exists()) {
                // parentFile : font_cache/lxd
                val fontDirFiles = parentFile.listFiles()
                // Only folders holding exactly one entry are synced; empty folders and folders
                // with several files are skipped.
                if (null == fontDirFiles || fontDirFiles.size != 1) continue

                val fontTtfFiles = parentFile.listFiles { file -> isTtfFile(file) }
                val fontName = parentFile.name
                val internalFontDir = "$fontCacheInternal/$fontName"
                val internalFontPath = "$internalFontDir/$fontName.ttf"
                // 内部存储已有该字体时，结束同步
                if (File(internalFontPath).exists()) return
                if (fontTtfFiles.isEmpty()) continue

                // Copies the first .ttf match under the folder's name, e.g. external
                // font_cache/abc/x.ttf becomes internal font_cache/abc/abc.ttf.
                val ret = FileUtil2.copyFileByPath(fontTtfFiles[0]?.absolutePath, internalFontPath)
                SLog.i("FontDownloadUtil", "copyFilesInCacheDeleteDirSync:$ret; ${fontTtfFiles[0]?.absolutePath} -> $internalFontPath")
            }
        }
    }

    val externalFontCacheDir: String
        get() = WuweiDirs.externalDir + "/font_cache"

    val internalFontCacheDir: String
        get() = WuweiDirs.internalDir + "/font_cache"

    companion object {
        @JvmStatic
        fun isTtfFile(file: File?): Boolean {
            return file?.absolutePath?.endsWith(".ttf").isTrue()
        }
    }
}
