/*
 * Bundles content switch settings, mixing string and integer flags, into one serializable value.
 */
package com.tencent.news.data.model

import java.io.Serializable

/**
 * Four parameters have defaults, which apply when Kotlin callers leave them out.
 */
data class SwitchDto (
    val forbidExpr: String,
    val emojiSwitch: Int,
    val disableDeclare: String = "1",
    val forbidCommentUpDown: Int = 1,
    val disableInsert: Int,
    val forbidInsertAds: Int,
    val gesture: String,
    val enableDiffusion: String,
    val forceNotCached: String = "0",
    val tlForbidTitle : String
) : Serializable
