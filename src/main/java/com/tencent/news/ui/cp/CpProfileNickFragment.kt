/*
 * Runs the screen for editing a user's nick, taking its data from a view model shared with the
 * host activity. Loaded nick data fills the notice, the edit box and the description. A text
 * watcher trims input to 15 characters, strips unsupported characters and refreshes the counter
 * and the commit button. The right title button submits through the view model, and success leaves
 * the page. The watcher must be registered before data fills the box, and initNick must be set
 * before that fill so the watcher compares against the loaded nick.
 */
package com.tencent.news.ui.cp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.asMavericksArgs
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.biz.user.UserResIds
import com.tencent.news.biz.user.api.model.DetailPageState
import com.tencent.news.biz.user.api.model.SingleItem
import com.tencent.news.biz.user.api.model.UpdateResult
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.push.bridge.stub.PushDeviceIdHelper
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.cp.loader.CpEditProfileRequest
import com.tencent.news.ui.cp.view.CpProfileTitleBar
import com.tencent.news.ui.cp.viewmodel.CpProfileViewModel
import com.tencent.news.ui.my.utils.UserLogUtils
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/user/cp/profile/edit/nick"], candidateType = 2)
class CpProfileNickFragment : BaseDetailFragment(), MavericksView {

    /**
     * Scoped to the activity, so this fragment reads and updates the same profile state as the
     * activity's other screens.
     */
    private val pageViewModel: CpProfileViewModel by activityViewModel()

    /**
     * Baseline for updateCommitBtn: while the box equals this or is empty, the commit button is
     * disabled.
     */
    private var initNick = ""
    private lateinit var currentCheckingValue: String

    /**
     * Set just before a submit and cleared in onSuccess; while it is set, submitNick returns
     * early, so repeated taps send one request.
     */
    @Volatile
    private var isCommitting = false

    /**
     * Each view is looked up once, on first use, so none may be touched before the layout exists.
     */
    private val titleBar by lazy { findViewById<CpProfileTitleBar>(ResIds.title_bar) }
    private val nickNotice by lazy { findViewById<TextView>(ResIds.tv_nick_notice) }
    private val nickEditText by lazy { findViewById<EditText>(ResIds.et_nick) }
    private val nickDesc by lazy { findViewById<TextView>(ResIds.tv_nick_desc) }
    private val nickTextNum by lazy { findViewById<TextView>(ResIds.tv_nick_text_num) }

    /**
     * Rendering is driven by the onEach subscription and the data callback rather than by
     * Mavericks invalidation.
     */
    override fun invalidate() {}

    override fun getLayoutResId() = UserResIds.cp_profile_nick_fragment

    override fun parseIntentParams(bundle: Bundle?, intent: Bundle?) {
        super.parseIntentParams(bundle, intent)
        // Wraps the incoming bundle under the Mavericks argument key and merges it into the
        // fragment arguments; with no arguments bundle nothing is copied.
        bundle?.asMavericksArgs()?.let { arguments?.putAll(it) }
        disableSlidingLayout(true)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        root.setOnClickListener { onRootClick(it) }

        // Registered first so that filling the box with loaded data already passes through the
        // watcher.
        registerObserver()
        titleBar.configTitleText("昵称")

        pageViewModel.whenGetCurrentData { profileList ->
            profileList.nick?.let { nick ->
                initNick = nick.currentValue ?: ""
                currentCheckingValue = nick.checkingValue ?: ""
                setNickData(nick)
                // Runs after setNickData so the counter and button reflect the final baseline and
                // box text.
                updateTextCount(nick)
                updateCommitBtn()
            }
        }

        titleBar.rightBtn?.setOnClickListener {
            onRightClick(it)
        }

        titleBar.leftBtn?.setOnClickListener {
            onLeftClick(it)
        }
    }

    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    /**
     * Pops this page off the back stack when there is an entry, otherwise closes the activity.
     */
    private fun onBack() {
        if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    private fun registerObserver() {
        // With uniqueOnly the nick is re-rendered only when the item changes; a null item is
        // ignored by setNickData.
        pageViewModel.onEach(DetailPageState::nick, uniqueOnly()) { nickInfo: SingleItem? ->
            setNickData(nickInfo)
        }

        nickEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Limits the nick to 15 characters and strips unsupported characters
            override fun afterTextChanged(s: Editable?) {
                val editable = s?.toString() ?: ""
                // Truncating with setText runs this watcher again on the 15-character text before
                // this call goes on. That pass handles the rest, so this call stops there.
                if (editable.length > 15) {
                    val selectionIndex = nickEditText.selectionStart
                    val newStr = editable.substring(0, 15)
                    nickEditText.setText(newStr)
                    // The caret is clamped because a selection past the new length is out of
                    // range; the nested pass may have stripped characters, so the field's length
                    // is used. Example: 17 characters with the caret at 17 gives 15 characters
                    // with the caret at 15.
                    nickEditText.setSelection(PushDeviceIdHelper.min(selectionIndex, nickEditText.length()))
                    ToastHelper.getInstance().showToast(context, "最多只能输入15个字", Toast.LENGTH_SHORT)
                    return
                }
                // Going by its use here, first tells whether characters were removed and second is
                // the filtered text.
                val pair = StringUtil.removeSpecialChars(editable)
                if (pair.first) {
                    // Setting the filtered text re-enters the watcher with clean text, which then
                    // recounts; an empty input gets no toast.
                    if (editable != "") {
                        ToastHelper.getInstance().showToast(context, "仅支持中英文、数字、下划线", Toast.LENGTH_SHORT)
                        nickEditText.setText(pair.second)
                        nickEditText.setSelection(pair.second.length)
                    }
                    nickTextNum.text = "${pair.second.length}/15"
                } else {
                    // Coercing keeps the counter from showing more than "15/15".
                    nickTextNum.text = "${editable.length.coerceAtMost(15)}/15"
                }
                updateCommitBtn()
            }
        })
    }

    private fun setNickData(nickInfo: SingleItem?) {
        nickInfo ?: return
        // Example: allModifyCount 3 and canModifyCount 1 give "每年可修改3次，本年度剩余修改次数1次".
        val maxModifyCount = "每年可修改${nickInfo.allModifyCount}次，本年度剩余修改次数${nickInfo.canModifyCount}次"
        nickNotice.setTextOrHide(maxModifyCount)
        nickEditText.setTextOrHide(StringUtil.firstNotEmpty(nickInfo.checkingValue, nickInfo.currentValue))
        nickDesc.setTextOrHide(nickInfo.changeDesc)
    }

    private fun submitNick() {
        if (isCommitting) {
            UserLogUtils.logInfo("CpProfileNickFragment", "正在提交中")
            return
        }

        val nickNumLen = nickEditText.text?.length ?: 0
        // Length counts UTF-16 characters; "a" gives 1, shows the toast and sends nothing. The
        // watcher keeps input at 15, so in practice this rejects short nicks.
        if (nickNumLen !in 2..15) {
            ToastHelper.getInstance().showFor("昵称至少2个字", Toast.LENGTH_SHORT)
            return
        }

        val nickStr = nickEditText.text?.toString() ?: ""
        if (nickStr.isNotEmpty()) {
            isCommitting = true
            // The callback clears isCommitting and leaves the page only on success.
            pageViewModel.submitProfileUpdate(
                CpEditProfileRequest.UpdateProfileType.NICK,
                nickStr,
                object : CpEditProfileRequest.UpdateCallback {
                    override fun onSuccess(data: UpdateResult) {
                        isCommitting = false
                        onBack()
                    }
                }
            )
        }
    }

    private fun updateCommitBtn() {
        // When initNick is empty, an empty box matches the first branch; either way it stays
        // disabled.
        val commitEnable = when (nickEditText.text?.toString() ?: "") {
            initNick -> false
            "" -> false
            else -> true
        }
        // Turning off clickability blocks the submit listener, and the grey color shows the
        // disabled state.
        titleBar.rightBtn?.isClickable = commitEnable
        SkinHelper.setTextColorRes(
            titleBar.rightBtn,
            if (commitEnable) ResColors.t_link else ResColors.textColorSecondary
        )
    }

    private fun updateTextCount(item: SingleItem?) {
        // This counts the value the edit box shows, which prefers the value under review.
        nickTextNum.text = "${StringUtil.firstNotEmpty(item?.checkingValue, item?.currentValue)?.length ?: 0}/15"
    }

    /**
     * Taps on blank space are only reported to the event collector.
     */
    private fun onRootClick(target: View) {
        EventCollector.getInstance().onViewClickedBefore(target)
        EventCollector.getInstance().onViewClicked(target)
    }

    /**
     * The submit runs between the before and after click reports, so both are sent even when
     * submitNick returns early.
     */
    private fun onRightClick(target: View) {
        EventCollector.getInstance().onViewClickedBefore(target)
        submitNick()
        EventCollector.getInstance().onViewClicked(target)
    }

    private fun onLeftClick(target: View) {
        EventCollector.getInstance().onViewClickedBefore(target)
        onBack()
        EventCollector.getInstance().onViewClicked(target)
    }
}
