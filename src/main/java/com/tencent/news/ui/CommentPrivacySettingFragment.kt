/*
 * Shows a comment privacy page with a public row and a private row. Tapping a row sends a TabState
 * intent to a Mavericks view model, and invalidate recolours both rows from the state's
 * commentTab. When the fragment is destroyed and the state has needUpdate set, it publishes the
 * chosen tab code and a confirmation message on RxBus. It also sends a page-view report built from
 * the operation article and the news channel.
 */
package com.tencent.news.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.tencent.news.autoreport.PageReport
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.biz.setting.SettingLayoutIds
import com.tencent.news.biz.setting.SettingViewIds
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.immersive.ImmersiveChecker

/**
 * 评论隐私设置详情页面
 */
@LandingPage(path = ["/settings/comment_privacy"], candidateType = 2)
class CommentPrivacySettingFragment: BaseDetailFragment(), MavericksView {
    /**
     * Scoped to this fragment by fragmentViewModel; its state supplies commentTab for highlighting
     * and needUpdate for the exit broadcast.
     */
    private val modeViewModel: CommentPrivacyViewModel by fragmentViewModel()

    /**
     * Rows are looked up lazily from rootView, so they must not be touched before the layout is
     * inflated; setupViews runs from onViewCreated for this reason.
     */
    private val viewModePublic by lazy {
        rootView.findViewById<ViewGroup>(SettingViewIds.settingViewId31)
    }
    private val textPublic by lazy {
        rootView.findViewById<TextView>(SettingViewIds.settingViewId92)
    }
    private val iconPublic by lazy {
        rootView.findViewById<ImageView>(SettingViewIds.settingViewId6)
    }
    private val viewModePrivate by lazy {
        rootView.findViewById<ViewGroup>(SettingViewIds.settingViewId30)
    }
    private val textPrivate by lazy {
        rootView.findViewById<TextView>(SettingViewIds.settingViewId91)
    }
    private val iconPrivate by lazy {
        rootView.findViewById<ImageView>(SettingViewIds.settingViewId5)
    }

    override fun getLayoutResId(): Int {
        return SettingLayoutIds.settingLayoutId15
    }

    /**
     * onEach reruns the block each time commentTab changes. The selected row gets text_color_8 and
     * the mine_chevron_right_exp icon, and the other row gets text_color_4 and the plain chevron.
     * For example, a tab of "2" highlights the private row and dims the public one. Any other
     * value, such as an empty tab, leaves both rows dimmed.
     */
    override fun invalidate() {
        // "1": public, "2": private (only visible to oneself)
        modeViewModel.onEach(CommentPrivacyState::commentTab) { tab ->
            when (tab) {
                "2" -> {
                    SkinHelper.setTextColorRes(textPrivate, ResColors.text_color_8)
                    SkinHelper.setImageViewRes(iconPrivate, ResDrawables.mine_chevron_right_exp)
                    SkinHelper.setTextColorRes(textPublic, ResColors.text_color_4)
                    SkinHelper.setImageViewRes(iconPublic, ResDrawables.mine_chevronright)
                }

                "1" -> {
                    SkinHelper.setTextColorRes(textPrivate, ResColors.text_color_4)
                    SkinHelper.setImageViewRes(iconPrivate, ResDrawables.mine_chevronright)
                    SkinHelper.setTextColorRes(textPublic, ResColors.text_color_8)
                    SkinHelper.setImageViewRes(iconPublic, ResDrawables.mine_chevron_right_exp)
                }

                else -> {
                    SkinHelper.setTextColorRes(textPrivate, ResColors.text_color_4)
                    SkinHelper.setImageViewRes(iconPrivate, ResDrawables.mine_chevronright)
                    SkinHelper.setImageViewRes(iconPublic, ResDrawables.mine_chevronright)
                    SkinHelper.setTextColorRes(textPublic, ResColors.text_color_4)
                }
            }
        }
    }

    /**
     * Clicks only forward intents: Idle from the public row and Ready from the private row. The
     * highlight changes only after the view model updates commentTab and invalidate runs again.
     */
    private fun setupViews() {
        // Looks up the title bar under ResIds.ra in the inflated layout and sets the page title.
        rootView.findViewById<TitleBarType1>(ResIds.ra).setTitleText("个人主页-评论")
        viewModePublic.setOnClickListener {
            modeViewModel.handleIntentInternal(TabState.Idle)
        }
        viewModePrivate.setOnClickListener {
            modeViewModel.handleIntentInternal(TabState.Ready)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // withState reads the state once when the fragment is destroyed. Nothing is published
        // unless needUpdate is set. The message follows the tab: "1" gives the public notice, "2"
        // the private notice, and any other code sends an empty message with that code.
        withState(modeViewModel) { state ->
            if (state.needUpdate) {
                RxBus.getDefault().publish(
                    StringPair(
                        state.commentTab,
                        when (state.commentTab) {
                            "1" -> "评论已设置为公开可见"
                            "2" -> "评论已设置为私密（仅自己可见）"
                            else -> ""
                        }
                    )
                )
            }
        }
    }

    /**
     * Reports page "pg_setting_home_cmt" at once. The content id, report map and item reporter all
     * come from getOperationArticle, and the current channel is added as chl_id.
     */
    override fun setPageInfo() {
        PageReport
            .PageReportBuilder()
            .setPage(
                getHostContext(),
                "pg_setting_home_cmt"
            )
            .contentId(ItemStaticMethod.safeGetId(getOperationArticle()))
            .addParams(ItemReportParams.getReportMap(getOperationArticle()))
            .dynamicParams(ItemReportParams.getItemReporter(getOperationArticle()))
            .addParam("chl_id", getNewsChannel())
            .reportNow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Returns ImmersiveChecker's verdict for this fragment, so the result follows whether
     * immersive mode is allowed here.
     */
    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }
}
