/*
 * A serializable holder for an optional summary and intro text.
 */
package com.tencent.news.ui.view

import java.io.Serializable

data class Guide(
    val summary:String?,
val intro:String?):Serializable
