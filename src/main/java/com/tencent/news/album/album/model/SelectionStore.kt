/*
 * Shared mutable selection state that MediaHolder reads and updates.
 */
package com.tencent.news.album.album.model

class SelectionStore {
    val selectedItems = mutableListOf<AlbumItem?>()
    val indexMap = hashMapOf<AlbumItem?, Int>()
    val folderCounts = hashMapOf<String, Int>()
}
