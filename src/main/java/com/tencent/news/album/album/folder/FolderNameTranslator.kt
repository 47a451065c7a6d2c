/*
 * Maps three fixed English system folder names to Chinese display names and reports whether the
 * default locale's language is Chinese. Lookups are exact and case-sensitive; unmapped names
 * return unchanged.
 */
package com.tencent.news.album.album.folder

import java.util.Locale

/**
 * 文件夹名称翻译工具类
 * 用于将英文系统文件夹名称翻译为中文
 */
internal object FolderNameTranslator {
    // 文件夹名称映射表
    private val translations = mapOf(
        "Screenshots" to "截屏",
        "Camera" to "相机",
        "ScreenRecorder" to "录屏"
    )

    /**
     * Read once at object initialisation; later locale changes are not seen.
     */
    private val CHINESE_LOCALE = Locale.getDefault().language == Locale.CHINESE.language
    
    /**
     * 判断当前是否为中文环境
     */
    fun isChineseLocale(): Boolean = CHINESE_LOCALE
    
    /**
     * 翻译文件夹名称
     * 
     * @param folderName 原始文件夹名称
     * @return 映射表中的名称，无映射时返回原始名称
     */
    fun translateFolderName(folderName: String): String {
        return translations[folderName] ?: folderName
    }
}
