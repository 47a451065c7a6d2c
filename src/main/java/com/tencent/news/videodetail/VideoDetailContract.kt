/*
 * Operations a video detail page exposes to other components: access to the player and snapshots,
 * the publish-dialog and back-press decisions, the current item, and a stub for the completion
 * view.
 */
package com.tencent.news.videodetail

import android.view.ViewStub
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.SnapshotProvider

interface VideoDetailContract {
    fun getPlayer(): VideoDetailPlayer?

    fun getSnapShowMethod(): SnapshotProvider

    fun needShowPublishDialog(): Boolean

    fun onBackPressed(): Boolean

    fun setItem(item: Item)

    fun getItem(): Item

    fun getViewStub(): ViewStub
}
