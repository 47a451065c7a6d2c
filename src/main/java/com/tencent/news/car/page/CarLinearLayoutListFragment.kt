/*
 * A fragment that shows one channel's news list in the car layout. onParseIntentData first
 * resolves the detail item and channelKey from the intent and writes them into the channel model.
 * onPageCreateView then builds a CarBaseListPresenter from that model's cached data, registers it
 * for lifecycle callbacks, subscribes to setting changes and applies padding. The shared state is
 * channelKey, presenter and settingSubscription. onPageDestroyView releases them in reverse.
 */
package com.tencent.news.car.page

import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.setString119
import com.tencent.news.qnchannel.api.setTagInfoItem
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import car.api.model.CarChannelModel
import car.api.model.CarModelMarker
import car.api.model.setChannelExtraData
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.tencent.news.arch.getCacheItem
import com.tencent.news.autoreport.PageReport
import com.tencent.news.boss.ChannelNavigator
import com.tencent.news.car.CarDrawableRes
import com.tencent.news.car.controller.CarBaseListPresenter
import com.tencent.news.car.controller.CarChannelCache
import com.tencent.news.car.utils.isCollectionChannel
import com.tencent.news.car.utils.isPostChannel
import com.tencent.news.car.utils.isTallScreen
import com.tencent.news.car.viewmodel.CarPageViewModel
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.extension.findChildView
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.ui.module.core.AbsBaseFragment
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import rx.Subscription
import rx.functions.Action1

@LandingPage(candidateType = 2, path = ["car/play/list"])
class CarLinearLayoutListFragment : AbsBaseFragment(), MavericksView {
    override fun getLayoutResID() = CarDrawableRes.drawableCarArrow

    private val pageViewModel: CarPageViewModel by activityViewModel()

    /**
     * 频道id，标识唯一的频道
     */
    private var channelKey = ""

    /**
     * Stays null when the channel model or its cached data item is missing; every call through it
     * uses a safe call, so the list then simply has no presenter.
     */
    private var presenter: CarBaseListPresenter? = null

    /**
     * Kept so a second onPageCreateView can drop the earlier subscription before subscribing
     * again, and so onPageDestroyView can release it.
     */
    private var settingSubscription: Subscription? = null

    /**
     * 汽车版页面容器
     */
    private val recyclerFrameLayout: BaseRecyclerFrameLayout by lazy {
        findChildView<BaseRecyclerFrameLayout>(ResIds.recyclerFrameLayout, mRoot)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 页面状态和屏幕切换之后需要重新布局
        updateRecyclerPadding()
    }

    override fun onPageCreateView() {
        // Hides the auto-hide child if the layout has one, and writes visibility only when it is
        // not already GONE.
        recyclerFrameLayout.findViewById<View>(ResIds.autoHideView)?.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
        // The presenter is built and registered before super.onPageCreateView, so it already
        // exists when the base class does its create-view work.
        initPresenter()
        registerPageLifecycleBehavior(presenter)
        super.onPageCreateView()
        // Collection and post channels show their list without any header views.
        if (isCollectionChannel(getChannelModel()) || isPostChannel(getChannelModel())) {
            recyclerFrameLayout.recyclerView?.removeAllHeaderView()
        }
        // Uses the model's own channelKey, not the field resolved from the intent, which may
        // differ when target_id was passed.
        ChannelNavigator.getInstance().setCurrentChannel(getChannelModel()?.channelKey)

        // Reload the list without a loading state when a type-3 setting changes
        settingSubscription?.unsubscribe()
        // The parameter is nullable, so the is check also filters out a null event.
        settingSubscription = SettingObservable.SettingChangeEvent.subscribe(object : Action1<SettingObservable.SettingChangeEvent> {
            override fun call(obj: SettingObservable.SettingChangeEvent?) {
                if (obj is SettingObservable.SettingChangeEvent) {
                    if (obj.eventType == 3) {
                        presenter?.refreshWithoutLoading()
                    }
                }
            }
        })

        // Applied here on creation and again on every configuration change.
        updateRecyclerPadding()
    }

    /**
     * The setting-change subscription is released first; the presenter is unregistered after
     * super and then dropped.
     */
    override fun onPageDestroyView() {
        settingSubscription?.unsubscribe()
        settingSubscription = null
        super.onPageDestroyView()
        unRegisterPageLifecycleBehavior(presenter)
        presenter = null
    }

    override fun onParseIntentData(intent: Intent?) {
        if (getChannelModel() == null) {
            // After this call the method goes on, and every later model access uses a safe call.
            AppUtil.throwIfDebug("没有传channelModel")
        }

        // as? binds tighter than ?:, so the model's detail item is used when the extra is missing
        // or is not an Item.
        val item: Item? =
            intent?.getParcelableExtra<Item>("com.tencent.news.detail") as? Item
                ?: getChannelModel().getDetailItem()
        // The precedence is target_id, then the chlid extra, then the model's key, then "". For
        // example, chlid "a" plus target_id "b" gives "b".
        channelKey =
            intent?.getStringExtra("com.tencent_news_detail_chlid")
                ?: getChannelModel()?.channelKey
                ?: ""
        intent?.getStringExtra("target_id")?.apply {
            channelKey = this
        }

        // A null item writes null detail, tag id and tag info into the model.
        getChannelModel()?.setDetailItem(item)
        getChannelModel()?.setString119(item?.getTagInfoItem()?.tagId)
        getChannelModel()?.setTagInfoItem(item?.getTagInfoItem())

        val channelModel = getChannelModel()
        val channelExtraData = (channelModel as? CarChannelModel) ?: null

        // Receives null when the model is not a CarChannelModel.
        setChannelExtraData(channelExtraData, channelKey)
    }

    override fun invalidate() {
        // Nothing on this page is rendered from view model state
    }

    override fun setPageInfo() {
        // The sub-tab page is reported only when the host context is not a CarModelMarker.
        if (context !is CarModelMarker) {
            reportSubTab(fragment?.view, getChannelModel())
        }
    }

    /**
     * "tab_post" maps to 70, and anything else, null included, maps to 71. initPresenter passes
     * the channel's newsChannel here.
     */
    private fun getTabCode(tabName: String?) = if (tabName == "tab_post") 70 else 71

    fun initPresenter() {
        // An empty channel name is used when there is no channel model.
        val newsListView = NewsListView(getChannelModel()?.newsChannel ?: "")
        val carChannelCache = CarChannelCache(context, getChannelModel()?.newsChannel)
        carChannelCache.setChannelModel(getChannelModel() as? CarChannelModel)
        // A blank channelKey falls back to channelId. For example, "" or " " gives channelId.
        carChannelCache.carChannelModel?.setChannelPageKey(
            channelKey.ifBlank { null } ?: channelId)

        newsListView.setHandler(carChannelCache)
        getChannelModel()?.let { model ->
            val dataModel =
                getCacheItem(model, getTabCode(getChannelModel()?.newsChannel))
            // A presenter is created only when getCacheItem returns a data item for this model and
            // tab code.
            dataModel?.let {
                presenter =
                    CarBaseListPresenter(
                        recyclerFrameLayout,
                        getChannelModel() ?: ChannelInfo(),
                        pageStatus,
                        it,
                        newsListView
                    )
            }
        }
    }

    /**
     * Returns without reporting if either the view or the model is null. Otherwise it reports
     * pg_subtab with the channel's key, show type, name and type.
     */
    private fun reportSubTab(pageView: View?, channelModel: IChannelModel?) {
        if (pageView == null || channelModel == null) {
            return
        }
        PageReport.PageReportBuilder()
            .setPage(pageView, "pg_subtab")
            .mergeParams(
                MapBuilder()
                    .put("subtab_id", channelModel.channelKey)
                    .put("subtab_cstype", channelModel.channelShowType)
                    .put("subtab_name", channelModel.channelName)
                    .put("subtab_type", channelModel.channelType)
            )
            .reportNow()
    }

    /**
     * Tall screens use resId070 and others use resId017, for left and right padding and for left,
     * right and bottom margins; the top stays 0. Turning off clipToPadding lets list content draw
     * inside the padding area.
     */
    private fun updateRecyclerPadding() {
        recyclerFrameLayout.clipToPadding = false
        ViewUtils.setPaddingRect(
            recyclerFrameLayout,
            DimenUtils.getDimensionPixelSize(if (isTallScreen()) ResourceIds.resId070 else ResourceIds.resId017),
            0,
            DimenUtils.getDimensionPixelSize(if (isTallScreen()) ResourceIds.resId070 else ResourceIds.resId017),
            0,
        )

        ViewUtils.setMarginsValues(
            recyclerFrameLayout,
            DimenUtils.getDimensionPixelSize(if (isTallScreen()) ResourceIds.resId070 else ResourceIds.resId017),
            0,
            DimenUtils.getDimensionPixelSize(if (isTallScreen()) ResourceIds.resId070 else ResourceIds.resId017),
            DimenUtils.getDimensionPixelSize(if (isTallScreen()) ResourceIds.resId070 else ResourceIds.resId017),
        )
    }
}
