/*
 * A screen for editing the creator's profile description, sharing its state with the host activity
 * through CpProfileViewModel. On view creation it attaches a text watcher, then fills the field
 * from the view model's current state. Each later text change updates the character counter and
 * enables the confirm button. Confirm sends the text through submitProfileUpdate and leaves the
 * screen once the update succeeds. Cancel leaves without saving.
 */
package com.tencent.news.ui.cp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.asMavericksArgs
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.biz.user.api.model.DetailPageState
import com.tencent.news.biz.user.api.model.SingleItem
import com.tencent.news.biz.user.api.model.UpdateResult
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.R
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.cp.loader.CpEditProfileRequest
import com.tencent.news.ui.cp.view.CpProfileTitleBar
import com.tencent.news.ui.cp.viewmodel.CpProfileViewModel
import com.tencent.news.ui.my.utils.UserLogUtils
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.math.min

/**
 * Reachable through the router path in the annotation, and renders as a Mavericks view.
 */
@LandingPage(candidateType = 2, path = ["/user/cp/profile/edit/desc"])
class CpProfileDescFragment : BaseDetailFragment(), MavericksView {

    /**
     * Scoped to the host activity, so this screen reads the same profile state as the activity's
     * other screens.
     */
    private val pageViewModel: CpProfileViewModel by activityViewModel()
    private val titleBar: CpProfileTitleBar by lazy { findViewById(R.id.titleBar) }
    private val descNotice: TextView by lazy { findViewById(R.id.descNotice) }
    private val descEditText: EditText by lazy { findViewById(R.id.descEditText) }
    private val description: TextView by lazy { findViewById(R.id.descText) }
    private val descTextNum: TextView by lazy { findViewById(R.id.descTextNum) }
    private lateinit var currentCheckingValue: String
    /**
     * The baseline for change detection: confirm stays disabled while the field equals this value.
     */
    private var initDesc: String = ""


    @Volatile
    private var committing = false

    override fun getLayoutResId() = com.tencent.news.biz.user.R.layout.fragment_cp_profile_desc

    /**
     * Intentionally empty, because rendering is driven by the onEach and whenGetCurrentData
     * callbacks instead.
     */
    override fun invalidate() {
    }

    override fun parseIntentParams(intent: Bundle?, arguments: Bundle?) {
        super.parseIntentParams(intent, arguments)
        disableSlidingLayout(true)
        // Wraps the intent bundle as Mavericks args inside the existing arguments; if arguments is
        // null, nothing is copied.
        intent?.let { this.arguments?.putAll(it.asMavericksArgs()) }
    }

    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener { reportViewClick(it) }

        // Registered before the field is filled, so setText in setDescData already fires the
        // watcher and updates the counter and button.
        registerObserver()
        titleBar.configTitleText("简介")
        pageViewModel.whenGetCurrentData { state ->
            state.desc?.let {
                // Set before setDescData, because the setText it calls runs updateCommitBtn, which
                // compares the field against this baseline.
                initDesc = it.currentValue.orEmpty()
                currentCheckingValue = it.checkingValue.orEmpty()
                setDescData(it)
                // Counts the length of the text the field actually shows, matching the text watcher.
                updateTextCount(it)
                updateCommitBtn()
            }
        }
        titleBar.rightBtn?.setOnClickListener { onConfirmClick(it) }
        titleBar.leftBtn?.setOnClickListener { onCancelClick(it) }
    }

    private fun reportViewClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onConfirmClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        submitDesc()
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onCancelClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        onBack()
        EventCollector.getInstance().onViewClicked(view)
    }


    private fun onBack() {
        // 回退栈为空时直接结束宿主 Activity
        if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    private fun registerObserver() {
        // With uniqueOnly, the field is refilled only when the desc item changes, and initDesc is
        // not reset here.
        pageViewModel.onEach(DetailPageState::desc, uniqueOnly()) { setDescData(it) }
        descEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val description = editable?.toString() ?: ""
                // 超过 100 字时截断并提示
                if (description.length > 100) {
                    val selPos = descEditText.selectionStart
                    descEditText.setText(description.substring(0, 100))
                    descEditText.setSelection(min(selPos, 100))
                    ToastHelper.getInstance().showToast(context, "最多只能输入100个字", 0)
                }
                // Clamped because on the outer pass description still holds the over-long text.
                descTextNum.text = "${description.length.coerceAtMost(100)}/100"
                updateCommitBtn()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    private fun setDescData(intro: SingleItem?) {
        intro ?: return
        // Hidden when the text is empty, as the setTextOrHide name suggests.
        descNotice.setTextOrHide("每月可修改${intro.allModifyCount}次，本月剩余修改次数${intro.canModifyCount}次")
        // The checking value is passed ahead of the current value, and this setText fires the
        // watcher.
        descEditText.setText(StringUtil.firstNotEmpty(intro.checkingValue, intro.currentValue))
        description.setTextOrHide(intro.changeDesc)
    }


    private fun submitDesc() {
        // Blocks repeat taps while a request is in flight; the flag is cleared only in onSuccess,
        // so a request that never calls back leaves confirm inert.
        if (committing) {
            UserLogUtils.logInfo("CpProfileDescFragment", "正在提交中")
            return
        }
        val curDesc = descEditText.text?.toString() ?: ""
        // A second guard: empty text never submits, even though updateCommitBtn already disables
        // the button for it.
        if (curDesc.isNotEmpty()) {
            committing = true
            pageViewModel.submitProfileUpdate(CpEditProfileRequest.UpdateProfileType.DESC, curDesc, object : CpEditProfileRequest.UpdateCallback {
                override fun onSuccess(result: UpdateResult) {
                    committing = false
                    // Same exit as cancel: pops the back stack if it has entries, otherwise
                    // finishes the activity.
                    onBack()
                }
            })
        }
    }

    private fun updateCommitBtn() {
        val hasChanged = (descEditText.text?.toString() ?: "") != initDesc
        // Example: with initDesc "abc", the text "abc" or "" disables confirm and "abcd" enables
        // it.
        val enable = hasChanged && (descEditText.text?.isNotEmpty() == true)
        // Only clickability and colour change, so submitDesc still does its own empty check.
        titleBar.rightBtn?.isClickable = enable
        SkinHelper.setTextColorRes(titleBar.rightBtn, if (enable) R.color.attrGroup5 else R.color.attrGroup6)
    }

    private fun updateTextCount(intro: SingleItem?) {
        descTextNum.text = "${descEditText.text?.length ?: 0}/100"
    }
}
