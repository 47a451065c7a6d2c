/*
 * Exposes an album title; the default implementation returns an empty string.
 */
package com.tencent.news.video.list.cell

/**
 * 专辑标题能力描述
 */
interface AlbumTitleProvider {
    fun albumTitle(): String = ""
}
