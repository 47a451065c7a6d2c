/*
 * Holds one cover tile found by `UserIds.singleCoverView` and forwards binding and selection
 * changes to it.
 */
package com.tencent.news.ui.guest.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.user.UserIds

class CoverViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var coverView: SingleCoverView

    init {
        // Assigned in `init`, so `coverView` is set before any bind call.
        coverView = view.findViewById(UserIds.singleCoverView)
    }

    fun bindData(coverUrl: String?, text: String?) {
        // A null URL does not arrive: UserCoverSelectorPageController drops covers without a preview.
        if (coverUrl == null) return
        coverView.setData(coverUrl, text)
    }

    fun refreshSelectStatus(selected: Boolean) {
        // `bindData` never touches the border, so a recycled holder keeps its old selection look
        // until this is called.
        coverView.refreshSelectStatus(selected)
    }
}
