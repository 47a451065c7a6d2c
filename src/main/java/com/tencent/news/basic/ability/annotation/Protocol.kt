package com.tencent.news.basic.ability.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * @property name 协议的名字
 * @property uiThread 是否在UI线程调用
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Protocol(val name: String, val uiThread: Boolean = false)
