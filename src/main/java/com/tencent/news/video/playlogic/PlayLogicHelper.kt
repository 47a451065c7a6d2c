/*
 * Returns the callback's component of the given type, or fallback when the callback or the
 * component is null.
 */
@file:JvmName("PlayLogicHelper")

package com.tencent.news.video.playlogic

fun <B> resolveCallback(
    callback: PlayLogicCallback?,
    type: Class<B>,
    fallback: B
): B = callback?.getComponent(type) ?: fallback
