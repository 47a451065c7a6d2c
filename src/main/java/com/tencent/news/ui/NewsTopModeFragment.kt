/*
 * Shows a settings page where the user picks between two top-news modes, 1 for recommended and 2
 * for manual, with titles, text and day/night images taken from the remote config. `curSelectMode`
 * tracks the live choice and `initMode` keeps the mode read when the view was built. Each click on
 * a mode button calls `setSelectMode`, which writes the setting right away and shows a toast. Each
 * click also replaces the confirm button's listener, so what a click does depends on which
 * `update*` method ran last. On leaving the page, `commitModeChange` posts a sticky `NoopHolder`
 * only if the mode differs from the starting one.
 */
package com.tencent.news.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.api.WeakHolder
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.biz.setting.SettingLayoutIds
import com.tencent.news.biz.setting.SettingViewIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.log.LogFacade
import com.tencent.news.managers.jump.SchemeUrlBuilder
import com.tencent.news.oauth.PersonalizedSwitchManager
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.SettingPrefs
import com.tencent.news.skin.SkinHelper
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.NewsTopModeConfig
import com.tencent.news.utils.NewsTopModePageConfig
import com.tencent.news.utils.NoopHolder
import com.tencent.news.utils.ReservedHolder
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.news.utils.view.scaleLineSpacing

/**
 * desc: 新闻-置顶模式, 模式说明页
 */
@LandingPage(candidateType = 2, path = ["/settings/news_top_mode"])
internal class NewsTopModeFragment : BaseDetailFragment() {

    /** 当前的模式 (1: 推荐模式, 2: 手动模式) */
    @NewsTopMode
    private var curSelectMode = 1

    /**
     * Mode found at view creation; `commitModeChange` compares it with `curSelectMode` to decide
     * whether the user changed anything.
     */
    @NewsTopMode
    private var initMode = 1

    /** 是否系统不支持个性化开关 */
    private val isInDisableMode by lazy { !PersonalizedSwitchManager.isPersonalizedSwitchOpen() }

    /** 是否从卸载进入的 */
    var isFromUninstall = false

    /**
     * Each view is looked up on first access, so none may be read before the layout exists;
     * `initViews`, run from `onViewCreated`, is the first reader.
     */
    val titleBar by lazy { findViewById<TitleBarType1>(SettingViewIds.title_bar) }
    private val mainTitleView by lazy { findViewById<TextView>(SettingViewIds.main_title) }
    private val subTitleView by lazy { findViewById<TextView>(SettingViewIds.sub_title) }
    private val snapshotImageView by lazy { findViewById<AsyncImageView>(SettingViewIds.snapshot_image) }
    private val bgImageView by lazy { findViewById<AsyncImageView>(SettingViewIds.bg_image) }
    private val confirmBtn by lazy { findViewById<TextView>(SettingViewIds.confirm_btn) }
    private val confirmViceBtn by lazy { findViewById<TextView>(SettingViewIds.confirm_vice_btn) }
    private val disableMaskView by lazy { findViewById<View>(SettingViewIds.disable_mask) }

    /**
     * `initViews` sets both modes and binds listeners before `checkFromUninstall` reads the
     * intent; `isFromUninstall` is only read inside click handlers, so it is set before any click
     * can use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        performPostInit()
        checkFromUninstall()
    }

    private fun checkFromUninstall() {
        // If the activity, intent or extra is missing, the safe-call chain gives null and the
        // comparison yields false.
        isFromUninstall = activity?.intent?.getStringExtra("from_extra_key") == "/uninstall/app"
    }

    /**
     * `ModeReportParams` supplies `is_manual_mode` from its `getParams` method, so the reported
     * value comes from `curSelectMode` when that method is called.
     */
    override fun setPageInfo() {
        PageReport.PageReportBuilder()
            .setPage(getHostContext(), "pg_news_top_mode")
            .dynamicParams(ModeReportParams(this))
            .addParam("chl_id", newsChannel)
            .reportNow()
    }

    override fun getLayoutResId(): Int {
        return SettingLayoutIds.fragment_news_top_mode
    }

    /**
     * Commits the mode before the superclass handles the quit, so leaving with back still
     * announces a changed mode.
     */
    override fun onInterceptActivityQuit(): Boolean {
        commitModeChange()
        return super.onInterceptActivityQuit()
    }

    private fun performPostInit() {
    }

    private fun initViews() {
        val remoteConfig: NewsTopModePageConfig = NewsTopModeConfig.getRemoteConfig()

        // 标题
        titleBar.setTitleText(remoteConfig.settingPageTitle)

        // 主标题
        mainTitleView.text = remoteConfig.settingPageSubTitle
        mainTitleView.scaleLineSpacing(1.0F)
        SkinHelper.setTextColors(
            mainTitleView,
            Color.parseColor("#2F200D"),
            Color.parseColor("#FFEED8")
        )

        // 副标题/描述
        subTitleView.text = remoteConfig.settingPageDesc
        subTitleView.scaleLineSpacing(1.0F)

        // 图片
        SkinHelper.loadImageWithDefault(
            bgImageView, remoteConfig.settingPageBgImageUrl, remoteConfig.settingPageBgImageUrlNight, 0
        )
        SkinHelper.loadImageWithDefault(
            snapshotImageView, remoteConfig.settingPageSnapshotUrl, remoteConfig.settingPageSnapshotUrlNight, 0
        )

        // 模式
        val currentMode =
            if (SettingObservable.getInstance().settingInfo.isInNewsTopRecommendMode) {
                1
            } else {
                2
            }
        // Both start equal, so `commitModeChange` reports nothing unless a click changes the
        // selection.
        curSelectMode = currentMode
        initMode = currentMode

        // 按钮
        if (currentMode == 1) {
            // Recommended mode shows the unselected action button; manual mode shows the selected
            // button with close text.
            updateRecommendButton()
        } else {
            updateManualButton()
        }
        confirmViceBtn.text = remoteConfig.settingPageActionBtnTextToClose
        // The vice button is visible only in the jump-to-top state and switches back to
        // recommended mode.
        confirmViceBtn.setOnClickListener {
            updateRecommendButton()
            setSelectMode(1)
        }
    }

    private fun updateRecommendButton() {
        confirmBtn.text = NewsTopModeConfig.getRemoteConfig().settingPageActionBtnText
        confirmBtn.isSelected = false
        if (confirmViceBtn != null && confirmViceBtn.visibility != View.GONE) {
            confirmViceBtn.visibility = View.GONE
        }
        // Clicking here picks manual mode and moves the button to the jump-to-top state, whose
        // listener replaces this one.
        confirmBtn.setOnClickListener {
            updateJumpToTopButton()
            setSelectMode(2)

            // 如果是从卸载进入的，直接跳回到新闻频道
            if (isFromUninstall) {
                // From the uninstall path, the page goes straight to the news channel and closes
                // instead of waiting for another click.
                navigateToNewsChannel()
                quitFragment()
            }
        }
    }

    private fun updateJumpToTopButton() {
        confirmBtn.text = NewsTopModeConfig.getRemoteConfig().settingPageActionBtnJumpToTop
        confirmBtn.isSelected = true
        if (confirmViceBtn != null && confirmViceBtn.visibility != View.VISIBLE) {
            confirmViceBtn.visibility = View.VISIBLE
        }
        // Mode 2 is already saved in this state, so a click only navigates.
        confirmBtn.setOnClickListener {
            navigateToNewsChannel()
        }
    }

    private fun navigateToNewsChannel() {
        // The commit runs before routing. For example, with initMode 1 and curSelectMode 2,
        // `NoopHolder` is posted before the tab opens and before `ReservedHolder` is published.
        commitModeChange()
        val url = SchemeUrlBuilder.buildTabUrl("news_news", "news_news_top", "manual_mode")
        RouterFacade.requestFromString(AppUtil.getGlobalApplication(), url).go()
        RxBus.getDefault().publish(ReservedHolder())
    }

    private fun updateManualButton() {
        confirmBtn.text = NewsTopModeConfig.getRemoteConfig().settingPageActionBtnTextToClose
        confirmBtn.isSelected = true
        if (confirmViceBtn != null && confirmViceBtn.visibility != View.GONE) {
            confirmViceBtn.visibility = View.GONE
        }
        // Clicking here switches to recommended mode and restores the recommend-state listener.
        confirmBtn.setOnClickListener {
            updateRecommendButton()
            setSelectMode(1)
        }
    }

    /**
     * The setting is written to `SettingObservable` and `SettingPrefs` on every call, even if the
     * mode is unchanged. The toast depends on two flags: mode 2 with personalization off picks
     * `settingManualTipWhenNoPersonalized`. `isInDisableMode` is lazy, so it is read only once per
     * fragment.
     */
    private fun setSelectMode(@NewsTopMode mode: Int) {
        curSelectMode = mode
        val settingInfo = SettingObservable.getInstance().settingInfo
        settingInfo.isInNewsTopRecommendMode = curSelectMode == 1
        SettingObservable.getInstance().updateData(settingInfo)
        SettingPrefs.saveSettings(settingInfo)
        ToastHelper.getInstance().showWithDuration(
            if (curSelectMode == 1) {
                if (isInDisableMode) {
                    NewsTopModeConfig.getRemoteConfig().settingRecommendTipWhenNoPersonalized
                } else {
                    NewsTopModeConfig.getRemoteConfig().settingRecommendTip
                }
            } else {
                if (isInDisableMode) {
                    NewsTopModeConfig.getRemoteConfig().settingManualTipWhenNoPersonalized
                } else {
                    NewsTopModeConfig.getRemoteConfig().settingManualTip
                }
            },
            Toast.LENGTH_SHORT
        )
    }

    /**
     * Only the net change counts: switching 1→2→1 ends equal to `initMode`, so nothing is posted.
     * This method can run from both navigation and quit.
     */
    private fun commitModeChange() {
        LogFacade.warnMessage(
            "NewsTopModeFragment",
            "onInterceptActivityQuit, initMode=$initMode, selectMode=$curSelectMode"
        )

        // 尝试提交系列修改
        if (initMode != curSelectMode) {
            RxBus.getDefault().postSticky(NoopHolder())
        }
    }

    /**
     * Holds the fragment weakly so reporting does not keep it alive; if it has been collected,
     * `get()` returns null, the comparison fails, and 0 is reported.
     */
    private class ModeReportParams(fragment: NewsTopModeFragment) :
        WeakHolder<NewsTopModeFragment>(fragment) {
        override fun getParams(): MutableMap<String, Any?> {
            val fragment = get()
            // Mode 2 maps to 1; mode 1, or a missing fragment, maps to 0.
            val isManualMode = if (fragment?.curSelectMode == 2) 1 else 0
            return mutableMapOf("is_manual_mode" to isManualMode)
        }
    }
}
