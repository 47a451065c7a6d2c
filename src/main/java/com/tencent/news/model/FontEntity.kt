/*
 * A font choice with day and night images, a state and a fix flag.
 */
package com.tencent.news.model

data class FontEntity(
    val id: String,
    val name: String,
    val imgDay: String,
    val imgNight: String,
    val state: Int,
    val needFixFont: Boolean,
)
