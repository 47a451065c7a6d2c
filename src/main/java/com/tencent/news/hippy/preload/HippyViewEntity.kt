/*
 * Holds a Hippy page's url, page id and loading animation mode.
 */
package com.tencent.news.hippy.preload

import com.tencent.news.ui.view.LoadingAnimMode

data class HippyViewEntity(

    val url: String,

    val pageId: String,

    val loadingAnimMode: LoadingAnimMode

)
