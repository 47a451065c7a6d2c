package com.tencent.news.kkvideo.shortvideov2.view.cocreator

import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.view.controllerview.ViewVisibilityProxy

/**
 * 卡片上的共创者头像列表：有共创者时展开（列表在 [stub] 里，首次展开时加载），同时让互斥的视图让位；
 * 点击"更多"时交给 [onMore]。
 */
class CoCreatorsWidget(
    private var stub: ViewStub?,
    private val onMore: (Item?) -> Unit
) : ShortVideoItemView {

    private var listView: RecyclerView? = null

    private var channel: String = ""

    private val adapter = CoCreatorsAdapter { channel }

    /** 与共创者列表互斥的视图，列表展示时隐藏 */
    private var controllers: List<ViewVisibilityProxy> = emptyList()

    fun setControllers(controllers: List<ViewVisibilityProxy>) {
        this.controllers = controllers
    }

    override fun setData(item: Item, position: Int, channel: String) {
        this.channel = channel
        bind(item)
    }

    override fun updateItem(item: Item) {
        bind(item)
    }

    private fun bind(item: Item) {
        if (!ItemClassifier.hasCoCards(item)) {
            hideList()
            return
        }
        val list = ensureListView() ?: return
        adapter.setData(item) { onMore(it) }
        if (list.visibility != View.VISIBLE) {
            list.visibility = View.VISIBLE
        }
        controllers.forEach { it.hide() }
    }

    private fun hideList() {
        listView?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        controllers.forEach { it.show() }
    }

    private fun ensureListView(): RecyclerView? {
        listView?.let { return it }
        val inflated = stub?.inflate() ?: return null
        stub = null
        val list = inflated as? RecyclerView ?: return null
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
        listView = list
        return list
    }

    override fun release() {
        hideList()
    }
}
