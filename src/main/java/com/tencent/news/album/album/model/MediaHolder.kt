/*
 * Keeps the album picker's current media selection: the ordered selected items, each item's
 * 1-based position and a count of selected items per hashed parent directory, all held in one
 * SelectionStore. updateSelection adds or removes an item, renumbers positions and then recomputes
 * selectType from the first selected item, which canSelect uses to limit later picks to that kind.
 * updateFolderCount is not called by updateSelection, so callers must keep the folder counts in
 * step themselves. selectedPaths is a separate list set from outside, and listeners run only when
 * notifyListeners is called.
 */
package com.tencent.news.album.album.model

import com.tencent.news.album.utils.hashPath
import java.io.File

/**
 * 多媒体文件管理
 */
class MediaHolder {
    private val selection = SelectionStore()
    var mediaSource = MediaSource(3, null)
        private set

    private val selectedPaths = arrayListOf<String>()
    private val listeners = arrayListOf<(() -> Unit)>()

    var maxImageCount = 9
    var maxVideoCount = 9
    var selectType = MediaSelectType.INVALID
        private set

    val mediaItems: ArrayList<AlbumItem>
        get() = mediaSource.folderItems

    fun selectedItems(): List<AlbumItem?> {
        return selection.selectedItems
    }

    /**
     * Both limit checks compare the whole selection size, so with maxImageCount 9, nine selected
     * items of any kind count as full.
     */
    fun isImageCountFull(): Boolean {
        return selectedItems().size >= maxImageCount
    }

    fun isVideoCountFull(): Boolean {
        return selectedItems().size >= maxVideoCount
    }

    /**
     * Any type other than 1 becomes 3.
     */
    fun setSourceFolder(type: Int, folder: AlbumFolder?) {
        mediaSource = if (type == 1) {
            MediaSource(1, folder)
        } else {
            MediaSource(3, folder)
        }
    }

    fun setSelectedPaths(list: ArrayList<String>?) {
        selectedPaths.clear()
        if (list != null) {
            selectedPaths.addAll(list)
        }
    }

    /**
     * Built from the live selection and skipping null entries, unlike copySelectedPaths, which
     * returns the list given to setSelectedPaths.
     */
    fun getSelectedPaths(): ArrayList<String?> {
        val list = arrayListOf<String?>()
        for (item in selectedItems()) {
            item?.let {
                list.add(it.filePath)
            }
        }
        return list
    }

    fun copySelectedPaths(): ArrayList<String> {
        return arrayListOf<String>().also {
            it.addAll(selectedPaths)
        }
    }

    /**
     * All three structures are cleared together so positions and folder counts never refer to
     * unselected items; selectType is left as it was.
     */
    fun clearSelection() {
        selection.folderCounts.clear()
        selection.selectedItems.clear()
        selection.indexMap.clear()
    }

    /**
     * Returns -1 for null or unselected items; positions start at 1.
     */
    fun indexOf(item: AlbumItem?): Int {
        return selection.indexMap.getOrElse(item ?: return -1) { -1 }
    }

    fun containsItem(item: AlbumItem?): Boolean {
        if (item == null) return false
        return selectedItems().contains(item)
    }

    fun canSelect(item: AlbumItem?): Boolean {
        return item != null && (selectType == MediaSelectType.INVALID
                || selectType == MediaSelectType.IMAGE && item.isImage()
                || selectType == MediaSelectType.VIDEO && item.isVideo())
    }

    /**
     * A count that would drop to zero removes the key instead, so folderCounts holds only positive
     * counts.
     */
    fun updateFolderCount(item: AlbumItem?, added: Boolean) {
        if (item == null) return
        val dir = hashPath(File(item.filePath).parent)
        var count = selection.folderCounts.getOrElse(dir) { 0 }
        if (added) {
            selection.folderCounts[dir] = ++count
        } else {
            if (count <= 1) {
                selection.folderCounts.remove(dir)
            } else {
                selection.folderCounts[dir] = --count
            }
        }
    }

    fun updateSelectType() {
        if (selectedItems().isEmpty()) {
            selectType = MediaSelectType.INVALID
            return
        }
        selectedItems()[0]?.let {
            if (it.isImage()) {
                selectType = MediaSelectType.IMAGE
            }
            if (it.isVideo()) {
                selectType = MediaSelectType.VIDEO
            }
        } ?: let {
            selectType = MediaSelectType.INVALID
        }
    }

    fun updateSelection(item: AlbumItem?, added: Boolean): Boolean {
        return if (added) {
            if (!canSelect(item)) {
                false
            } else {
                // Duplicates are rejected so each item appears once.
                if (selectedItems().contains(item)) false else {
                    selection.selectedItems.add(item)
                    // The position is the size after adding, so the first pick gets 1 and the
                    // third gets 3.
                    selection.indexMap[item] = selectedItems().size
                    updateSelectType()
                    true
                }
            }
        } else {
            if (!selection.selectedItems.remove(item)) false else {
                val oldIndex = selection.indexMap[item] as Int
                selection.indexMap.remove(item)
                // Positions above the removed one shift down by one: removing the item at 2 from
                // 1, 2, 3 turns 3 into 2.
                for (other in selection.indexMap.keys) {
                    if (selection.indexMap[other] as Int > oldIndex)
                        selection.indexMap[other] = selection.indexMap[other] as Int - 1
                }
                updateSelectType()
                true
            }
        }
    }

    fun hasSelectedPath(path: String): Boolean {
        return selectedPaths.contains(path)
    }

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    fun notifyListeners() {
        for (listener in listeners) {
            listener()
        }
    }

    companion object
}
