package com.tencent.news.album.album.folder

import android.content.Context
import android.database.Cursor
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tencent.news.album.album.model.AlbumFolder
import com.tencent.news.album.utils.createAlbumItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Scans the device's media store for the album's folders (buckets) and tells its listener when a
 * scan starts and ends. Select mode 1 shows videos, 2 pictures and 3 both, so only the media the
 * page can pick are scanned.
 */
class AlbumFolderLoader(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val selectMode: Int
) {
    enum class STATE {
        IDLE,
        LOADING,
        FINISH
    }

    private val state = MutableStateFlow(STATE.IDLE)

    /**
     * The folder of all media, first in the list; its cover and count follow the last scan.
     */
    val defaultFolder = AlbumFolder(ALL_FOLDER_ID, ALL_FOLDER_NAME, null, 0, true)

    /**
     * The folders of the last scan: the folder of all media, then the others by count, largest first.
     */
    var folders: List<AlbumFolder> = listOf(defaultFolder)
        private set

    fun getCurrentFolder(): AlbumFolder = defaultFolder

    fun stateFlowOf(): StateFlow<STATE> = state

    fun contextOf(): Context = context

    fun shouldScanImages(): Boolean = selectMode != 1

    fun shouldScanVideos(): Boolean = selectMode != 2

    /**
     * The listener hears the current state and each later one while the owner lives.
     */
    fun setStateListener(listener: (STATE) -> Unit) {
        lifecycleOwner.lifecycleScope.launch {
            observerState(listener)
        }
    }

    /**
     * Scans off the main thread; a failed scan is logged and leaves the folders of the last one.
     */
    fun loadFolders() {
        lifecycleOwner.lifecycleScope.launch(ErrorHandler(CoroutineExceptionHandler)) {
            state.value = STATE.LOADING
            try {
                val folderMap = withContext(Dispatchers.IO) { scanAlbumFolders(this) }
                val others = folderMap.values.sortedWith(FolderCountComparator())
                defaultFolder.count = others.sumOf { it.count }
                defaultFolder.cover = others.firstOrNull()?.cover
                folders = listOf(defaultFolder) + others
            } finally {
                state.value = STATE.FINISH
            }
        }
    }

    /**
     * Counts each row of the cursor into the folder of its bucket, creating the folder (with this
     * row's item as cover) the first time the bucket is met; the cursor is closed afterwards.
     */
    internal fun Cursor.addFolders(mediaType: Int, folderMap: MutableMap<Int, AlbumFolder>) {
        try {
            val idColumn = getColumnIndexOrThrow("bucket_id")
            val nameColumn = getColumnIndexOrThrow("bucket_display_name")
            while (moveToNext()) {
                val bucketId = getInt(idColumn)
                val folder = folderMap.getOrPut(bucketId) {
                    val name = FolderNameTranslator.translateFolderName(getString(nameColumn) ?: "")
                    AlbumFolder(bucketId, name, createAlbumItem(this, mediaType), 0)
                }
                if (folder.cover == null) {
                    folder.cover = createAlbumItem(this, mediaType)
                }
                folder.count++
            }
        } finally {
            close()
        }
    }

    companion object {
        private const val ALL_FOLDER_ID = -1
        private const val ALL_FOLDER_NAME = "全部"
    }
}
