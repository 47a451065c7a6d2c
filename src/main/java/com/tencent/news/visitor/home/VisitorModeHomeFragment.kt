/*
 * Builds the home screen shown in visitor mode: a header with a rolling search-word marquee, a
 * channel bar, a channel view pager and a settings entry. onInitView drives setup: it looks views
 * up from mRoot through view(), wires the pager presenter and registers a channel-bar broadcast
 * receiver. It then hands over to the base class and sizes the header for the status bar. A
 * channel-bar click and the pager presenter's ready callback both lead to
 * showExitVisitModeFragment, which passes callFrom to the exitVisitMode ability. onDestroy undoes
 * the receiver and listener registration and drops pending work on both main-looper handlers.
 */
package com.tencent.news.visitor.home

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.IdRes
import androidx.viewpager.widget.ViewPager

import com.tencent.news.autoreport.PageReport
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.barskin.BarSkinManager
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.list.framework.ChannelPagerAdapter
import com.tencent.news.list.framework.ListDataSource
import com.tencent.news.list.framework.ListPageHost
import com.tencent.news.privacy.PrivacyDrawableRes
import com.tencent.news.privacy.PrivacyIdRes
import com.tencent.news.privacy.report.PrivacyReporter
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.startup.privacy.ActionType
import com.tencent.news.startup.privacy.PageType
import com.tencent.news.system.ChannelbarReceiver
import com.tencent.news.system.NetStatusTipsController
import com.tencent.news.ui.component.LayoutIds
import com.tencent.news.ui.debug.DebugReporter
import com.tencent.news.ui.module.core.AbsMainPagerFragment
import com.tencent.news.ui.search.guide.DoubleSearchWord
import com.tencent.news.ui.view.SearchWordMarqueeView
import com.tencent.news.ui.view.ViewPagerEx
import com.tencent.news.ui.view.channelbar.ChannelBarViewHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.visitor.home.view.VisitorModeHomeChannelBar
import com.tencent.news.widget.nb.adapter.KeywordRollingAdapter
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector

import org.json.JSONObject

@LandingPage(path = ["/visitor_mode/home"], candidateType = 2)
class VisitorModeHomeFragment : AbsMainPagerFragment() {

    /**
     * Both handlers run on the main looper; the first backs NetStatusTipsController and the second
     * the channel-bar receiver, and onDestroy clears each of them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val receiverHandler = Handler(Looper.getMainLooper())
    private var channelPresenter: VisitorModeChannelViewPagerPresenter? = null
    private var channelBarRefresher: NetStatusTipsController? = null
    /**
     * Read from the key_call_from argument in onInitView and null when that argument is absent; it
     * is forwarded to the privacy report, the settings page and the exit ability.
     */
    private var callFrom: String? = null

    private var channelPagerAdapter: ChannelPagerAdapter? = null
    private var immersiveContainer: ViewGroup? = null
    private var headerView: View? = null

    private var channelbarReceiver: ChannelbarReceiver? = null
    private var searchMarqueeView: SearchWordMarqueeView? = null
    private var topImageView: ImageView? = null
    private var channelBar: VisitorModeHomeChannelBar? = null
    private var channelViewPager: ViewPagerEx? = null

    /**
     * Re-applies skin resources to the marquee, header and top image; the status bar goes light in
     * day mode and dark otherwise.
     */
    override fun applyBarSkin() {
        searchMarqueeView?.setTextColor(AttrRes2.search_word_text)
        SkinHelper.setViewBackgroundRes(headerView, AttrRes2.header_background)
        SkinHelper.setImageViewRes(topImageView, LayoutIds.top_image_icon)
        setStatusBarLightMode(mContext, themeSettingsHelper.isDayMode())
    }

    override fun getLayoutResID() = PrivacyDrawableRes.fragment_visitor_mode_home

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = activity
    }

    /**
     * Tears down what onInitView registered: the controller listener and the receiver go first.
     * Then removeCallbacksAndMessages(null) drops every pending message on both handlers so none
     * runs after destruction, and super is called last.
     */
    override fun onDestroy() {
        channelBarRefresher?.unregisterListener()
        channelbarReceiver?.let { BroadcastReceiverMonitor.unregisterReceiver(mContext, it) }
        mainHandler.removeCallbacksAndMessages(null)
        receiverHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Order matters: views, the adapter and the pager are assigned before super.onInitView, so
     * getPagerAdapter and getViewPager already return them while the base class initializes. The
     * immersive padding and heights are applied only afterwards.
     */
    public override fun onInitView() {
        callFrom = arguments?.getString("key_call_from")

        initTitleView()
        initAllContentView()
        registerChannelBarReceiver()

        super.onInitView()
        applyImmersiveLayout()
    }

    override fun onShow() {
        super.onShow()
        // With a bar skin active, the status bar is forced light whether or not it is day mode,
        // overriding what applyBarSkin set.
        if (BarSkinManager.isSkinEnabled()) {
            setStatusBarLightMode(mContext, true)
        }
    }

    override fun setPageInfo() {
        PageReport.PageReportBuilder().setPage(mRoot, "pg_home").reportNow()
    }

    /**
     * Unchecked cast of mRoot.findViewById. With a nullable T, a missing id yields null, but with
     * a non-null T such as View, a missing id throws when the null is cast.
     */
    inline fun <reified T : View?> view(@IdRes id: Int): T {
        return mRoot.findViewById<View>(id) as T
    }

    override fun getPagerAdapter(): ListDataSource<*, ListPageHost>? = channelPagerAdapter

    override fun getViewPager(): ViewPager? = channelViewPager

    fun applyImmersiveLayout() {
        ImmersiveHelper.applyPaddingOnce(immersiveContainer, mContext, 3)
        // The status bar height is added because the container gets status-bar padding; for
        // example, a 44 px top bar plus a 24 px status bar gives 68 px for both the pager's max
        // height and the header's height.
        val vpMaxHeight = getDimenPixels(ResourceIds.home_top_bar_height) + ImmersiveHelper.statusBarHeight
        ViewUtils.setMaxHeightRes(channelViewPager, vpMaxHeight)
        ViewUtils.setHeightValueLp(headerView, vpMaxHeight.toIntOrZero())
    }

    private fun initTitleView() {
        immersiveContainer = view<ViewGroup?>(ResIds.immersive_root)
        ChannelBarViewHelper.applyToggleSkin(view<View?>(PrivacyIdRes.channel_bar_toggle), false)
        // The marquee gets its adapter and click handler only if it is found; a missing view
        // leaves searchMarqueeView null, and the later skin call on it is skipped.
        searchMarqueeView = view<RelativeLayout?>(ResIds.search_container).let { container ->
            view<SearchWordMarqueeView?>(ResIds.search_marquee)?.also { marqueeView ->
                marqueeView.setAdapter(KeywordRollingAdapter())
                marqueeView.setMarqueeViewClickEvent { word -> openSearchFromMarquee(marqueeView, word) }
            }
        }
        topImageView = view<ImageView?>(ResIds.top_image)
        headerView = view<View?>(ResIds.header_view)
    }

    private fun initAllContentView() {
        initChannelBar()
        // Created before the pager lookup because the presenter takes it with !!; if the pager
        // view is absent, no presenter is made and channelPresenter stays null.
        channelPagerAdapter = ChannelPagerAdapter(mContext, childFragmentManager, this, false)
        channelViewPager = view<ViewPagerEx?>(ResIds.channel_view_pager)?.also { viewPager ->
            channelPresenter = VisitorModeChannelViewPagerPresenter(viewPager, channelPagerAdapter!!)
            channelPresenter?.setupPager()
            // Once the presenter reports ready, the exit-visit-mode ability is invoked, which is
            // the same action a channel-bar click triggers.
            channelPresenter?.setOnReadyCallback { showExitVisitModeFragment() }
        }

        // Looked up as a non-null View, so the layout must contain visitor_setting or
        // initialization throws.
        val settingView = view<View>(PrivacyIdRes.visitor_setting)
        settingView.setOnClickListener { onSettingClick(this, it) }
        // The long-press handler is wired only in debug mode; it returns true, so the long press
        // is consumed.
        if (AppUtil.isDebugMode()) {
            settingView.setOnLongClickListener { onDebugServerLongClick(it) }
        }
    }

    fun initChannelBar() {
        val fragment = this@VisitorModeHomeFragment

        channelBar = view<VisitorModeHomeChannelBar?>(PrivacyIdRes.visitor_channel_bar)
        // The handler is bracketed by EventCollector before and after calls, so the click is
        // recorded around the exit request and the NAV_CLICK report for the channel page.
        channelBar?.initViews { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            fragment.showExitVisitModeFragment()
            val operate = ActionType.NAV_CLICK
            PrivacyReporter.report(operate, PageType.PG_CHANNEL, fragment.callFrom)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun checkPrivacy() {}

    override fun checkPrivacyOnShow() {}

    fun registerChannelBarReceiver() {
        // The controller is bound to mainHandler, whose queued work onDestroy removes.
        mainHandler.also { channelBarRefresher = NetStatusTipsController(it) }
        val intentFilter = IntentFilter("com.tencent.news.refresh.channelbar")
        // Listens for the channel-bar refresh action on receiverHandler; the instance is kept so
        // that onDestroy can unregister it.
        channelbarReceiver = ChannelbarReceiver(receiverHandler).also { receiver ->
            BroadcastReceiverMonitor.registerReceiver(mContext, receiver, intentFilter)
        }
    }

    fun showExitVisitModeFragment() {
        Services.instance()
        // If no AbilityProvider or exitVisitMode ability is registered, the safe calls make this a
        // no-op.
        val protocol = Services.get(AbilityProvider::class.java)?.getAbility("exitVisitMode")
        val params = JSONObject().apply {
            put("page_type", PageType.PG_CHANNEL.toString())
            // org.json's put with a null value removes the key, so a null callFrom leaves
            // key_call_from out of the params instead of sending null.
            put("key_call_from", callFrom)
        }
        protocol?.handle(
            params,
            ExitVisitModeCallback(),
            object : AbilityContext {
                // Resolved on each access, so the ability sees the fragment's current context,
                // which is null once the fragment is detached.
                override val context: Context?
                    get() = this@VisitorModeHomeFragment.getContext()

                override fun getViewById(viewId: Int): View? {
                    return super.getViewById(viewId)
                }
            }
        )
    }

    /**
     * Passed as the result callback; invoke ignores the result map.
     */
    class ExitVisitModeCallback : (Map<String, Any?>) -> Unit {
        override fun invoke(params: Map<String, Any?>) {
            // The exit result needs no handling here.
        }
    }

    /**
     * The operation tab id and the tab id return the same fixed value.
     */
    override fun getOperationTabId(): String = "news_news"

    override fun getTabId(): String = "news_news"

    override fun onParseIntentData(intent: Intent) {}

    private fun openSearchFromMarquee(view: SearchWordMarqueeView, word: DoubleSearchWord) {
        RouterFacade.requestFromString(view.context, "/search/detail")
            .putString("com.tencent.news.searchStartFrom", "header")
            .putString("com.tencent.news.launchSearchFrom", "")
            .putString("init_search_tab_id_key", "all")
            .go()
    }

    /**
     * Opens the visitor settings page with callFrom, bracketed by EventCollector click calls.
     */
    private fun onSettingClick(fragment: VisitorModeHomeFragment, view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        RouterFacade.requestFromString(view.context, "/visitor_mode/setting")
            .putString("key_call_from", fragment.callFrom)
            .go()
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onDebugServerLongClick(view: View): Boolean {
        Services.get(DebugReporter::class.java, "_default_impl_", null)?.report(
            "dev-server.example",
            "默认开发服务器",
            ""
        )
        return true
    }

    companion object {
        fun setStatusBarLightMode(context: Context?, lightMode: Boolean) {
            // Contexts that are not an ImmersiveHost are ignored, leaving the status bar
            // unchanged.
            if (context is ImmersiveHelper.ImmersiveHost) {
                context.setImmersiveStatusBarLightMode(lightMode)
            }
        }
    }
}
