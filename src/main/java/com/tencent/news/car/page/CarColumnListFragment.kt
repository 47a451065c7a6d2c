package com.tencent.news.car.page

import android.content.Intent
import android.view.View
import android.widget.TextView
import car.api.model.CarChannelModel
import car.api.model.CarColumnData
import com.tencent.news.arch.getCacheItem
import com.tencent.news.car.controller.CarChannelCache
import com.tencent.news.car.controller.CarColumnListPresenter
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.extension.findChildView
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.ResIds
import com.tencent.news.ui.module.core.AbsBaseFragment

/**
 * 栏目列表页：标题区（图标、标题）在上，栏目列表在下；列表数据来自栏目接口
 */
abstract class CarColumnListFragment : AbsBaseFragment() {

    /** 标题图标 */
    protected val iconImage: AsyncImageView by lazy { findChildView(ResIds.iconImage, mRoot) }

    /** 主标题 */
    protected val mainTitle: TextView by lazy { findChildView(ResIds.mainTitle, mRoot) }

    /** 标题区域，布局里可以没有 */
    protected val titleContainer: View? by lazy { mRoot?.findViewById<View>(ResIds.titleContainer) }

    private val recyclerFrameLayout: BaseRecyclerFrameLayout by lazy {
        findChildView<BaseRecyclerFrameLayout>(ResIds.recyclerFrameLayout, mRoot)
    }

    private var presenter: CarColumnListPresenter? = null

    override fun onPageCreateView() {
        // The presenter is registered before super so it gets the page creation callbacks.
        initPresenter()
        registerPageLifecycleBehavior(presenter)
        super.onPageCreateView()
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        unRegisterPageLifecycleBehavior(presenter)
        presenter = null
    }

    override fun onParseIntentData(intent: Intent?) {
        // 栏目页只用频道信息，intent 里没有要读的数据
    }

    /**
     * Called with each page of column data the server returns (null when the page is not column
     * data).
     */
    open fun onDataLoaded(data: CarColumnData?) {
        // 基类不处理，子类按需展示标题区
    }

    private fun initPresenter() {
        val newsListView = NewsListView(getChannelModel()?.newsChannel ?: "")
        val carChannelCache = CarChannelCache(context, getChannelModel()?.newsChannel)
        carChannelCache.setChannelModel(getChannelModel() as? CarChannelModel)
        newsListView.setHandler(carChannelCache)
        getChannelModel()?.let { model ->
            // 69: the column list cache (CarMainCacheFactory), whose pages are column data.
            getCacheItem(model, 69)?.let {
                presenter = CarColumnListPresenter(
                    recyclerFrameLayout,
                    model,
                    pageStatus,
                    it,
                    newsListView,
                ) { data -> onDataLoaded(data) }
            }
        }
    }
}
