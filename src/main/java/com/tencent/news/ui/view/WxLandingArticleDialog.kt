/*
 * Shows a bottom pop-up that lists WeChat-synchronised articles fetched by a POST to
 * news_feed/wx_synchronize_list. parseArguments reads the ids the request sends, initViews wires
 * the list and sizes the container, and onViewCreated starts the request. The request's callbacks
 * switch the recycler frame's showing status and fill the adapter. The one request field is shared
 * by the first load, the retry button and onDestroyView, and each of them cancels the earlier
 * request first.
 */
package com.tencent.news.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.constants.UrlConstants
import com.tencent.news.data.ItemClassifier
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.setFullWidthBottom
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isPositive
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.R
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.windowsize.WindowSizeUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class WxLandingArticleDialog internal constructor() : BasePopDialogFragment() {

    private lateinit var contentContainer: View
    private lateinit var closeBtn: View
    private lateinit var titleTv: TextView
    private lateinit var recyclerFrameLayout: BaseRecyclerFrameLayout
    private lateinit var recyclerView: PullRefreshRecyclerView
    private lateinit var listAdapter: NewsListView

    private var request: TNRequest<WeiXinPluginArticleData>? = null

    private var pushId: String? = null
    private var bkt: String? = null
    private var allCmsId: String? = null
    private var currentCmsId: String? = null

    private var channelId: String? = null

    /**
     * Lazy, so the height is measured on first use in initViews; a plain initializer would run
     * before measureContainerHeight below is assigned.
     */
    private val containerHeight: Int by lazy { measureContainerHeight() }

    override fun getNameTag(): String = "LandingArticleDialog"

    override fun enableRealShow(): Boolean = true

    override fun parseArguments() {
        super.parseArguments()
        // With no arguments bundle, every id and channelId stay null.
        val bundle = arguments ?: return
        pushId = bundle.getString("push_id")
        bkt = bundle.getString("bkt")
        allCmsId = bundle.getString("all_cms_id")
        currentCmsId = bundle.getString("current_cms_id")

        channelId = bundle.getString("channel_id")
    }

    override fun getContentLayoutId(): Int = com.tencent.news.R.layout.wx_landing_article_dialog

    override fun initViews() {
        super.initViews()
        contentContainer = mRootView.findViewById(R.id.populate_window)
        titleTv = mRootView.findViewById(R.id.title)
        closeBtn = mRootView.findViewById(R.id.dialog_close_btn)
        recyclerFrameLayout = mRootView.findViewById(R.id.recycler_frame_layout)
        recyclerView = recyclerFrameLayout.getRecyclerView() as PullRefreshRecyclerView
        // The adapter is built with channelId, and a click routes the tapped news item within that
        // same channel; special picture items first record their own id as insertContentId.
        listAdapter = NewsListView(channelId).apply {
            setItemClickAction { _, iListItem ->
                (iListItem as? NewsListItem)?.getItem()?.let { item ->
                    if (ItemClassifier.isSpecialPicItem(item)) item.getContextInfo().insertContentId = item.id
                    RouterFacade.requestForItemChannel(context, item, channelId).navigate()
                }
            }
        }
        recyclerView.setAdapter(listAdapter)
        ViewUtils.setHeightValueLp(contentContainer, containerHeight.toIntOrZero())
        recyclerFrameLayout.applyLoadingLayoutTheme()
        // loading state until the request returns
        recyclerFrameLayout.setShowingStatus(3)
    }

    override fun bindData() {
        super.bindData()
        ViewUtils.setTextValue(
            titleTv,
            RDConfig.getString("landing_video_weixin_update_dialog_title", "微信同步内容")
        )
    }

    override fun addListeners() {
        recyclerFrameLayout.setRetryButtonClickedListener { requestArticles() }
        // The dimmed root dismisses on tap; giving the content container a null listener still
        // makes it clickable in Android, so taps inside it are consumed instead of reaching the
        // root.
        mRootView.setOnClickListener { dismissDialog() }
        contentContainer.setOnClickListener(null)
        closeBtn.setOnClickListener { dismissDialog() }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, once the dialog window exists, to apply the immersive status bar
        // and full-width bottom placement.
        ImmersiveHelper.setImmersiveStatusBar(this)
        setFullWidthBottom()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Loading starts only after the view is created, because the callbacks write to
        // recyclerFrameLayout and listAdapter.
        requestArticles()
    }

    override fun onDestroyView() {
        // Cancels the in-flight request as the views its callbacks touch are torn down; clearing
        // the field lets a later requestArticles start fresh.
        request?.cancelRequest()
        request = null
        super.onDestroyView()
    }

    /**
     * The container takes three fifths of the screen height, e.g. 2000 px gives 2000 * 3 / 5.0f =
     * 1200 px; with no context or a non-positive height, the D364 dimension is used instead.
     */
    private val measureContainerHeight: () -> Int = {
        val screenHeight = context?.let { WindowSizeUtils.getScreenHeight(it) }.takeIf { it.isPositive }
        screenHeight?.let { (it * 3 / 5.0f).toInt() } ?: getDimenPixels(R.dimen.D364)
    }

    private fun requestArticles() {
        // Cancelling first keeps a retry from leaving two responses racing to update the same
        // list.
        request?.cancelRequest()
        request = TNRequest.PostRequest<WeiXinPluginArticleData>(UrlConstants.readHostUrl + "news_feed/wx_synchronize_list").also {
                it.addUrlParams("push_id", pushId)
                it.addUrlParams("bkt", bkt)
                it.addUrlParams("all_cms_id", allCmsId)
                it.addUrlParams("current_cms_id", currentCmsId)
                // Callbacks are delivered on the main thread because they change views directly;
                // the body is parsed with the shared Gson instance.
                it.responseOnMain(true)
                it.jsonParser { str -> GsonProvider.getGsonInstance().fromJson(str, WeiXinPluginArticleData::class.java) }
        }
            .response(object : ResponseCallback<WeiXinPluginArticleData> {
                override fun onCanceled(request: TNRequest<WeiXinPluginArticleData>?, response: CommandResult<WeiXinPluginArticleData>?) {
                    LogFacade.error(nameTag, "request cancel")
                    // Cancel and error both set status 2, the same status as a response whose ret
                    // is not 0.
                    recyclerFrameLayout.setShowingStatus(2)
                }
                override fun onError(request: TNRequest<WeiXinPluginArticleData>?, response: CommandResult<WeiXinPluginArticleData>?) {
                    LogFacade.error(nameTag, "request error")
                    recyclerFrameLayout.setShowingStatus(2)
                }
                override fun onSuccess(request: TNRequest<WeiXinPluginArticleData>?, response: CommandResult<WeiXinPluginArticleData>?) {
                    val data = response?.getData()
                    // This check is false for a null response or null data, so the else branch
                    // handles those as well as any non-zero ret, despite its log text.
                    if (data?.ret == 0) {
                        val list = data.newsList
                        if (list.isNullOrEmpty()) {
                            LogFacade.error(nameTag, "request success, data.news_list is null or empty")
                            // ret 0 with a null or empty list sets status 1 rather than the
                            // failure status 2.
                            recyclerFrameLayout.setShowingStatus(1)
                        } else {
                            recyclerFrameLayout.setShowingStatus(0)
                            // Each item is tagged with article_scene before it reaches the
                            // adapter, so the report parameter is already in place when the list
                            // is prepared.
                            list.forEach { item -> item.putExtraReportParam("article_scene", "wx_plugin_more_panel") }
                            listAdapter.addListAndPrepare(list).notifyDataSetChanged(-1)
                        }
                    } else {
                        LogFacade.error(nameTag, "request success, data is null")
                        recyclerFrameLayout.setShowingStatus(2)
                    }
                }
            })
            .submit()
    }
}
