package com.tencent.news.album.album.folder

/**
 * Suspends while collecting the loader's state flow, passing each state to callback.
 */
internal suspend fun AlbumFolderLoader.observerState(callback: (AlbumFolderLoader.STATE) -> Unit) {
    stateFlowOf().collect(callback)
}
