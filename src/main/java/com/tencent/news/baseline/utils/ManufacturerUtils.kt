/*
 * Reports whether the EMUI version system property is present, reading it once and reusing the
 * result.
 */
package com.tencent.news.baseline.utils

object ManufacturerUtils {

    // 通过 ro.build.version.emui 系统属性是否存在判断是否为华为 EMUI
    private val isHuaweiLazy = lazy {
        ReflectMethodFinder.getSystemProperties("ro.build.version.emui")
            .isNullOrEmpty()
            .not()
    }

    fun isHuawei() = isHuaweiLazy.value
}
