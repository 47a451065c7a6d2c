/*
 * Declares a routed API that builds a next-video tip view from a player, a video view and a stub.
 */
package com.tencent.news.qnplayer.ui.widget

import android.view.ViewStub
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.SimpleVideoPlayer
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.video.TNVideoView

@Api
interface PlayerWidgetFactory {

    /**
     * The result is nullable, so callers must handle the case where no tip view is built.
     */
    fun create(player: SimpleVideoPlayer? , videoView: TNVideoView?, viewStub: ViewStub?,
               tag: String ,itemProvider: ()-> Item?): NextVideoTipView?
}
