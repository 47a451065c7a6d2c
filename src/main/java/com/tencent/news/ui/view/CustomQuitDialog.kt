/*
 * Shows a dialog whose background image (day and night), title text and optional confirm label
 * come from a JSON object read by createFromJson, and whose two buttons each report to a
 * DialogListener and then dismiss the dialog. The stored fields must be set before initListeners
 * copies them into the views, and initListeners only has views to fill once initView has looked
 * them up, since every view access is null-safe and silently does nothing otherwise.
 */
package com.tencent.news.ui.view

import android.widget.TextView
import com.tencent.news.CommonResIds
import com.tencent.news.ResourceIdBlockA
import com.tencent.news.commonutils.BaseDialog
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.TouchAreaUtils
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class CustomQuitDialog : BaseDialog() {
    private var image: RoundedAsyncImageView? = null
    private var titleView: TextView? = null
    private var closeButton: TextView? = null
    private var confirmButton: TextView? = null
    private var listener: DialogListener? = null
    private var bgUrl: String? = null
    private var bgUrlNight: String? = null
    private var text: String? = null
    private var confirmText: String? = null

    companion object {
        /**
         * 根据Json数据创建弹窗
         */
        @JvmStatic
        fun createFromJson(obj: JSONObject, listener: DialogListener): CustomQuitDialog {
            return CustomQuitDialog().apply {
                // The confirm label is read only when a "btns" object is present; otherwise
                // confirmText stays null and the layout's own label is kept.
                obj.optJSONObject("btns")?.let { confirmText = it.optString("confirm") }
                // optString gives an empty string for a missing key, so these fields are never
                // null after createFromJson.
                bgUrl = obj.optString("bgUrl")
                bgUrlNight = obj.optString("bgUrlNight")
                text = obj.optString("text")
                // The qualifier is needed because the parameter named listener shadows the
                // property of the same name.
                this@apply.listener = listener
            }
        }
    }

    override fun getLayoutId(): Int = ResourceIdBlockA.resIdF018

    override fun initView() {
        image = rootView.findViewById(ResIds.dialogImage)
        titleView = rootView.findViewById(CommonResIds.resId312)
        confirmButton = rootView.findViewById(ResIds.dialogConfirm)
        closeButton = rootView.findViewById<TextView>(ResIds.dialogClose).apply { TouchAreaUtils.expandTouchAreaBy(this, DimenUtils.dpToPx(10)) }
    }

    override fun initListeners() {
        // 图片
        SkinHelper.loadImageWithDefault(image, bgUrl, bgUrlNight, AttrRes2.attrGroup9)
        titleView?.text = text
        // A null confirmText leaves the button's text as the layout defines it.
        confirmText?.let { confirmButton?.text = it }
    }

    override fun initData() {
        // The listener is told first and the dialog is dismissed after, even when no listener was
        // set.
        confirmButton?.setOnClickListener {
            listener?.onConfirmClick()
            dismiss()
        }
        closeButton?.setOnClickListener {
            listener?.onCloseClick()
            dismiss()
        }
    }

    override fun getFragmentTag(): String = "CustomQuitDialog"

    interface DialogListener {
        /**
         * 确认按钮点击
         */
        fun onConfirmClick()

        /**
         * 关闭点击
         */
        fun onCloseClick()
    }
}
