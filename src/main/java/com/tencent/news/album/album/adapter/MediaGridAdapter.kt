/*
 * Builds a grid of local album media for a RecyclerView, with an optional camera tile at position
 * 0 ahead of the media items. Adapter positions are shifted by headerCount to index
 * mediaHolder.mediaItems, and getItemViewType decides which of two holders is built.
 * PhotoViewHolder draws the thumbnail, duration, selection badge and mask. It sends image and
 * select taps to the GridItemListener, which carries out the actual selection change, while
 * MediaSelectValidator decides whether an item may be added. CameraViewHolder opens the camera and
 * covers itself with a mask once the selection limit is reached. Size, selectability and source
 * are read when holders are created, so holders built before a setter runs keep the old values.
 */
package com.tencent.news.album.album.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.tencent.news.album.album.AlbumMediaView
import com.tencent.news.album.album.AlbumDataSource
import com.tencent.news.album.album.AlbumResultUtils
import com.tencent.news.album.album.LocalAlbumActivity
import com.tencent.news.album.album.MediaSelectValidation
import com.tencent.news.album.album.MediaSelectValidator
import com.tencent.news.album.album.model.AlbumItem
import com.tencent.news.album.album.model.MediaHolder
import com.tencent.news.album.album.model.getHolder
import com.tencent.news.album.album.view.AlbumImageView
import com.tencent.news.album.api.model.RequiredImageInfo
import com.tencent.news.album.AlbumViewIds
import com.tencent.news.album.AlbumLayoutIds
import com.tencent.news.album.utils.DurationFormatter
import com.tencent.news.album.utils.ReportHelper
import com.tencent.news.album.utils.ViewClickUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Item count, binding and selection state are all read from mediaHolder at call time, so a change
 * there only shows once the adapter is notified.
 */
class MediaGridAdapter(
    private val albumMediaView: AlbumMediaView,
    private val dataSource: AlbumDataSource,
    val context: Context,
    private var listener: GridItemListener?
) : RecyclerView.Adapter<ViewHolder>() {
    private var inflater: LayoutInflater

    /**
     * The two view type values only need to differ; headerCount is 0 or 1 and is the offset
     * between adapter positions and mediaItems indexes.
     */
    private var headerViewType: Int = 1
    private var itemViewType: Int = 2
    private var headerCount: Int = 1
    private var columnCount: Int = 2

    private var imageSize: Int = 0
    private var fromSource: String? = null
    private var selectable: Boolean = true
    private var requiredImageInfo: RequiredImageInfo = RequiredImageInfo()
    private var maxImageCount: Int = 0
    /**
     * Resolved once at construction from the album view's hash code string, and kept for the
     * adapter's lifetime.
     */
    private var mediaHolder: MediaHolder = getHolder(albumMediaView.hashCode().toString())

    interface GridItemListener {
        fun onItemClick(item: AlbumItem?, index: Int)
        fun onSelectChanged(item: AlbumItem?, selected: Boolean)
    }

    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * With 10 media items and a header this returns 11: position 0 is the camera tile and
     * positions 1 to 10 map to mediaItems 0 to 9.
     */
    override fun getItemCount(): Int {
        return mediaHolder.mediaItems.size + headerCount
    }

    /**
     * Ids equal positions, so they move when items are inserted or the header is toggled.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < headerCount) headerViewType else itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == headerViewType) {
            // The camera tile is made square at imageSize only when the inflated view already has
            // layout params.
            val view = inflater.inflate(AlbumLayoutIds.cameraItem, parent, false)
            val params = view.layoutParams
            if (params != null) {
                params.width = imageSize
                params.height = imageSize
            }
            view.layoutParams = params
            return CameraViewHolder(view)
        } else {
            val view = inflater.inflate(AlbumLayoutIds.mediaItem, parent, false)
            return PhotoViewHolder(view, fromSource)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (viewHolder is PhotoViewHolder) {
            // Subtracting headerCount maps the adapter position back to the media list index,
            // which is also the index handed to onItemClick.
            val item = mediaHolder.mediaItems[position - headerCount]
            viewHolder.bind(item, position - headerCount)
        } else if (viewHolder is CameraViewHolder) {
            viewHolder.bind(mediaHolder.mediaSource.type)
        }
        // Runs after binding for both holder types, so the event collector sees every bound
        // position.
        EventCollector.getInstance().onRecyclerBindViewHolder(viewHolder, position, getItemId(position))
    }

    fun getListener(): GridItemListener? {
        return listener
    }

    fun getRecycleViewType(): Int {
        return itemViewType
    }

    fun getColumnCount(): Int {
        return columnCount
    }

    fun setHasHeader(hasHeader: Boolean) {
        // Changes the position mapping for every item, so positions bound earlier are off by one
        // until the data set is refreshed.
        headerCount = if (hasHeader) 1 else 0
    }

    fun setSelectable(value: Boolean) {
        selectable = value
    }

    fun isSelectable(): Boolean {
        return selectable
    }

    fun setFromSource(value: String?) {
        fromSource = value
    }

    fun setMaxImageCount(count: Int) {
        maxImageCount = count
    }

    fun getSelectedCount(): Int {
        return mediaHolder.selectedItems().size
    }

    private fun isMaxReached(): Boolean {
        // With maxImageCount left at 0 this is true even with nothing selected. With a limit of 9
        // it becomes true at the ninth selection.
        return getSelectedCount() >= maxImageCount
    }

    fun setImageSize(size: Int) {
        imageSize = size
    }

    fun getImageSize(): Int {
        return imageSize
    }

    fun isItemSelected(item: AlbumItem?): Boolean {
        return mediaHolder.containsItem(item)
    }

    fun getSelectionIndex(item: AlbumItem?): Int {
        // bind shows the result as a badge number only when it is greater than 0, and leaves the
        // badge blank otherwise.
        return mediaHolder.indexOf(item)
    }

    private fun reportChoosable(isChoosable: Boolean) {
        ReportHelper.report(
            "preview_videochoose_addfragment_click",
            ReportHelper.Params().put("is_choosable", if (isChoosable) "1" else "0")
        )
    }

    fun setRequiredImageInfo(info: RequiredImageInfo) {
        requiredImageInfo = info
    }

    fun getRequiredImageInfo(): RequiredImageInfo {
        return requiredImageInfo
    }

    /**
     * This never changes the selection. It only runs full validation, including requiredImageInfo,
     * and passes the result to showValidationToast with the duration limit for the item's
     * startFrom. The camera mask calls it with the default AlbumItem(0).
     */
    private fun selectItem(item: AlbumItem = AlbumItem(0)) {
        val validation = MediaSelectValidator.validateItem(item, mediaHolder, requiredImageInfo)
        MediaSelectValidator.showValidationToast(
            validation,
            requiredImageInfo,
            AlbumResultUtils.getDurationLimit(item.startFrom)
        )
    }

    /**
     * fromSource is captured when the holder is created, so a later setFromSource call does not
     * reach existing holders.
     */
    inner class PhotoViewHolder(
        itemView: View,
        private var fromSource: String?
    ) : ViewHolder(itemView) {

        private var imageView: AlbumImageView
        private var maskView: View
        private var durationLayout: View
        private var durationText: TextView
        private var selectView: View
        private var selectNumber: TextView

        /**
         * The item view and its image are both forced to an imageSize square. Select visibility is
         * fixed here from isSelectable, not on each bind.
         */
        init {
            val layoutParams = itemView.layoutParams
            layoutParams.width = imageSize
            layoutParams.height = imageSize
            itemView.layoutParams = layoutParams

            imageView = itemView.findViewById(AlbumViewIds.albumImage)
            val imageParams = imageView.layoutParams
            imageParams.width = imageSize
            imageParams.height = imageSize
            imageView.layoutParams = imageParams

            maskView = itemView.findViewById(AlbumViewIds.mask)
            durationLayout = itemView.findViewById(AlbumViewIds.durationLayout)
            durationText = itemView.findViewById(AlbumViewIds.durationText)
            selectView = itemView.findViewById(AlbumViewIds.selectLayout)
            selectNumber = itemView.findViewById(AlbumViewIds.selectNumber)
            selectView.visibility = if (isSelectable()) View.VISIBLE else View.GONE
        }

        fun bind(item: AlbumItem?, index: Int) {
            if (item == null) {
                return
            }
            // Stamping the source onto the item lets later validation look up the duration limit
            // through item.startFrom.
            item.startFrom = fromSource

            val isSelected = isItemSelected(item)
            imageView.visibility = View.VISIBLE
            imageView.setAdjustViewBounds(false)
            // Listeners are replaced on every bind, so they always capture the item and index
            // currently shown by this recycled holder.
            imageView.setOnClickListener { v ->
                EventCollector.getInstance().onViewClickedBefore(v)
                listener?.onItemClick(item, index)
                EventCollector.getInstance().onViewClicked(v)
            }
            imageView.setImageInfo(item, imageSize, imageSize)

            val duration = DurationFormatter.formatDuration(item.duration)
            // Items whose mediaType is 1 hide the duration block. All others show the formatted
            // duration.
            if (item.mediaType == 1) {
                durationLayout.visibility = View.GONE
            } else {
                durationText.text = duration
                durationLayout.visibility = View.VISIBLE
            }

            // A selected item gets its badge and no mask. An unselected item clears the badge, and
            // updateMask decides whether it is covered.
            if (isSelected) {
                val selectIndex = getSelectionIndex(item)
                selectNumber.text = if (selectIndex > 0) selectIndex.toString() else ""
                selectNumber.isSelected = selectIndex > 0
                maskView.visibility = View.GONE
            } else {
                selectNumber.text = ""
                selectNumber.isSelected = false
                updateMask(item)
            }

            selectView.tag = item
            // The select area toggles the item. A failed validation shows a toast and returns
            // early, closing the click event without notifying the listener. Deselecting clears
            // the badge and re-evaluates the mask before the listener runs.
            selectView.setOnClickListener { v ->
                EventCollector.getInstance().onViewClickedBefore(v)
                val item2 = item
                val selectable = !isItemSelected(item2)
                if (selectable) {
                    val validation = MediaSelectValidator.validateItem(item2, mediaHolder, requiredImageInfo)
                    if (validation != MediaSelectValidation.VALID) {
                        MediaSelectValidator.showValidationToast(
                            validation,
                            requiredImageInfo,
                            AlbumResultUtils.getDurationLimit(item2.startFrom)
                        )
                        EventCollector.getInstance().onViewClicked(v)
                        return@setOnClickListener
                    }
                    // The badge is drawn after the listener runs, once the holder has the item.
                    maskView.visibility = View.GONE
                } else {
                    selectNumber.text = ""
                    selectNumber.isSelected = false
                    updateMask(item2)
                }
                // The listener is passed true when the item was not already selected, meaning it
                // should be added.
                listener?.onSelectChanged(item2, selectable)
                if (selectable) {
                    // The index is read again after the listener so the badge reflects the updated
                    // holder.
                    val selectIndex = getSelectionIndex(item2)
                    selectNumber.text = if (selectIndex > 0) selectIndex.toString() else ""
                    selectNumber.isSelected = selectIndex > 0
                }
                // Every click that gets past validation reports true, whether it selects or
                // deselects.
                reportChoosable(true)
                EventCollector.getInstance().onViewClicked(v)
            }

            // A tap on the mask does not select anything. It shows the validation toast and
            // reports false.
            maskView.setOnClickListener { v ->
                EventCollector.getInstance().onViewClickedBefore(v)
                selectItem(item)
                reportChoosable(false)
                EventCollector.getInstance().onViewClicked(v)
            }
        }

        private fun isInvalid(item: AlbumItem): Boolean {
            // This calls the two-argument validateItem without requiredImageInfo, unlike the check
            // run when the select area is tapped.
            val validation = MediaSelectValidator.validateItem(item, mediaHolder)
            return validation != MediaSelectValidation.VALID
        }

        private fun updateMask(item: AlbumItem) {
            if (isInvalid(item)) {
                maskView.visibility = View.VISIBLE
                return
            }
            maskView.visibility = View.GONE
        }
    }

    /**
     * The camera tile reuses the mask id for an overlay that sits above the tile and takes its
     * taps while the limit is reached.
     */
    inner class CameraViewHolder(itemView: View) : ViewHolder(itemView) {
        private var cameraText: TextView
        private var cameraView: View

        init {
            cameraView = itemView.findViewById(AlbumViewIds.mask)
            cameraText = itemView.findViewById(AlbumViewIds.cameraText)
            // The tile click is debounced. It opens the camera only when the context is a
            // LocalAlbumActivity, and otherwise just records the click.
            ViewClickUtils.setDebouncedOnClickListener(
                itemView,
                { v ->
                    EventCollector.getInstance().onViewClickedBefore(v)
                    if (context is LocalAlbumActivity) {
                        context.goToCameraActivity()
                    }
                    EventCollector.getInstance().onViewClicked(v)
                }
            )
            cameraView.setOnClickListener { v ->
                EventCollector.getInstance().onViewClickedBefore(v)
                selectItem()
                EventCollector.getInstance().onViewClicked(v)
            }
        }

        fun bind(sourceType: Int) {
            // A source type of 3 selects the first of the two labels, and any other value selects
            // the second.
            cameraText.text = if (sourceType == 3) "拍摄" else "拍照"
            // The overlay is refreshed on each bind, so the selection limit only takes effect on
            // the camera tile after it is rebound.
            cameraView.visibility = if (isMaxReached()) View.VISIBLE else View.GONE
        }
    }
}
