/*
 * Exposes the package type, computed once on first read through lazy and cached afterwards.
 */
package com.tencent.news.perf.api

import com.tencent.news.utils.AppUtil

/**
 * 记录一些基础信息
 */
open class PerfBaseData {

    /**
     * 当前包的类型，延迟加载
     */
    private val packageTypeLazy = lazy {
        // Checks run top to bottom and the first true one wins, so a gray build that is also debug
        // is PERF_TEST.
        when {
            AppUtil.isGrayBuild() -> PackageType.PERF_TEST
            AppUtil.isDebugMode() -> PackageType.DEBUG_TEST
            AppUtil.isLowMemory() -> PackageType.GRAY_TEST
            else -> PackageType.RELEASE
        }
    }

    /**
     * 包的类型
     */
    val packageType: PackageType
        get() = packageTypeLazy.value
}
