/*
 * Given an album service, opens its preview with the stored context and string; prepareVideoEditor
 * supplies the editor load error as that string.
 */
package com.tencent.news.pubvideo

import android.content.Context
import com.tencent.news.album.api.AlbumApi
import com.tencent.news.qnrouter.service.Consumer

class AlbumFailConsumer(private val context: Context, private val value: String?): Consumer<AlbumApi> {
    override fun apply(t: AlbumApi) {
        onAlbumService(t)
    }

    private fun onAlbumService(albumApi: AlbumApi) {
        albumApi.openPreview(context, value)
    }
}
