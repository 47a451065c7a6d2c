/*
 * Holds a praise dialog's texts, two frequency counts and a negative-page URL as one immutable
 * value.
 */
package com.tencent.news.ui.praisedialog

import java.io.Serializable

/**
 * Implementing Serializable lets Java serialization carry the whole config in one piece.
 */
data class PraiseDialogConfig(
    val title: String,
    val subtitle: String,
    val showFrequency: Int,
    val versionFrequency: Int,
    val positiveBtnText: String,
    val negativeBtnText: String,
    val negativePageUrl: String
) : Serializable
