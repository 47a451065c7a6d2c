/*
 * Callback for taps on a download row, given the tapped item and its position.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.presentation.cell

import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.DownloadItem

interface DownloadItemClickListener {
    fun onItemClick(item: DownloadItem, position: Int)
}
