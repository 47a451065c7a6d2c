/*
 * Registered through @Service as the PublishViewFactory, it builds the publish entry view on each
 * call by passing the lifecycle owner, guide root layout and both value suppliers unchanged to a
 * new PublishWeiBoGuide, which it returns as the PublishEntry.
 */
package com.tencent.news.publish

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.global.provider.ValueSupplier
import com.tencent.news.publish.api.PublishEntry
import com.tencent.news.publish.api.PublishViewFactory
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.recommend.controller.PublishWeiBoGuide

@Service
class PublishWeiBoGuideProvider : PublishViewFactory {
    override fun createPublishEntryView(
        owner: LifecycleOwner,
        guideRootView: RelativeLayout,
        getChannelViewProvider: ValueSupplier<out View>,
        needShowDotValueProvider: ValueSupplier<Boolean>
    ): PublishEntry {
        return PublishWeiBoGuide(owner, guideRootView, getChannelViewProvider, needShowDotValueProvider)
    }
}
