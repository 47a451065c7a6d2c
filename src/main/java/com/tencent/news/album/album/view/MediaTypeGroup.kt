/*
 * Labels two MediaTypeView tabs, gives both the same click listener, and shows or hides their
 * container once at construction from mode. Changing mode afterwards does not re-run this check.
 * setVideoSelected then keeps exactly one tab marked.
 */
package com.tencent.news.album.album.view

import android.view.View
import android.view.ViewGroup
import com.tencent.news.album.api.SelectMode

class MediaTypeGroup(
    @SelectMode var mode: Int,
    group: ViewGroup,
    var photoView: MediaTypeView,
    var videoView: MediaTypeView,
    listener: View.OnClickListener
) {

    init {
        photoView.setName("照片")
        videoView.setName("视频")

        // Both tabs share one listener, so it has to tell them apart by the clicked view.
        photoView.setOnClickListener(listener)
        videoView.setOnClickListener(listener)

        // the type switch is only shown when both photos and videos can be selected
        if (mode == 3) {
            if (group != null) {
                // Visibility is written only when it differs from the current value.
                if (group.visibility != View.VISIBLE) {
                    group.visibility = View.VISIBLE
                }
            }
        } else {
            if (group != null) {
                if (group.visibility != View.GONE) {
                    group.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Passing true shows the video indicator and hides the photo one; false does the reverse.
     */
    fun setVideoSelected(isVideo: Boolean) {
        photoView.typeSelected = !isVideo
        videoView.typeSelected = isVideo
    }
}
