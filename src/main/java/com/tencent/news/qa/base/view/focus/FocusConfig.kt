/*
 * Holds the focus icon animation address and two pixel offsets, read once from dimension
 * resources, and exposes them through top-level getters.
 */
@file:JvmName("FocusConfig")

package com.tencent.news.qa.base.view.focus

import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

private val lottieUrl: String =
    "https://static.example/anim/focus_icon.lottie"
private val focusOffset: Int = DimenUtils.getDimens(ResourceIds.focusOffsetDimen)
private val unfocusOffset: Int = DimenUtils.getDimens(ResourceIds.unfocusOffsetDimen)

fun getLottieUrl() = lottieUrl

fun getUnfocusOffset() = unfocusOffset

fun getFocusOffset() = focusOffset
