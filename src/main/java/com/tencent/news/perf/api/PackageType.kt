package com.tencent.news.perf.api

/**
 * 当前安装包的类型（PerfBaseData.packageType），决定性能数据是否按测试包上报
 */
enum class PackageType {
    /** 性能测试包（灰度构建） */
    PERF_TEST,
    /** 调试包 */
    DEBUG_TEST,
    /** 灰度测试包 */
    GRAY_TEST,
    /** 正式包 */
    RELEASE,
}
