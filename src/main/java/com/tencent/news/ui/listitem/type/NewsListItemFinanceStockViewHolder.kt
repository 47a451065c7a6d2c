/*
 * Shows a horizontal strip of stock quote cells inside a news list and keeps it updated by polling
 * a quote endpoint at a remotely configured interval. Data parsed from the bound item's extra data
 * is drawn at once and polling starts one interval later; without that data, polling is scheduled
 * straight away. Window attach and list show start the timer, while list hide, scroll detach and
 * list destroy stop it and void any pending delayed start through delayedStartToken. Each response
 * goes through refreshData, which rebuilds the cells, compares them with the previous data to pick
 * expanded ones, and rewires exposure reporting and clicks to the new data.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.config.rdelivery.RDConfig
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz.default_listitems.R
import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.finance.adapter.FinanceStockListAdapter
import com.tencent.news.finance.cell.FinanceStockHotItem
import com.tencent.news.finance.cell.FinanceStockNormalItem
import com.tencent.news.finance.cell.FinanceStockPlaceholder
import com.tencent.news.finance.data.model.FinanceStock2H5ConfigList
import com.tencent.news.finance.data.model.FinanceStockDataInfo
import com.tencent.news.finance.data.model.FinanceStockInfo
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.http.NetworkCommandHelper
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.lifecycle.ListAttachListener
import com.tencent.news.model.GsonProvider
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.pullrefreshrecyclerview.layout.LinearLayoutManagerEx
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.rx.RxBus
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.widget.nb.recyclerview.AlignedSnapHelper
import com.tencent.renews.network.base.command.CacheHttpRequest
import com.tencent.renews.network.base.command.HttpCode
import com.tencent.renews.network.base.command.HttpRecvListener

/**
 * Read from remote config only on first access and then kept for the process, with true passed as
 * the default.
 */
private val disableParamsLazy = lazy { RDConfig.getSwitch("finance_stock_disable_params", true) }

/**
 * Remote switch telling whether the finance stock params are disabled.
 */
val isDisableParams: Boolean get() = disableParamsLazy.value

/**
 * 财经股票行情卡片，定时刷新行情数据
 */
class NewsListItemFinanceStockViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    /**
     * Taken from remote config with a fallback of 10000, and used both as the first delay and as
     * the repeat period of the timer and as the delay before a bound holder starts polling.
     */
    private val loadDataInterval by lazy {
        RDConfig.getNumber("finance_stock_interval_time", 10000L).toLongOrZero()
    }
    /**
     * Id of the running repeating timer task, or null while polling is stopped; only
     * scheduleRefresh and cancelRefresh write it.
     */
    private var pollingTask: String? = null
    /**
     * Generation counter for the delayed start posted by onBindContent: each bind and each
     * cancelRefresh bumps it, so an older posted block sees a mismatched token and does nothing.
     */
    private var delayedStartToken = 0

    /**
     * Each timer tick sends one request and, on success, redraws the strip with the response;
     * errors go to the default no-op handler.
     */
    private var loadDataRunnable = Runnable {
        requestHttpData(
            {
                refreshData(it)
            }
        )
    }
    /**
     * Previous data set, compared index by index in fillItems to decide which cells get the
     * expanded state.
     */
    private var lastData: FinanceStockDataInfo? = null

    private val adapter = FinanceStockListAdapter(dataKey)
    /**
     * One request object is built per holder and reused for every poll.
     */
    private val httpCommand = createHttpCommand()

    private val items = ArrayList<ListItemHolder>()

    private val recyclerView = view.findViewById<BaseHorizontalRecyclerView>(R.id.vertical_recycler_view)
    private val stock2H5List by lazy {
        RDeliveryConfigItem(FinanceStock2H5ConfigList::class.java, "finance_stock_to_web_list").value
    }

    init {
        val layoutManager = LinearLayoutManagerEx(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.setNeedInterceptHorizontally(true)
        recyclerView.adapter = adapter
        AlignedSnapHelper(1).attachToRecyclerView(recyclerView)
    }

    override fun allowClick(): Boolean = false

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        // 拿数据中
        scheduleRefresh()
    }

    override fun onListShow(view: RecyclerView?, id: String?) {
        super.onListShow(view, id)
        //拿数据中
        scheduleRefresh()
        // Forwards show, hide and destroy to the inner strip, so its cells follow the same list
        // lifecycle as the outer list.
        ListAttachListener.onListShow(recyclerView, id)
    }

    override fun onListHide(view: RecyclerView?, id: String?) {
        cancelRefresh()
        ListAttachListener.onListHide(recyclerView, id)
        super.onListHide(view, id)
    }

    override fun onScrollDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        // Leaving the window stops polling, so a scrolled-away holder sends no more requests.
        cancelRefresh()
        super.onScrollDetachedFromWindow(holder)
    }

    override fun onListDestroy(view: RecyclerView?, id: String?) {
        cancelRefresh()
        ListAttachListener.onListDestroy(recyclerView, id)
        super.onListDestroy(view, id)
    }

    override fun onBindContent(data: ListItemHolder?) {
        // A null parse result draws nothing and schedules polling right away; otherwise the bound
        // data is drawn at once and the start of polling waits one interval.
        val dataInfo = parseStockData(data as? NewsListItem)
        if (dataInfo == null) {
            scheduleRefresh()
        } else {
            refreshData(dataInfo)
            // Example: a bind sets the token to 3 and posts; if cancelRefresh or another bind
            // moves it to 4 before the interval ends, the posted check fails and this bind starts
            // no timer.
            val token = ++delayedStartToken
            AppUtil.postToMainThreadDelayed(
                {
                    if (token == delayedStartToken) {
                        scheduleRefresh()
                    }
                },
                loadDataInterval
            )
        }
    }

    private fun getH5Url(data: FinanceStockInfo): String {
        var url = "https://quote.example/mm/hq?stat_data=Orq30p00r1001&currentTab=${data.toH5Tab()}&hot=${data.isHot()}"
        // A remote config entry with a matching symbol overrides the tab and hot values taken from
        // the stock itself; with no list or no match the default target stays.
        stock2H5List?.firstOrNull { it?.symbol == data.symbol }?.let {
            //需要跳转到特定的tab
            url = "https://quote.example/mm/hq?stat_data=Orq30p00r1001&currentTab=${it.tab}&hot=${it.hot}"
        }
        return url
    }

    private fun createHttpCommand(): CacheHttpRequest {
        return CacheHttpRequest().apply {
            setImageRequest(true)
            allowLongBack = false
            method = "GET"
            url = "https://stock-proxy.example/ifzqgtimg/appstock/app/NewsApp/mainStock"
            addUrlParam("minuteInfo", "0")
            addUrlParam("app", "news_app")
            setDisableParams(isDisableParams)
            // Responses are parsed into FinanceStockDataInfo here, which is the type
            // StockDataCallback checks before passing a result on.
            jsonParser = { GsonProvider.getGsonInstance().fromJson(it, FinanceStockDataInfo::class.java) }
        }
    }

    private fun parseStockData(item: NewsListItem?): FinanceStockDataInfo? {
        val extraData = item?.item?.extraData
        // The extra data is turned into text with toString and parsed as JSON; a null result sends
        // onBindContent down the polling-only path.
        return GsonProvider.getGsonInstance().fromJson(extraData.toString(), FinanceStockDataInfo::class.java)
    }

    private fun refreshData(data: FinanceStockDataInfo) {
        fillItems(data, true)
        adapter.replaceData(items)
        // The bind action and the click listener capture this call's data, so replacing them on
        // every refresh keeps positions mapped to the latest response.
        adapter.setItemBindAction { bound ->
            val finance = bound as? ListItemHolder ?: return@setItemBindAction
            val view = finance.getDecoration()?.itemView ?: return@setItemBindAction
            val count = CollectionUtils.sizeOrZero(data.data)
            // Positions outside the range of this data are skipped before get is called, so a
            // stale or extra cell never indexes past the list.
            if (finance.getPosition() !in 0 until count) return@setItemBindAction

            val itemData: FinanceStockInfo = data.data?.get(finance.getPosition()) ?: return@setItemBindAction
            // Exposure is keyed by the stock symbol, and the dynamic params carry the same target
            // URL that a click on the cell opens.
            view.reportExposureFull("em_vert_cell", true, true) {
                it.setUniqueId(itemData.symbol)
                it.setDynamicParams {
                    MapBuilder()
                        .put("vert_cell_scheme_url", getH5Url(itemData))
                        .put("article_id", itemData.symbol)
                        .put("vert_cell_title", itemData.cnName)
                        .put("vert_cell_id", itemData.symbol)
                        .getParams()
                }
            }
        }
        adapter.setOnItemClickListener { _, pos ->
            if (pos !in 0 until CollectionUtils.sizeOrZero(data.data)) return@setOnItemClickListener

            val itemData = data.data?.get(pos) ?: return@setOnItemClickListener
            RouterFacade.requestFromString(context, getH5Url(itemData)).open()
        }
        adapter.notifyDataSetChangedSafely()
        // After the cells are redrawn, a FinanceStockPlaceholder event is published on RxBus for
        // any subscriber.
        RxBus.getDefault().publish(FinanceStockPlaceholder())
    }

    private fun requestHttpData(
        onSuccess: (FinanceStockDataInfo) -> Unit,
        onError: (String) -> Unit = {}
    ) {
        NetworkCommandHelper.executeCommand(httpCommand, StockDataCallback(onSuccess, onError))
    }

    private fun scheduleRefresh() {
        // With a timer already running, it is cancelled and one request runs at once before the
        // new timer is set; with none, the first request waits a full interval. Example with
        // 10000: a fresh start first requests at 10000, while a restart requests now, then at
        // 10000 and every 10000 after.
        if (pollingTask != null) {
            TimerTaskManager.getInstance().cancel(pollingTask)
            loadDataRunnable.run()
        }
        pollingTask = TimerTaskManager.getInstance().schedule(loadDataRunnable, loadDataInterval, loadDataInterval)
    }

    private fun cancelRefresh() {
        TimerTaskManager.getInstance().cancel(pollingTask)
        pollingTask = null
        // Bumping the token also voids a delayed start still pending from onBindContent.
        delayedStartToken++
    }

    private fun fillItems(newData: FinanceStockDataInfo, showAnim: Boolean) {
        items.clear()
        newData.data?.forEachIndexed { index, item ->
            val isChange = showAnim && CollectionUtils.safeGet(lastData?.data, index) != item
            if (item.isHot()) {
                items.add(
                    FinanceStockHotItem().apply {
                        setStockInfo(item)
                        setExpanded(isChange)
                    }
                )
            } else {
                items.add(
                    FinanceStockNormalItem().apply {
                        setStockInfo(item)
                        setExpanded(isChange)
                    }
                )
            }
        }
        // Saved after the loop so the next refresh compares against this set.
        lastData = newData
    }

    internal class StockDataCallback(
        private val successCallback: (FinanceStockDataInfo) -> Unit,
        private val errorCallback: (String) -> Unit
    ) : HttpRecvListener {
        override fun onHttpRecvOK(jsonResponse: CacheHttpRequest?, obj: Any?) {
            // Only a parsed FinanceStockDataInfo reaches the success callback; any other or null
            // result is dropped without a call.
            if (obj is FinanceStockDataInfo) {
                successCallback.invoke(obj)
            }
        }

        /**
         * Cancellation is ignored, so neither callback runs for it.
         */
        override fun onHttpRecvCancelled(jsonResponse: CacheHttpRequest?) {
        }

        override fun onHttpRecvError(
            jsonResponse: CacheHttpRequest?,
            httpCode: HttpCode?,
            msg: String?
        ) {
            // A missing message is passed on as an empty string.
            errorCallback(msg ?: "")
        }
    }

    companion object
}
