/*
 * Builds a long-video category page. Bundle arguments pick the starting channel, the category and
 * any preselected filters. The layout is then inflated and wired, and a repository loads the
 * channel list asynchronously. The loaded data fills both the ChannelBar items and the
 * ChannelPagerAdapter models from the same list, so tab positions and pager positions line up.
 * ChannelBar clicks and ViewPager swipes drive each other through listeners, and PageStatusView
 * shows loading, hides once data arrives, or offers a retry that reruns the same load.
 */
package com.tencent.news.longvideo.tvcategory.root

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.gson.reflect.TypeToken
import com.tencent.news.autoreport.PageReport
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.list.framework.ChannelPagerAdapter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.longvideo.tvcategory.root.TvCategoryChannelNetData.Data
import com.tencent.news.longvideo.tvcategory.view.FilterViewData
import com.tencent.news.longvideo.tvcategory.view.TvCategoryTopBar
import com.tencent.news.model.GsonProvider
import com.tencent.news.ui.view.PageStatusView
import com.tencent.news.ui.view.ViewPagerEx
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.video.R

internal open class TvCategoryRootPage(private val context: Context) {

    // 参数
    private var channelId: String = "news_news_top"
    /**
     * Set from the "tv_category_id" argument. If that is absent or empty, it is filled once from
     * the loaded data's default id, and it decides which tab opens first.
     */
    private var tvCategoryId: String? = null
    /**
     * JSON array of earlier filter selections. It is only read while building models, and only for
     * the channel that matches tvCategoryId.
     */
    private var filterList: String = ""
    private var refSource: String = ""

    private lateinit var rootView: View
    private lateinit var topBar: TvCategoryTopBar
    private lateinit var channelBar: ChannelBar
    private lateinit var viewPager: ViewPagerEx
    private lateinit var statusView: PageStatusView

    private val channelItems: MutableList<ChannelItem> = ArrayList()
    private var channelModels: MutableList<IChannelModel> = ArrayList()
    /**
     * Built with the activity's supportFragmentManager, or with null when the context is not a
     * FragmentActivity.
     */
    private var pagerAdapter: ChannelPagerAdapter =
        ChannelPagerAdapter(context, (context as? FragmentActivity)?.supportFragmentManager, null, true)
    private var loader: TvCategoryRepository? = null

    /**
     * Written on each page selection, but applied to the ChannelBar only once the pager goes idle.
     */
    private var currentIndex: Int = 0

    /**
     * Order matters: arguments are parsed before initView so topBar.channel gets the passed
     * channel. initView must run before requestData because loadData touches the lateinit
     * statusView.
     */
    fun onCreateView(container: ViewGroup?, args: Bundle?): View {
        parseArguments(args)
        rootView = inflateView(getLayoutId(), context, container, false)
        initView()
        requestData()

        PageReport.PageReportBuilder()
            .run {
                setPage(rootView, "pg_sort_longvideo")
                addParam("chl_id", channelId)
                addParam("source2", refSource)
                reportNow()
            }
        return rootView
    }

    private fun getLayoutId(): Int {
        return R.layout.fragment_tv_category
    }

    private fun parseArguments(bundle: Bundle?) {
        // Missing keys fall back to the default channel and to empty strings, which later checks
        // treat as having no value.
        channelId = bundle?.getString("com.tencent_news_detail_chlid") ?: "news_news_top"
        tvCategoryId = bundle?.getString("tv_category_id")
        filterList = bundle?.getString("tv_filter_list") ?: ""
        refSource = bundle?.getString("ref_source") ?: ""
    }

    private fun initView() {
        // 状态栏填充
        applyImmersive(rootView)
        // 初始化视图
        channelBar = rootView.findViewById(com.tencent.news.res.R.id.off_comment)
        topBar = rootView.findViewById(com.tencent.news.res.R.id.layer_video_large_image_holder)
        viewPager = rootView.findViewById(com.tencent.news.res.R.id.room_audience)
        statusView = rootView.findViewById(R.id.res_0x7f090a01)
        // Retry reruns the same channel-list request for channelId.
        statusView.setRetryAction { loadData() }

        topBar.channel = channelId
        bindChannelBarListener()
        bindPageListener()
    }

    private fun applyImmersive(view: View) {
        if (ImmersiveHelper.isFullScreenImmersive(view.context)) {
            ImmersiveHelper.applyPaddingOnce(findChildView(com.tencent.news.res.R.id.res_0x7f0909aa, view), context, 0)
        }
    }

    private fun bindChannelBarListener() {
        // A tap jumps straight to the page without animation. The pager listener then records the
        // index and activates the tab.
        channelBar.setOnChannelBarClickListener ChannelBar@{ index: Int ->
            viewPager.setCurrentItem(index, false)
        }
    }

    private fun bindPageListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Keeps the bar's indicator following the drag between tabs before the final tab
                // is set.
                channelBar.scrollBySlide(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // 只记录位置, ChannelBar 在滑动停止后再更新
                currentIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                // 只在动画结束后更新索引位置
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    channelBar.setActive(currentIndex)
                }
            }
        })
    }

    private fun requestData() {
        loadData()
    }

    private fun loadData() {
        statusView.showLoad()
        // The callback is handed the loader so that, after a successful load, it can refresh the
        // list for the same channelId.
        getLoader()?.let { it.loadChannelList(channelId, DataLoadCallback(it, this)) }
    }

    private class DataLoadCallback(private val loader : TvCategoryRepository, private val page: TvCategoryRootPage): TvCategoryRepository.ChannelListCallback {
        /**
         * bindData runs whatever success is, so data delivered with success false still fills the
         * tabs. The status view is hidden in both cases, and only onError shows retry.
         */
        override fun onChannelsLoaded(success: Boolean, data: Data) {
            if (success) {
                loader.refreshChannelList(page.channelId)
            }
            page.bindData(data)
            val statusView = page.statusView
            if (statusView.visibility != View.GONE) {
                statusView.visibility = View.GONE
            }
        }

        override fun onError() {
            page.statusView.showRetry()
        }
    }

    /**
     * Creates the repository on first use and reuses it afterwards. It is open, so subclasses can
     * return their own.
     */
    open fun getLoader(): TvCategoryRepository? {
        if (loader == null) {
            loader = TvCategoryRepository()
        }
        return loader
    }

    /**
     * Models are rebuilt before setData so the adapter receives the fresh list. The adapter is
     * reassigned to the pager on every load.
     */
    private fun bindData(data: Data) {
        bindChannelList(data)
        pagerAdapter.setData(channelModels)
        viewPager.adapter = pagerAdapter

        // 默认状态设置
        setTvCategoryId(toCategoryKey(data.defaultId))
        selectChannel(tvCategoryId)
    }

    /**
     * An id passed in arguments wins over the data's default. An empty default leaves the id null,
     * and selectChannel then falls back to tab 0.
     */
    private fun setTvCategoryId(categoryId: String?) {
        if (tvCategoryId.isNullOrEmpty())
            tvCategoryId = if (categoryId.isNullOrEmpty()) null else categoryId
    }

    private fun bindChannelList(data: Data) {
        // When channelList is null, both channelItems and channelModels keep their previous
        // contents.
        data.channelList?.map { TvCategoryChannel(it.channelName, toCategoryKey(it.channelId)) }?.run {
            channelItems.clear()
            channelItems.addAll(this)
            channelBar.initData(channelItems)
        }
        data.channelList?.map { channel ->
            val filters = channel.filters
            // Example: tvCategoryId "long_category_2" splits into "" and "2", so only the channel
            // whose channelId is "2" has its filters reset, and only when filterList is not empty.
            val isNeedResetFilter = tvCategoryId.isNullOrEmpty().not() && filterList.isNotEmpty()
                    && tvCategoryId?.split("long_category_")?.getOrNull(1)?.run { this.isNotEmpty() && this == channel.channelId } == true
            if (isNeedResetFilter) {
                // Malformed JSON yields null, which leaves the channel's filters untouched.
                // Otherwise each filter whose column matches a saved entry takes that entry's
                // selectId.
                val oldSelects = runCatching { GsonProvider.getGsonInstance().fromJson<List<SchemeFilterData>>(filterList, FilterListTypeToken().type) }.getOrNull()
                filters?.forEach { filter ->
                    oldSelects?.firstOrNull { it.column == filter.column }?.let { select ->
                        filter.selectId = select.selectId
                    }
                }
            }
            // Each model carries the page's channelId plus the per-channel key. Its filter data
            // stays null when the channel has no filters.
            TvCategoryChannelModel(
                channelId, channel.channelName,
                toCategoryKey(channel.channelId),
                165,
                if (filters == null) null else FilterViewData(filters)
            )
        }?.run {
            channelModels.clear()
            channelModels.addAll(this)
        }
    }

    private class FilterListTypeToken : TypeToken<List<SchemeFilterData>>()

    /**
     * Example: with keys [a, b, c], id b selects index 1, while a null id or no match selects 0.
     * The bar and the pager are both moved without animation.
     */
    private fun selectChannel(tvCategoryId: String?) {
        if (channelItems.isEmpty())
            return

        val targetIndex = channelItems.indexOfFirst {
            tvCategoryId?.let { id -> it.channelKey == id } == true
        }.takeIf { it >= 0 } ?: 0

        channelBar.setActive(targetIndex)
        viewPager.setCurrentItem(targetIndex, false)
    }
}
