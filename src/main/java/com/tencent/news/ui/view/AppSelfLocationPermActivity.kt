/*
 * Shows the app's own location permission list. It has one row that opens the system settings and
 * two rows with feature switches. Row taps are sent to the Mavericks view model, and the activity
 * listens to three state fields to set the row label and both switch positions. It asks the view
 * model to re-check permissions each time it resumes. Touch, click and configuration events are
 * reported to EventCollector around the normal handling.
 */
package com.tencent.news.ui.view

import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MotionEvent
import android.view.View
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.tencent.news.privacy.PrivacyIdRes
import com.tencent.news.privacy.PrivacyLayoutRes
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.view.settingitem.SettingItemView2
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.simpletext.RichTextFactory
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 位置信息使用规则，展示当前应用自有位置权限清单。
 */
@LandingPage(path = ["permission/location"])
class AppSelfLocationPermActivity : BaseActivity(), MavericksView {

    /**
     * Rows are found lazily, so they must first be read after setContentView in onCreate; reading
     * them earlier would not find the views.
     */
    private val sysLocationPerm: SettingItemView2 by lazy { findViewById(PrivacyIdRes.sysLocationPerm) }
    private val channelLocationPerm: SettingItemView2 by lazy { findViewById(PrivacyIdRes.channelLocationPerm) }
    private val weatherLocationPerm: SettingItemView2 by lazy { findViewById(PrivacyIdRes.weatherLocationPerm) }

    private val viewModel: AppSelfLocationPermVM by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PrivacyLayoutRes.activityAppSelfLocationPerm)

        findViewById<TitleBarType1>(ResIds.titleBar).setTitleText("位置信息使用规则")

        val text = RichTextFactory.createWithAppContext("你可以设置是否允许以下功能使用位置权限，或前往系统设置更改对示例应用的授权。")
        // The safe call skips the colouring when highlightAll returns null.
        text.highlightAll("系统设置")?.apply {
            setTextColor(ResColors.linkColor)
        }
        ViewUtils.setTextValue(sysLocationPerm.subDesc, SpannableStringBuilder(text))
        ViewUtils.setVisibleOrGone(sysLocationPerm.subDesc, true)
        ViewUtils.setTextSize(sysLocationPerm.subDesc, DimenUtils.getDimens(ResourceIds.subDescTextSize))
        // Keeps the two-sentence description to at most two lines next to the right-side label.
        sysLocationPerm.setSubDescMaxLine(2)

        // 跳转操作
        sysLocationPerm.setOnClickListener { onSysLocationPermClick(this, it) }

        // 开关交给viewModel监听
        channelLocationPerm.setOnClickListener { onChannelLocationPermClick(this, it) }
        // The switch cannot be tapped, so it never flips on its own. The row's listener asks the
        // view model to change the value, and the switch position is set only by the onEach block.
        channelLocationPerm.switchBtn.isClickable = false

        weatherLocationPerm.setOnClickListener { onWeatherLocationPermClick(this, it) }
        weatherLocationPerm.switchBtn.isClickable = false

        // With uniqueOnly the block runs only when the three values change together. For example,
        // if the state goes from (false, true, true) to the same (false, true, true), nothing is
        // redrawn.
        viewModel.onEach(
            AppSelfLocationPermState::sysPermOn,
            AppSelfLocationPermState::channelPermOn,
            AppSelfLocationPermState::weatherPermOn,
            uniqueOnly(),
        ) { isSysPermOn, isChannelPermOn, isWeatherPermOn ->
            if (isSysPermOn) {
                sysLocationPerm.setRightDesc("已开启")
            } else {
                sysLocationPerm.setRightDesc("去设置")
            }
            channelLocationPerm.setSwitch(isChannelPermOn)
            weatherLocationPerm.setSwitch(isWeatherPermOn)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checks again on every resume, so coming back from the system settings updates
        // "已开启"/"去设置" and the switches.
        viewModel.checkPerm()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Reports the touch twice: before dispatch, with false as a placeholder result, and after
        // dispatch, with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        return super.dispatchTouchEvent(ev).also {
            EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, it, false)
        }
    }

    companion object {
        /**
         * Each handler takes the activity as a parameter and places its view model call between
         * onViewClickedBefore and onViewClicked.
         */
        @JvmStatic
        private fun onSysLocationPermClick(activity: AppSelfLocationPermActivity, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            activity.viewModel.openSysPermSettings(activity)
            EventCollector.getInstance().onViewClicked(view)
        }

        @JvmStatic
        private fun onChannelLocationPermClick(activity: AppSelfLocationPermActivity, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            activity.viewModel.changeChannelPermSwitch(activity)
            EventCollector.getInstance().onViewClicked(view)
        }

        @JvmStatic
        private fun onWeatherLocationPermClick(activity: AppSelfLocationPermActivity, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            activity.viewModel.changeWeatherPermSwitch(activity)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * Left empty because all rendering happens in the onEach subscription set up in onCreate.
     */
    override fun invalidate() { }
}
