/*
 * Binds a container view to a lifecycle owner, with an optional channel ID and page tag.
 */
package com.tencent.news.video.api

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoContainerHost {
    fun bindContainer(lifecycleOwner: LifecycleOwner, container: ViewGroup, channelId: String?, pageTag: String?)
}
