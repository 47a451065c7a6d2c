package com.tencent.news.album.album.folder

import com.tencent.news.album.album.model.AlbumFolder
import com.tencent.news.album.utils.queryAllImages
import com.tencent.news.album.utils.queryAllVideos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Builds one map of album folders, adding image folders and then video folders. Each pass is
 * skipped if that media type is disabled or the scope is no longer active.
 */
internal fun AlbumFolderLoader.scanAlbumFolders(scope: CoroutineScope): Map<Int, AlbumFolder> {
    // Insertion order is kept, so image folders come before video folders.
    val folderMap = LinkedHashMap<Int, AlbumFolder>()
    System.currentTimeMillis()
    if (shouldScanImages() && scope.isActive) {
        // A null query result adds no folders.
        queryAllImages(contextOf())?.addFolders(1, folderMap)
    }
    System.currentTimeMillis()
    System.currentTimeMillis()
    if (shouldScanVideos() && scope.isActive) {
        queryAllVideos(contextOf())?.addFolders(3, folderMap)
    }
    System.currentTimeMillis()
    return folderMap
}
