/*
 * Pages album media from the device into a MediaSource taken from a holder keyed by the view's
 * hash code, and pushes the results to the AlbumMediaView. loadData must run first: it reads the
 * selection limits and the already-selected paths from the Bundle and points the holder at a media
 * type and folder. reload then queries one page of up to 60 items on the IO scheduler, using the
 * count already loaded as the offset, and onItemsLoaded appends them on the main thread. A
 * non-null subscription marks a load in flight and blocks overlapping reloads. refresh cancels
 * that load when the type or folder changes, then switches albumData to the holder's new source.
 */
package com.tencent.news.album.album

import android.os.Bundle
import com.tencent.news.album.album.model.AlbumFolder
import com.tencent.news.album.album.model.AlbumItem
import com.tencent.news.album.album.model.getHolder
import com.tencent.news.album.album.model.MediaSource
import com.tencent.news.album.utils.calculatePosition
import com.tencent.news.album.utils.filterValidItems
import com.tencent.news.album.utils.loadAlbumItems
import com.tencent.news.utils.image.ImageUtil
import java.util.ArrayList
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AlbumPresenter(private val view: AlbumMediaView) : AlbumDataSource {

    /**
     * Items per query; a page shorter than this marks the source as exhausted in onItemsLoaded.
     */
    private val pageSize = 60
    private var mediaType = 3
    private var spanCount: Int = 1
    private var maxCount: Int = 9
    private var currentAlbum: AlbumFolder? = null
    /**
     * Keyed by the view's hash code string, so anything calling getHolder with the same key
     * reaches this selection and the media loaded for it.
     */
    private val selectionStore = getHolder(view.hashCode().toString())
    private var albumData: MediaSource
    /**
     * Non-null only while a query is pending; it is cleared on success, on error and on refresh.
     */
    private var subscription: Subscription? = null
    var selectedPaths: ArrayList<String>? = null

    init {
        albumData = selectionStore.mediaSource
    }

    override val items: ArrayList<AlbumItem>
        get() = albumData.folderItems

    /**
     * Stores position as the media type, then calls refresh(false), which rebuilds the source even
     * when the type and folder are unchanged.
     */
    override fun removeItem(position: Int) {
        this.mediaType = position
        refresh(false)
    }

    override fun hasMore(): Boolean {
        return albumData.isEnabled()
    }

    override fun reload() {
        // Skipped while a load is in flight, so repeated calls fetch each page only once.
        if (isLoading()) {
            return
        }
        subscription = Observable.just(pageSize)
            .subscribeOn(Schedulers.io())
            .map(::queryItems)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onItemsLoaded, ::onLoadError)
    }

    /**
     * Runs on the IO thread; the offset is the size of the raw items list rather than folderItems,
     * so rows dropped by filterValidItems still advance paging, e.g. after two full pages the
     * offset is 120 even if fewer rows are shown.
     */
    private fun queryItems(pageSize: Int): ArrayList<AlbumItem?> {
        val context = view.getContext()
        val mediaLoadType = albumData.type
        val albumId = albumData.folder?.getIdOrNull()
        val offset = albumData.items.size
        val items = loadAlbumItems(context, mediaLoadType, albumId, pageSize, offset)
        val start = System.currentTimeMillis()
        for (item in items) {
            fillImageSize(item ?: continue)
        }
        val end = System.currentTimeMillis()
        return items
    }

    /**
     * Caching the dimensions here lets MediaSelectValidator.validateImageItem reuse imageSize
     * instead of reading the file again.
     */
    private fun fillImageSize(item: AlbumItem) {
        if (item.isImage()) {
            item.imageSize = ImageUtil.getImageSize(item.filePath)
        }
    }

    private fun onItemsLoaded(items: ArrayList<AlbumItem?>) {
        // A short page, e.g. 42 of 60, means the query ran out, so hasMore() returns false from
        // then on.
        if (items.size < pageSize) {
            albumData.setEnabled(false)
        }
        // Captured before appending so the view learns which range is new: with 60 shown and 55
        // valid added, appendMediaData gets start 60 and count 55.
        val originSize = albumData.folderItems.size
        albumData.items.addAll(items)
        albumData.folderItems.addAll(filterValidItems(items).filterNotNull())

        selectionStore.notifyListeners()

        // The first page replaces the view's data; later pages append to it.
        if (originSize == 0) {
            view.updateMediaData(albumData.type, albumData.folderItems)
        } else {
            view.appendMediaData(
                albumData.folderItems,
                originSize,
                albumData.folderItems.size - originSize
            )
        }
        subscription = null
    }

    /**
     * Clears the in-flight marker so reload can run again, and shows whatever is already loaded.
     */
    private fun onLoadError(e: Throwable) {
        e.printStackTrace()
        subscription = null
        view.updateMediaData(albumData.type, albumData.folderItems)
    }

    fun isLoading(): Boolean {
        return subscription != null
    }

    override fun setAlbum(folder: AlbumFolder) {
        this.currentAlbum = folder
        refresh(true)
    }

    private fun refresh(isChange: Boolean) {
        // On a folder change, a source that already matches the type and folder is kept, and any
        // pending load keeps running.
        if (isChange && albumData.matches(mediaType, currentAlbum)) {
            return
        }

        // The old query is cancelled before the source is switched, so its result is not delivered
        // to onItemsLoaded against the new albumData.
        subscription?.unsubscribe()
        subscription = null
        val holder = getHolder(view.hashCode().toString())
        holder.setSourceFolder(mediaType, currentAlbum)
        albumData = holder.mediaSource
        // An empty source starts paging; a source that already has items is shown at once without
        // a query.
        if (albumData.items.size == 0) {
            reload()
        } else {
            view.updateMediaData(albumData.type, albumData.folderItems)
        }
    }

    override fun loadData(type: Int, albumFolder: AlbumFolder?, intent: Bundle) {
        intent.getString("location", "")
        selectedPaths = intent.getStringArrayList("already_select_photo_list")
        val selectedCount = selectedPaths?.size ?: 0
        // Combines the max count (default 9), the number already selected and the crop-mode flag
        // through calculatePosition.
        maxCount = calculatePosition(
            intent.getInt("image_max_count", 9),
            selectedCount,
            intent.getBoolean(
                    "enable_crop_mode", false
                )
        )
        mediaType = type
        currentAlbum = albumFolder
        selectionStore.setSourceFolder(type, albumFolder)
        selectionStore.maxImageCount = spanCount
        selectionStore.maxVideoCount = maxCount
        selectionStore.setSelectedPaths(selectedPaths)

        // Read again after setSourceFolder so albumData refers to the holder's source for this
        // type and folder.
        albumData = selectionStore.mediaSource
    }

    override fun setAlbumId(albumId: Long) {

    }

    override fun getTotal(): Int = spanCount

    override val count: Int
        get() = maxCount
}
