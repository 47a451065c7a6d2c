/*
 * Callback that receives a loaded OlympicPosterInfo, which may be null.
 */
package com.tencent.news.usergrowth.api.interfaces

import com.tencent.news.usergrowth.api.model.OlympicPosterInfo

interface OlympicPosterCallback {
    fun onPosterLoaded(resource: OlympicPosterInfo?)
}
