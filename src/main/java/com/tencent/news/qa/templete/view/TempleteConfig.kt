/*
 * Serializable data class holding a ratio string and an imgs string for one template entry.
 */
package com.tencent.news.qa.templete.view

import java.io.Serializable

data class TempleteConfig(
    val ratio: String,
    val imgs: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 5370967245692041453L
    }
}
