/*
 * Holds one mutable global flag, exposed to Java as a static field, that starts false.
 */
@file:JvmName("PlayLogicConfig")

package com.tencent.news.video.playlogic

import kotlin.jvm.JvmField

@JvmField
var enabled: Boolean = false
