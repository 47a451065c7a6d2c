/*
 * Top-level helpers that turn a resource id into its version, directory and bundle file path.
 * JvmName exposes them to Java as static methods of HippyResPaths.
 */
@file:JvmName("HippyResPaths")

package com.tencent.news.hippy.core

import com.tencent.news.reshub.api.getResContent
import com.tencent.news.reshub.api.getResVersion as getResVersionCode
import com.tencent.news.utils.file.FileUtil2

/**
 * 获取资源目录版本信息
 */
fun getResVersion(resId: String): Long {
    return getResVersionCode(resId)
}

/**
 * 获取资源目录
 */
fun getResDir(resId: String): String {
    // A missing resource gives an empty directory, which getBundlePath treats as not found.
    return getResContent(resId, false) ?: ""
}

/**
 * 获取 bundle 文件路径
 */
fun getBundlePath(resId: String, bundleName: String): String {
    val resDir = getResDir(resId)
    if (resDir.isEmpty()) return ""
    // No separator is inserted, so directory "/res/a/" and name "index" give
    // "/res/a/index.android.js".
    return "$resDir$bundleName.android.js"
}

/**
 * 检查 bundle 资源是否存在
 */
fun isBundleExists(resId: String, bundleName: String): Boolean {
    // An empty argument gives false without touching the file system.
    return if (resId.isNotEmpty() && bundleName.isNotEmpty()) {
        FileUtil2.pathExists("$bundleName$resId.android.js")
    } else {
        false
    }
}
