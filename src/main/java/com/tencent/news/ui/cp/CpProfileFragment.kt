/*
 * Shows a profile-editing page with three rows (portrait, nickname and description), filled from a
 * DetailPageState parcelable passed in the launch bundle. parseIntentParams hands that state to a
 * view model scoped to the host activity, or closes the page if the state is missing. onCreate
 * subscribes to the state's head, nick and desc fields, so each row is redrawn on its own when its
 * field changes. A tap on a row, throttled to one per 1000 ms, asks the view model to open the
 * matching edit page.
 */
package com.tencent.news.ui.cp

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.asMavericksArgs
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.biz.user.api.model.DetailPageState
import com.tencent.news.biz.user.api.model.SingleItem
import com.tencent.news.extension.TextViewHelper
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.R
import com.tencent.news.ui.cp.viewmodel.CpProfileViewModel
import com.tencent.news.ui.my.utils.UserLogUtils
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/user/cp/profile"], candidateType = 2)
class CpProfileFragment : BaseDetailFragment(), MavericksView {

    override fun getLayoutResId(): Int = com.tencent.news.biz.user.R.layout.fragment_cp_profile

    /**
     * Scoped to the host activity rather than this fragment, so the state lives as long as the
     * activity does.
     */
    private val pageViewModel: CpProfileViewModel by activityViewModel()

    override fun parseIntentParams(arg1: Bundle?, arg2: Bundle?) {
        super.parseIntentParams(arg1, arg2)

        disableSlidingLayout(true)
        // Wraps the whole incoming bundle as a Mavericks argument and merges it into the
        // fragment's arguments; if the fragment has no arguments bundle, nothing is copied.
        arg1?.asMavericksArgs()?.let { arguments?.putAll(it) }
        // From API 33 the typed getParcelable is used; older versions read an untyped Parcelable
        // and safe-cast it, so a value of another type also becomes null.
        val detailPageState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arg1?.getParcelable(
                "CP_EDIT_PROFILE",
                DetailPageState::class.java
            )
        } else {
            val obj = arg1?.getParcelable<Parcelable>("CP_EDIT_PROFILE")
            obj as? DetailPageState
        }
        // Without state the page has nothing to show, so it logs "page data missing" and finishes;
        // the return keeps a null from reaching updateData.
        if (detailPageState == null) {
            UserLogUtils.logInfo("CpProfileFragment", "页面数据缺失")
            finish()
            return
        }

        pageViewModel.updateData(detailPageState)
    }

    override fun onCreate(arg1: Bundle?) {
        super.onCreate(arg1)
        registerObserver()
    }

    /**
     * Each view is looked up once, on first access, and then cached, so these must not be read
     * before the layout exists.
     */
    private val nickCheckStatus by lazy { findViewById<View>(R.id.nick_check_status) }
    private val descCheckStatus by lazy { findViewById<View>(R.id.desc_check_status) }
    private val portraitCheckStatus by lazy { findViewById<View>(R.id.portrait_check_status) }

    private val titleBar by lazy { findViewById<TitleBarType1>(R.id.title_bar) }

    private val portraitSelectIcon by lazy { findViewById<View>(R.id.portrait_select_icon) }
    private val portraitArea by lazy { findViewById<View>(R.id.portrait_area) }
    private val nickArea by lazy { findViewById<View>(R.id.nick_area) }
    private val descArea by lazy { findViewById<View>(R.id.desc_area) }

    private val nickText by lazy { findViewById<TextView>(R.id.nick_text) }
    private val descText by lazy { findViewById<TextView>(R.id.desc_text) }

    private val portraitImage by lazy { findViewById<AsyncImageView>(R.id.portrait_image) }

    private val nickNotice by lazy { findViewById<TextView>(R.id.nick_notice) }
    private val descNotice by lazy { findViewById<TextView>(R.id.desc_notice) }
    private val portraitNotice by lazy { findViewById<TextView>(R.id.portrait_notice) }

    override fun onViewCreated(arg1: View, arg2: Bundle?) {
        super.onViewCreated(arg1, arg2)

        // The root listener only reports the tap to EventCollector; it runs no page action.
        arg1.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }

        // The throttle drops repeat taps within 1000 ms so one tap opens only one edit page; the
        // collector calls bracket the action.
        portraitArea.setOnClickListener(ClickThrottleUtils.wrapClickListener(View.OnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            editPortrait()
            EventCollector.getInstance().onViewClicked(it)
        }, 1000))

        descArea.setOnClickListener(ClickThrottleUtils.wrapClickListener(View.OnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            editDesc()
            EventCollector.getInstance().onViewClicked(it)
        }, 1000))

        nickArea.setOnClickListener(ClickThrottleUtils.wrapClickListener(View.OnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            editNick()
            EventCollector.getInstance().onViewClicked(it)
        }, 1000))

        // Sets the title to "Edit profile"; setTextOrGone hides the title view instead when the
        // text is empty.
        ViewUtils.setTextOrGone(titleBar.getTitleText(), "编辑资料")
    }

    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    private fun editPortrait() {
        // If the fragment has no context, for example after detaching, the tap does nothing.
        pageViewModel.jumpToPortraitPage(getContext() ?: return)
    }

    private fun editDesc() {
        pageViewModel.jumpToDescPage(getContext() ?: return)
    }

    private fun editNick() {
        pageViewModel.jumpToNickPage(getContext() ?: return)
    }

    private fun registerObserver() {
        // uniqueOnly fires the callback only when that field's value differs from the last one, so
        // a change to nick does not redraw the portrait.
        pageViewModel.onEach(DetailPageState::head, uniqueOnly()) {
            setPortraitData(it)
        }
        pageViewModel.onEach(DetailPageState::nick, uniqueOnly()) {
            setNickData(it)
        }
        pageViewModel.onEach(DetailPageState::desc, uniqueOnly()) {
            setDescData(it)
        }
    }

    private fun setDescData(singleItem: SingleItem?) {
        // A null item leaves the row exactly as it was.
        val item = singleItem ?: return
        // With allModifyCount 5 and canModifyCount 2, this reads "can be changed 5 times a month,
        // 2 changes left this month".
        TextViewHelper.setTextOrHide(
            descNotice,
            "每月可修改" + item.allModifyCount + "次，本月剩余修改次数" + item.canModifyCount + "次"
        )
        // A value still under check is shown in preference to the current one; if checkingValue is
        // null, currentValue is shown.
        TextViewHelper.setTextOrHide(descText, StringUtil.firstNotEmpty(item.checkingValue, item.currentValue))
        // status 3: the change is still being checked
        ViewUtils.setVisibleOrGone(descCheckStatus, item.status == 3)
    }

    private fun setNickData(singleItem: SingleItem?) {
        val item = singleItem ?: return
        // Unlike the monthly description and portrait limits, the nickname notice speaks of a
        // yearly allowance.
        TextViewHelper.setTextOrHide(
            nickNotice,
            "每年可修改" + item.allModifyCount + "次，本年度剩余修改次数" + item.canModifyCount + "次"
        )
        TextViewHelper.setTextOrHide(nickText, StringUtil.firstNotEmpty(item.checkingValue, item.currentValue))

        ViewUtils.setVisibleOrGone(nickCheckStatus, item.status == 3)
    }

    private fun setPortraitData(singleItem: SingleItem?) {
        val item = singleItem ?: return
        // Uses the same pending-before-current rule as the text rows, with a placeholder portrait
        // drawable.
        portraitImage.setUrl(
            StringUtil.firstNotEmpty(item.checkingValue, item.currentValue),
            ImageType.MIDDLE_IMAGE,
            R.drawable.portrait_placeholder
        )
        TextViewHelper.setTextOrHide(
            portraitNotice,
            "每月可修改" + item.allModifyCount + "次，本月剩余修改次数" + item.canModifyCount + "次"
        )

        // The check badge and the select icon never show together, so while a portrait is under
        // check the select icon is hidden.
        ViewUtils.setVisibleOrGone(portraitCheckStatus, item.status == 3)
        ViewUtils.setVisibleOrGone(portraitSelectIcon, item.status != 3)
    }

    /**
     * Left empty because every redraw is driven by the field subscriptions set up in
     * registerObserver.
     */
    override fun invalidate() {
    }
}
