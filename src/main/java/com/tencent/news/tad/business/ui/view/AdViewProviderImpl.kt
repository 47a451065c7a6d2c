package com.tencent.news.tad.business.ui.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.framework.list.ListContainer
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.tad.business.manager.AdFeedsHelper
import com.tencent.news.tad.common.data.IAdvert
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent
import rx.functions.Action1

/**
 * Stand-in for the ad module's article-page ad controller (the ad service, module "L5_tads", is not
 * rebuilt): no ad SDK is present, so a page holds no ads: the lists that it is handed keep their
 * items, no advert is found or subscribed, and lifecycle, scroll and list hooks go nowhere.
 */
class AdViewProviderImpl : AdViewProvider {
    override fun create(context: Context): AdViewProvider.AdViewCallback = NoAdViewCallback()

    private class NoAdViewCallback : AdViewProvider.AdViewCallback {
        override fun setCallback(callback: AdViewProvider.AdViewCallback.AdViewPayload?) {
        }

        override fun setAdListener(callback: AdViewProvider.AdViewCallback.AdViewPayload?) {
        }

        override fun hasAd(): Boolean = false

        override fun bindLifecycle(tag: String?, lifecycle: LifecycleProvider<ActivityEvent>?) {
        }

        override fun subscribeAdvert(callback: Action1<IAdvert>?) {
        }

        override fun bindManager(manager: AdFeedsHelper?) {
        }

        override fun setVisible(visible: Boolean) {
        }

        override fun onReset() {
        }

        override fun onPause() {
        }

        override fun attachRecyclerViews(first: RecyclerView?, second: RecyclerView?, third: RecyclerView?) {
        }

        override fun attachRecyclerPair(refView: RecyclerView?, recyclerView: RecyclerView?) {
        }

        override fun bindRecyclerPair(refView: RecyclerView?, recyclerView: RecyclerView?) {
        }

        override fun bindDetail(detail: SimpleNewsDetail?, channelItem: Item?) {
        }

        override fun findAdItem(action: Action1<IKmmAdFeedsItem>?): IKmmAdFeedsItem? = null

        override fun onScroll(x: Int, y: Int) {
        }

        override fun onItemChanged(item: Item?, scroll: Boolean) {
        }

        override fun release() {
        }

        override fun refresh() {
        }

        override fun setData(newDataList: List<Item>?, listView: ListContainer?) {
        }

        override fun updateData(newDataList: List<Item>?) {
        }

        override fun appendData(newDataList: List<Item>?) {
        }
    }
}
