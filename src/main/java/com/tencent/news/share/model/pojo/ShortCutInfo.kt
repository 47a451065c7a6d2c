/*
 * Holds a shortcut's id, desc, icon, name and scheme strings.
 */
package com.tencent.news.share.model.pojo

data class ShortCutInfo(
    val id: String = "",
    val desc: String = "",
    val icon: String = "",
    val name: String = "",
    val scheme: String = ""
)
