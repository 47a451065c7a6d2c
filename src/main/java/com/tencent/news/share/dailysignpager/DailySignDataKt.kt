/*
 * Supplies the placeholder background URL and text lines for daily sign posters. Each is read from
 * remote config on first use with a built-in fallback, and lazy keeps that first value.
 */
@file:JvmName("DailySignDataKt")

package com.tencent.news.share.dailysignpager

import com.tencent.news.config.rdelivery.RDConfig

private val placeholderBgUrlHolder = lazy {
    RDConfig.getString(
        "qn_daily_sign_placeholder_url",
        "https://static.example/daily_sign/placeholder.png"
    )
}

private val placeholderTextListHolder = lazy {
    RDConfig.getStringList(
        "qn_daily_sign_placeholder_texts",
        listOf("满怀希望", "就会所向披靡")
    )
}

fun getPlaceholderBgUrl(): String = resolvePlaceholderBgUrl()

fun getPlaceholderTextList(): MutableList<String> = resolvePlaceholderTextList()

private fun resolvePlaceholderBgUrl(): String {
    val holder = placeholderBgUrlHolder
    return holder.value
}

private fun resolvePlaceholderTextList(): MutableList<String> {
    val holder = placeholderTextListHolder
    // toMutableList makes a new list on each call, so editing one poster's texts never changes the
    // cached list.
    return holder.value.toMutableList()
}
