/*
 * A pop-up dialog fragment that shows the dialog_om_rights layout; the only action wired in
 * initViews is that tapping the close icon dismisses the dialog.
 */
package com.tencent.news.publish

import android.widget.TextView
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.ui.view.TextViewEx
import com.tencent.news.utilshelper.SkinIconFontView

class OmStateDialog : BasePopDialogFragment() {

    private var closeIcon: SkinIconFontView? = null

    override fun getContentLayoutId() = R.layout.dialog_om_rights

    override fun initViews() {
        super.initViews()
        // The close icon uses the reject_button id, the same id the bottom dialog uses for its
        // refuse button.
        closeIcon = mRootView.findViewById(R.id.reject_button)
        val titleTv = mRootView.findViewById<TextView>(R.id.title_view)
        val contentTv = mRootView.findViewById<TextViewEx>(R.id.content_view)
        val backToMediaBtn = mRootView.findViewById<TextView>(com.tencent.news.res.R.id.back_to_media_btn)

        closeIcon?.setOnClickListener {
            dismiss()
        }
    }

    override fun enableRealShow() = true

}
