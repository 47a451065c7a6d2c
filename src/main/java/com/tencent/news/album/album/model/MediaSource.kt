/*
 * Describes a media source by type and optional folder, holding its items and an enabled flag;
 * matches compares both type and folder.
 */
package com.tencent.news.album.album.model

class MediaSource(
        val type: Int,
        val folder: AlbumFolder?,
        private var enabled: Boolean = true
) {
    val items = arrayListOf<AlbumItem?>()
    val folderItems = arrayListOf<AlbumItem>()

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enable: Boolean) {
        this@MediaSource.enabled = enable
    }

    fun matches(type: Int, folder: AlbumFolder?): Boolean {
        return this.type == type && this.folder == folder
    }
}
