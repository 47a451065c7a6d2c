/*
 * Declares a source of album items that is pointed at a folder or folder id, filled through
 * loadData with a fetch type and media arguments, and can reload, report more, total or drop an
 * item.
 */
package com.tencent.news.album.album

import android.os.Bundle
import com.tencent.news.album.album.model.AlbumFolder
import com.tencent.news.album.album.model.AlbumItem

interface AlbumDataSource {
    val items: ArrayList<AlbumItem>

    val count: Int

    fun setAlbum(album: AlbumFolder)

    fun setAlbumId(albumId: Long)

    fun hasMore(): Boolean

    fun reload()

    fun removeItem(position: Int)

    fun loadData(fetchType: Int, album: AlbumFolder?, mediaArguments: Bundle)

    fun getTotal(): Int
}
