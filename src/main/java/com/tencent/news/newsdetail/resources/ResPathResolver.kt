/*
 * Maps a resource package to local files and URLs, gated by a minimum package version. Directories
 * come from HtmlResManager. getExistingFiles keeps only the relative paths whose files exist.
 * resolveUrl falls back to the asset URL prefix when the directory is missing, too sparse or too
 * old.
 */
package com.tencent.news.newsdetail.resources

import java.io.File

object ResPathResolver {
    private const val PREFIX_ANDROID_ASSET = "file:///android_asset/"

    /**
     * 资源支持的最低版本号
     */
    private const val RES_MIN_SUPPORTED_VERSION = 72990


    /**
     * 获取当前存在的资源文件列表
     *
     */
    fun getExistingFiles(resource: ResSource): List<String>? {
        val resName = resource.resourcePackageId
        val resDir = getResDir(resName) ?: return null

        // 检查版本支持
        if (!isSupportedVersion(resName)) {
            // An installed package below the minimum version is treated like a missing one.
            return null
        }

        return mutableListOf<String>().apply {
            resource.resourceRelPath.forEach { rel ->
                val absPath = resDir + File.separator + rel
                // 是否存在资源文件
                if (File(absPath).exists()) {
                    add(absPath)
                }
            }
        }
    }

    /**
     * 解析失败时返回assets路径
     */
    fun resolveUrl(resUrl: String): String {
        return getResDir(resUrl)?.let { path ->
            File(path).let { resFile ->
                // 确保该目录下有资源文件
                if (hasFiles(resFile) && isSupportedVersion(resUrl)) {
                    resFile.toURI().toString()
                } else {
                    PREFIX_ANDROID_ASSET
                }
            }
        } ?: PREFIX_ANDROID_ASSET
    }

    /**
     * 获取资源对应的目录路径
     *
     * 若不存在，返回 null
     */
    fun getResDir(resName: String): String? = HtmlResManager.getResourcePath(resName)

    /**
     * A missing package reports version 0, which always fails the minimum-version check.
     */
    fun getResVersion(resName: String): Int = HtmlResManager.getResourceVersion(resName) ?: 0

    /**
     * 目录下是否有多于一个文件
     */
    fun hasFiles(file: File): Boolean {
        // Needs at least two entries: a directory with one file counts as empty, and an unreadable
        // listing counts as zero.
        return file.exists() && (file.list()?.size ?: 0) > 1
    }


    /**
     * 资源版本是否满足需求
     */
    fun isSupportedVersion(resName: String): Boolean {
        return getResVersion(resName) >= RES_MIN_SUPPORTED_VERSION
    }
}
