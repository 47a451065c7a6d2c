/*
 * Looks up the folder picker's container, title, icon, bottom bar, list, empty and confirm views
 * from the activity's layout once, at construction, so callers share one set of references instead
 * of calling findViewById again. The activity must already have its content view set when this
 * object is built.
 */
package com.tencent.news.album.album.folder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.news.album.AlbumViewIds
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.slidingout.SlidingControl

class FolderViews(activity: BaseActivity) {
    val containerView: View
    val titleView: TextView
    val iconView: IconFontView
    val bottomBarView: View
    val recyclerView: RecyclerView
    val emptyView: View
    val confirmView: View
    val slidingPanel: SlidingControl

    init {
        containerView = activity.findViewById(AlbumViewIds.folderContainer)
        titleView = activity.findViewById(AlbumViewIds.folderTitle)
        iconView = activity.findViewById(AlbumViewIds.folderIcon)
        bottomBarView = activity.findViewById(AlbumViewIds.folderBottomBar)
        recyclerView = activity.findViewById(AlbumViewIds.folderRecyclerView)
        emptyView = activity.findViewById(AlbumViewIds.folderEmpty)
        confirmView = activity.findViewById(AlbumViewIds.folderConfirm)
        // The activity itself serves as the sliding control, so BaseActivity must be a
        // SlidingControl for this to compile.
        slidingPanel = activity
    }
}
