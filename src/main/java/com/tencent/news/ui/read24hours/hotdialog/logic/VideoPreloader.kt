package com.tencent.news.ui.read24hours.hotdialog.logic

import android.os.Bundle
import android.view.View
import com.tencent.news.model.pojo.Item

/**
 * Contract for fetching hot-dialog video resources: preload warms the cache, loadVideoResource
 * delivers the playable path.
 */
interface VideoPreloader {
    fun preload(item: Item)
    fun loadVideoResource(item: Item, view: View, callback: Function1<Bundle, kotlin.Unit>)
}
