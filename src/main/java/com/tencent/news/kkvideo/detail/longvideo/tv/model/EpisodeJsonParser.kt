/*
 * Parses a JSON string into a LongVideoTvEpisodeModel with the shared Gson instance. Because it is
 * a function object, the TV detail model can pass it as its parser.
 */
package com.tencent.news.kkvideo.detail.longvideo.tv.model

import com.tencent.news.kkvideo.detail.longvideo.pojo.LongVideoTvEpisodeModel
import com.tencent.news.model.GsonProvider

internal object EpisodeJsonParser : (String) -> LongVideoTvEpisodeModel {

    override fun invoke(jsonString: String): LongVideoTvEpisodeModel {
        return GsonProvider.getGsonInstance()
            .fromJson(
                jsonString,
                LongVideoTvEpisodeModel::class.java
            )
    }
}
