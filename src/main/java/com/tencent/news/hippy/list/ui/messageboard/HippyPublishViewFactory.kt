/*
 * Supplies the publish-page factory implementation whose create method returns a HippyPublishView
 * for the given context.
 */
package com.tencent.news.hippy.list.ui.messageboard

import android.content.Context
import com.tencent.news.publish.PublishPage
import com.tencent.news.publish.PublishPageFactory

class HippyPublishViewFactory : PublishPageFactory {
    override fun create(context: Context): PublishPage {
        return HippyPublishView(context)
    }
}
