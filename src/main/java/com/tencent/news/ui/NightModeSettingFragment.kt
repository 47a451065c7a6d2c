/*
 * Shows the night-mode settings page, with three rows: follow the system, night and day. A click
 * on a row hands a state value to the fragment-scoped view model and changes no views itself. When
 * the view model's state changes, Mavericks calls invalidate, which reads the followSys and
 * isNightMode flags and shows exactly one check mark. The rows and check views are looked up from
 * rootView, so they must not be touched before the view exists.
 */
package com.tencent.news.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.tencent.news.autoreport.PageReport
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.biz.setting.SettingLayoutIds
import com.tencent.news.biz.setting.SettingViewIds
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.immersive.ImmersiveChecker

@LandingPage(candidateType = 2, path = ["/settings/night_mode"])
class NightModeSettingFragment : BaseDetailFragment(), MavericksView {
    /**
     * The result follows ImmersiveChecker's verdict for this fragment and is not stored.
     */
    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    /**
     * The view model is scoped to this fragment, so its state lasts only as long as the fragment.
     */
    private val modeViewModel by fragmentViewModel(NightModeSettingViewModel::class)
    /**
     * These lookups are lazy because rootView is only usable once the view exists. The first
     * access comes from a click handler or invalidate, both after onViewCreated.
     */
    private val viewFollowSys by lazy { rootView.findViewById<ViewGroup>(SettingViewIds.followSysView) }
    private val checkFollowSys by lazy { rootView.findViewById<View>(SettingViewIds.followSysCheck) }

    private val viewNightMode by lazy { rootView.findViewById<ViewGroup>(SettingViewIds.nightModeView) }
    private val checkNightMode by lazy { rootView.findViewById<View>(SettingViewIds.nightModeCheck) }

    private val viewDayMode by lazy { rootView.findViewById<ViewGroup>(SettingViewIds.dayModeView) }
    private val checkDayMode by lazy { rootView.findViewById<View>(SettingViewIds.dayModeCheck) }

    override fun getLayoutResId() = SettingLayoutIds.nightModeSettingLayout

    override fun onViewCreated(parent: View, savedInstanceState: Bundle?) {
        super.onViewCreated(parent, savedInstanceState)
        // This runs after super.onViewCreated so that rootView is set before the rows are found
        // and their listeners attached.
        initViews()
    }


    private fun initViews() {
        rootView.findViewById<TitleBarType1>(ResIds.titleBar).setTitleText("夜间模式")

        viewFollowSys.setOnClickListener {
            // The check marks are not changed here; they move only when invalidate runs with the
            // new state.
            modeViewModel.handleIntentInternal(DetailViewState.DetailStateB)
        }

        viewNightMode.setOnClickListener {
            modeViewModel.handleIntentInternal(DetailViewState.DetailStateC)
        }

        viewDayMode.setOnClickListener {
            modeViewModel.handleIntentInternal(DetailViewState.DetailStateA)
        }
    }

    override fun setPageInfo() {
        // Builds one page-view report from the operation article's id, its report params and the
        // current channel, and sends it at once.
        PageReport.PageReportBuilder()
            .setPage(getHostContext(), "pg_setting_night_mode")
            .contentId(ItemStaticMethod.safeGetId(operationArticle))
            .addParams(ItemReportParams.getReportMap(operationArticle))
            .dynamicParams(ItemReportParams.getItemReporter(operationArticle))
            .addParam("chl_id", getNewsChannel())
            .reportNow()
    }

    // Only the check mark of the selected mode is shown.
    override fun invalidate() {
        // withState reads the current state at the moment of the call, so a redraw always reflects
        // the newest flags.
        withState(modeViewModel) { state ->
            if (state.followSys) {
                // Each write is skipped when the view already has the wanted visibility, so a
                // repeated invalidate with the same state changes nothing.
                if (checkFollowSys != null && checkFollowSys.visibility != View.VISIBLE) {
                    checkFollowSys.visibility = View.VISIBLE
                }

                if (checkDayMode != null && checkDayMode.visibility != View.GONE) {
                    checkDayMode.visibility = View.GONE
                }

                if (checkNightMode != null && checkNightMode.visibility != View.GONE) {
                    checkNightMode.visibility = View.GONE
                }

            } else if (state.isNightMode) {
                if (checkFollowSys != null && checkFollowSys.visibility != View.GONE) {
                    checkFollowSys.visibility = View.GONE
                }

                if (checkDayMode != null && checkDayMode.visibility != View.GONE) {
                    checkDayMode.visibility = View.GONE
                }

                if (checkNightMode != null && checkNightMode.visibility != View.VISIBLE) {
                    checkNightMode.visibility = View.VISIBLE
                }

            } else {
                // Neither flag is set here, so day mode is the selected row.
                if (checkFollowSys != null && checkFollowSys.visibility != View.GONE) {
                    checkFollowSys.visibility = View.GONE
                }

                if (checkDayMode != null && checkDayMode.visibility != View.VISIBLE) {
                    checkDayMode.visibility = View.VISIBLE
                }

                if (checkNightMode != null && checkNightMode.visibility != View.GONE) {
                    checkNightMode.visibility = View.GONE
                }
            }
        }
    }
}
