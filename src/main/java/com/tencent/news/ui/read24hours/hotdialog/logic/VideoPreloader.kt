package com.tencent.news.ui.read24hours.hotdialog.logic

import android.os.Bundle
import android.view.View
import com.tencent.news.model.pojo.Item

/**
 * Contract for fetching hot-dialog video resources: preload warms the cache, loadVideoResource
 * delivers the playable path.
 * Each popup logic overrides one of showDialog / loadVideoResource; the other hands on to it.
 */
interface VideoPreloader {
    fun preload(item: Item)
    fun loadVideoResource(item: Item, view: View, callback: Function1<Bundle, kotlin.Unit>) {
        showDialog(item, view) { bundle -> bundle?.let(callback) }
    }

    fun showDialog(item: Item, videoView: View, doShow: (Bundle?) -> Unit) {
        loadVideoResource(item, videoView) { bundle -> doShow(bundle) }
    }
}
