/*
 * Wraps a channel-list callback so that each successful load is forwarded first and then persisted
 * through the repository's saveChannelData; errors pass straight through unchanged.
 */
package com.tencent.news.longvideo.tvcategory.root

class TvCategoryCacheCallback(
    private val callback: TvCategoryRepository.ChannelListCallback,
    private val repository: TvCategoryRepository
) : TvCategoryRepository.ChannelListCallback {
    override fun onError() {
        callback.onError()
    }

    override fun onChannelsLoaded(cached: Boolean, data: TvCategoryChannelNetData.Data) {
        callback.onChannelsLoaded(cached, data)
        repository.saveChannelData(data)
    }
}
