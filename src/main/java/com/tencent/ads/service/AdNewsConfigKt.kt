@file:JvmName("AdNewsConfigKt")

package com.tencent.ads.service

/**
 * 全局共享的 [AdNewsConfig] 实例
 */
val adNewsConfig: AdNewsConfig = AdNewsConfig()
