/*
 * Holds the cover, name, count, check mark and overlay views of one album folder row and fills
 * them from an AlbumFolder in bind. The views are looked up once when the holder is built, so each
 * rebind only sets text, visibility and the cover image.
 */
package com.tencent.news.album.album.folder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.news.album.AlbumViewIds
import com.tencent.news.album.album.model.AlbumFolder
import com.tencent.news.album.album.view.AlbumImageView
import com.tencent.news.extension.getStringById
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResourceIdTable

class AlbumItemViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
    val imageView: AlbumImageView = view.findViewById(AlbumViewIds.folderItemCover)
    val titleText: TextView = view.findViewById(AlbumViewIds.folderItemName)
    val countText: TextView = view.findViewById(AlbumViewIds.folderItemCount)
    val checkIcon: IconFontView = view.findViewById(AlbumViewIds.folderItemCheck)
    val overlayView: View = view.findViewById(AlbumViewIds.folderItemOverlay)

    fun bind(folder: AlbumFolder, checked: Boolean, hideOverlay: Boolean) {
        titleText.text = folder.name
        countText.text = folder.count.toString()
        // INVISIBLE rather than GONE keeps the space of the check icon, so the row layout does not
        // shift when the selection changes.
        checkIcon.visibility = if (checked) android.view.View.VISIBLE else android.view.View.INVISIBLE
        checkIcon.setText(getStringById(ResourceIdTable.folderCheckedIcon))
        overlayView?.let {
            if (hideOverlay) {
                // Visibility is written only when it differs, so the same value is not set again
                // on each rebind.
                if (it.visibility != android.view.View.GONE) it.visibility = android.view.View.GONE
            } else {
                if (it.visibility != android.view.View.VISIBLE) it.visibility = android.view.View.VISIBLE
            }
        }
        imageView.setImageInfo(folder.cover, 0, 0)
    }
}
