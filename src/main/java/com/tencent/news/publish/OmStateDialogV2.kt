/*
 * Shows a pop-up dialog built from an action's title, content and button text. On confirm it
 * either performs the action's double-toast info through a handler resolved from Services, or
 * opens the action's URL through the router. bindInfo and applyStyle write to the lateinit views
 * that initViews looks up, so initViews must have run before them. Both the close and confirm
 * clicks report to EventCollector before and after dismissing.
 */
package com.tencent.news.publish

import android.view.View
import android.widget.TextView
import com.tencent.news.ActionHandler
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.model.UserInfoModel
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R as ResR
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SkinIconFontView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class OmStateDialogV2 : BasePopDialogFragment() {
    lateinit var closeBtn: SkinIconFontView
    lateinit var titleTextView: TextView
    lateinit var contentTextView: TextView
    lateinit var confirmBtn: TextView

    override fun initViews() {
        super.initViews()
        closeBtn = mRootView.findViewById(R.id.close_btn)
        titleTextView = mRootView.findViewById(R.id.dialog_title)
        contentTextView = mRootView.findViewById(R.id.dialog_content)
        confirmBtn = mRootView.findViewById(ResR.id.confirm_btn)
        closeBtn.setOnClickListener(this::onCloseClicked)
    }

    fun bindInfo(info: UserInfoModel.Data.ActionInfo) {
        // An empty title selects the single-line style, which hides the title view, although the
        // title text is still assigned below.
        applyStyle(info.getTitle().isEmpty())
        titleTextView.text = info.getTitle()
        contentTextView.text = info.getContent()
        confirmBtn.text = info.getButtonText()
        confirmBtn.setOnClickListener(fun(v: View?) {
            EventCollector.getInstance().onViewClickedBefore(v)

            val doubleToastInfo = info.getDouble_toast_info()
            // Valid double-toast info takes priority, and the URL is then ignored; otherwise the
            // URL is opened with the application context.
            if (ActionInfoRules.isContentValid(doubleToastInfo)) {
                // Services only resolves implementations of interfaces
                if (!ActionHandler::class.java.isInterface) {
                    throw IllegalArgumentException("receiver must be interface")
                }
                // If no handler is resolved, the action is skipped silently, but the dialog still
                // dismisses below.
                val handler = Services.get(ActionHandler::class.java, "_default_impl_", null)
                handler?.performAction(doubleToastInfo!!, null)
            } else {
                RouterFacade.requestFromString(
                    AppUtil.getAppContext(),
                    info.getUrl()
                ).start()
            }
            // Dismissal happens on both branches, after the action or route has been started.
            dismiss()
            EventCollector.getInstance().onViewClicked(v)
        })
    }

    /**
     * Each property switches between two resources; line spacing is passed as extra pixels with a
     * multiplier of 1, so only the added gap changes.
     */
    fun applyStyle(singleLine: Boolean) {
        titleTextView.visibility = if (singleLine) View.GONE else View.VISIBLE
        val contentTextSize = if (singleLine) ResR.dimen.T2 else ResR.dimen.T1
        ViewUtils.setTextSize(contentTextView, DimenUtils.getDimensionPixelSize(contentTextSize))
        val lineSpace = if (singleLine) ResR.dimen.D10 else ResR.dimen.D8
        contentTextView.setLineSpacing(DimenUtils.getDimension(lineSpace).toFloat(), 1f)
        val textColor = if (singleLine) ResR.color.self_txt_deep_grey else ResR.color.self_txt_grey
        contentTextView.setTextColor(getResources().getColor(textColor))
    }

    public override fun getContentLayoutId(): Int {
        return R.layout.dialog_five_generation_state_v2
    }

    public override fun enableRealShow(): Boolean {
        return true
    }

    /**
     * This uses the same tracking calls as confirm but only dismisses, without performing any
     * action.
     */
    private fun onCloseClicked(view: View?) {
        EventCollector.getInstance().onViewClickedBefore(view)
        dismiss()
        EventCollector.getInstance().onViewClicked(view)
    }
}
