/*
 * Decides which folder of an unpacked skin package is its root.
 */
package com.tencent.news.barskin

import java.io.File

object SkinDirResolver {

    /**
     * 解析皮肤文件根目录
     *
     * 若目录下（忽略 __MACOSX）只有一个子目录，如：
     * dir/SkinName/skin.config
     * 此时皮肤根目录为 dir/SkinName
     *
     * @param dir 解压后的目录
     * @return 皮肤根目录路径
     */
    @JvmStatic
    fun findSkinRootDir(dir: String): String {
        val dirFile = File(dir)
        // Entries whose names contain __MACOSX anywhere are skipped; listFiles gives null when dir
        // is not a directory or cannot be read, and then dir is returned unchanged.
        val subFiles = dirFile.listFiles()?.filter { !it.name.contains("__MACOSX") }
        // For example, the entries SkinName and __MACOSX give dir/SkinName, while two real entries
        // or a single plain file give dir.
        if (subFiles != null && subFiles.size == 1 && subFiles[0].isDirectory) {
            return subFiles[0].absolutePath
        }
        return dir
    }
}
