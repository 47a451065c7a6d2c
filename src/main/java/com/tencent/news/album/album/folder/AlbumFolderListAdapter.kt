/*
 * Shows album folders as RecyclerView rows. The host fills items and supplies the two callbacks.
 * Each bind asks isFolderSelected for the row's folder, and clicks go to onFolderSelect. The
 * defaults do nothing and mark no folder selected. After changing items, the host must notify the
 * adapter itself.
 */
package com.tencent.news.album.album.folder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.album.AlbumLayoutIds
import com.tencent.news.album.album.model.AlbumFolder
import com.tencent.news.extension.inflateView

class AlbumFolderListAdapter : RecyclerView.Adapter<AlbumItemViewHolder>() {

    val items = ArrayList<AlbumFolder>()

    var onFolderSelect: (AlbumFolder) -> Unit = {}

    var isFolderSelected: (AlbumFolder) -> Boolean = { false }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumItemViewHolder {
        return AlbumItemViewHolder(AlbumLayoutIds.ALBUM_FOLDER_ITEM.inflateView(parent))
    }

    override fun onBindViewHolder(holder: AlbumItemViewHolder, position: Int) {
        val albumFolder = items[position]
        // The last flag is true only for the final row, for example position 4 when there are 5
        // items.
        holder.bind(albumFolder, isFolderSelected(albumFolder), position == items.size - 1)
        // Captures this row's folder, so a later click reports the folder that was bound here.
        holder.itemView.setOnClickListener { onFolderSelect(albumFolder) }
    }
}
