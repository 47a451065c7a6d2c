/*
 * Declares the view that receives album items, either as a range given by start index and count,
 * or as a full list with an index.
 */
package com.tencent.news.album.album

import android.content.Context
import com.tencent.news.album.album.model.AlbumItem

interface AlbumMediaView {
    fun getContext(): Context

    fun appendMediaData(dataList: ArrayList<AlbumItem>, startIndex: Int, count: Int)

    fun updateMediaData(repositionIndex: Int, dataList: ArrayList<AlbumItem>)
}
