/*
 * Registers the tag album detail landing page, which turns off the video page and the publish
 * entrance, uses a TagPageDataHolder for its data, and works out its top height from its view
 * pager's offset.
 */
package com.tencent.news.video.tagalbum.page

import android.content.Intent
import androidx.core.view.children
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.kkvideo.player.ImmersiveHelper
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.tag.aliaswrapper.TagRouteAlias
import com.tencent.news.tag.loader.TagPageDataHolder
import com.tencent.news.ui.view.ViewPagerEx

@LandingPage(path = ["/tag/album_detail"], candidateType = 2, aliasWrapper = [TagRouteAlias::class])
class TagAlbumDetailRootComponentFragment : GlobalPageComponentFragment() {
    /**
     * Uses the first container child that has the view_pager id and is a ViewPagerEx: its
     * translationY, truncated, minus the top inset, so 300.7 with an inset of 60 gives 240; with
     * no such child the height is 0.
     */
    override fun getTopHeight(): Int =
        componentContainer.children.firstOrNull {
            ResIds.view_pager == it.id && it is ViewPagerEx
        }?.translationY?.toInt()?.minus(ImmersiveHelper.getTopInset(context)) ?: 0

    override fun isVideoPageEnabled(): Boolean {
        return false
    }

    override fun shouldShowPubEntrance(): Boolean {
        return false
    }

    override fun initPubEntrance() {
    }

    public override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder {
        return TagPageDataHolder()
    }
}
