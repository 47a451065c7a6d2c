/*
 * A full-screen pop dialog lets the user pick interest channels from a list passed in through its
 * arguments. newInstance stores an InterestChannel in a Bundle, and bindData reads it back, adds
 * one StateButton per entry to the FlowLayout, then reports page and button exposure. Each
 * button's state callback goes through onChannelSelected, which updates the shared selectedData
 * list, restyles that button and refreshes the OK button. OK saves selectedData through
 * InterestSelectSp before dismissing, while the later button and taps on the root view call
 * InterestSelectSp.isUnSelectFreqLimited and dismiss.
 */
package com.tencent.news.guide.interestselect

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.boss.ChannelNavigator
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixelSize
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.guide.interestselect.data.Data
import com.tencent.news.guide.interestselect.data.InterestChannel
import com.tencent.news.guide.interestselect.sp.InterestSelectSp
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.R
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.SkinUtil
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.widget.FlowLayout
import com.tencent.news.widget.nb.view.State
import com.tencent.news.widget.nb.view.StateButton

class InterestChannelDialog : BasePopDialogFragment() {

    companion object {
        /**
         * The data travels in a Bundle so the framework can restore it if the fragment is
         * recreated, which requires InterestChannel to be Serializable for putSerializable.
         */
        fun newInstance(data: InterestChannel): InterestChannelDialog {
            val dialog = InterestChannelDialog()

            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_DATA, data)
            dialog.arguments = bundle

            return dialog
        }
    }

    override fun getContentLayoutId(): Int {
        return com.tencent.news.submenu.ui.R.layout.dialog_interest_channel_select_layout
    }

    /**
     * These lookups run against mRootView on first access, so they rely on the content layout
     * being in place by the time addListeners or bindData touches them.
     */
    private val imageView by lazy {
        findChildView<AsyncImageView>(R.id.bg_image_view, mRootView)
    }

    private val flowLayout by lazy {
        findChildView<FlowLayout>(com.tencent.news.submenu.ui.R.id.interest_container, mRootView)
    }

    private val laterBtn by lazy {
        findChildView<TextView>(com.tencent.news.submenu.ui.R.id.dialog_interest_later_text, mRootView)
    }

    private val selectOkBtn by lazy {
        findChildView<TextView>(com.tencent.news.submenu.ui.R.id.interest_select_ok_btn, mRootView)
    }

    /**
     * This list is shared by the button callbacks, the OK handler and the dynamic exposure
     * parameter, and it keeps items in the order they were selected.
     */
    private val selectedData: MutableList<Data> = ArrayList()

    override fun addListeners() {
        super.addListeners()
        laterBtn.setOnClickListener {
            clearInterestAndDismiss()
        }

        selectOkBtn.setOnClickListener(View.OnClickListener {
            InterestSelectSp.saveSelectData(selectedData)
            dismissDialog()
        })

        // A tap on the root view closes the dialog the same way as the later button.
        mRootView.setOnClickListener(View.OnClickListener {
            clearInterestAndDismiss()
        })
    }

    private fun clearInterestAndDismiss() {
        InterestSelectSp.isUnSelectFreqLimited()
        dismissDialog()
    }

    override fun bindData() {
        // The safe cast yields null for missing arguments, a value of another type or a null data
        // field, and each of these closes the dialog without building any buttons.
        val interestChannel = (arguments?.getSerializable(BUNDLE_DATA) as? InterestChannel)?.data
        if (interestChannel == null) {
            dismissDialog()
            return
        }

        // day and night background images
        SkinHelper.loadImageWithDefault(
            imageView,
            "https://img.example/0424200926499_147/0",
            "https://img.example/0424200951367_4843/0", 0
        )

        // Buttons are added in list order; an empty list adds none but still reaches report.
        interestChannel.forEach {
            val child: StateButton = StateButton(mRootView.context)
            child.gravity = Gravity.CENTER
            child.text = it.name
            child.textSize = 16F
            // The lambda captures this iteration's Data, so each button updates its own entry and
            // ignores the callback's third argument.
            child.stateCallback = { button, state, b ->
                onChannelSelected(button, state, it)
            }
            child.setUnSelectState()
            // Every button gets the same width and height, taken from dimension resources.
            val lp: FlowLayout.LayoutParams = FlowLayout.LayoutParams(
                getDimenPixelSize(R.dimen.f93),
                getDimenPixelSize(R.dimen.size72)
            )

            flowLayout.addView(child, lp)
        }

        report()
    }

    private fun updateButtonStyle(state: State, child: StateButton) {
        when (state) {
            State.UN_SELECT -> {
                SkinHelper.setViewBackgroundRes(child, R.drawable.interest_channel_bg_bt)
                SkinUtil.setTextColor(child, R.color.t_2)
            }
            State.SELECT -> {
                SkinHelper.setViewBackgroundRes(child, R.drawable.interest_channel_bg_bt_selected)
                SkinUtil.setTextColor(child, R.color.button_default_disable_text_color)
            }
        }
    }

    /**
     * remove drops the first element equal to data, so unselecting depends on Data's equality.
     */
    private fun updateSelectedData(state: State, data: Data) {
        when (state) {
            State.UN_SELECT -> {
                selectedData.remove(data)
            }
            State.SELECT -> {
                selectedData.add(data)
            }
        }
    }

    /**
     * The button is enabled at full alpha only while something is selected; for example, selecting
     * one channel and then unselecting it empties the list and returns the button to disabled at
     * 0.3 alpha.
     */
    private fun updateOkButton() {
        if (selectedData.isEmpty()) {
            selectOkBtn.setEnabled(false)
            SkinHelper.setViewBackgroundRes(selectOkBtn, R.drawable.interest_channel_bg_e8e8e8)
            SkinUtil.setTextColor(selectOkBtn, R.color.interest_ok_btn_text_color)
            selectOkBtn.setAlpha(0.3f)
        } else {
            selectOkBtn.setEnabled(true)
            selectOkBtn.setAlpha(1f)
            SkinHelper.setViewBackgroundRes(selectOkBtn, R.drawable.interest_channel_bg_e8e8e8)
            SkinUtil.setTextColor(selectOkBtn, R.color.interest_ok_btn_text_color)
        }
    }

    private fun onChannelSelected(child: StateButton, state: State, data: Data) {
        // The list is updated first so that updateOkButton sees the new selection size.
        updateSelectedData(state, data)
        updateButtonStyle(state, child)
        updateOkButton()
    }

    /**
     * Each selected item's report field is collected and serialized with Gson, so an empty
     * selection produces "[]".
     */
    private fun getReportJson(): String {
        val list = selectedData.map {
            it.report
        }
        return GsonProvider2.getGson().toJson(list)
    }

    private fun report() {
        // The page exposure is tagged with the channel that is current when bindData runs.
        PageReport.PageReportBuilder()
            .setPage(decorView, "pg_window_interest")
            .addParam("chl_id", ChannelNavigator.currentChannel)
            .reportNow()

        selectOkBtn.reportExposure("em_window_btn") {
            it.putParam("window_btn_type", "yes")
            // The selection is passed as a lambda, so it is read whenever the reporter invokes it
            // rather than fixed at bindData time, when nothing is selected yet.
            it.setDynamicParams {
                MapBuilder()
                    .put("interest_option", getReportJson())
                    .getParams()
            }
        }

        laterBtn.reportExposure("em_window_btn") {
            it.putParam("window_btn_type", "no")
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is resized here because it exists only after the dialog is created;
        // setCancelable(false) stops back presses and outside touches from cancelling, leaving the
        // buttons and the root tap as the only ways to close the dialog.
        dialog?.let {
            val window = it.window
            window?.let {
                val layoutParams = it.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.attributes = layoutParams
                it.setWindowAnimations(R.style.translucent)
                setCancelable(false)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun showDialog(context: Context, item: PopDialogItem, popupManager: PopupManager): Boolean {
        return super.showDialog(context, item, popupManager)
    }

    override fun enableDTLogicParent(): Boolean {
        return false
    }

    override fun enableRealShow(): Boolean {
        return true
    }

    override fun getNameTag(): String? {
        return "InterestChannelDialog"
    }
}

// 内部的 InterestChannel 数据
private const val BUNDLE_DATA = "data"
