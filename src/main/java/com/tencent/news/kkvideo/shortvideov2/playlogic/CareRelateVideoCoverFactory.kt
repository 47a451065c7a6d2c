/*
 * Supplies CareRelateVideoCover views through the ShortVideoViewFactory interface and is marked
 * @Service.
 */
package com.tencent.news.kkvideo.shortvideov2.playlogic

import android.content.Context
import android.view.View
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.shortvideo.api.ShortVideoViewFactory

@Service
class CareRelateVideoCoverFactory : ShortVideoViewFactory {
    override fun createView(context: Context): View {
        return CareRelateVideoCover(context)
    }
}
