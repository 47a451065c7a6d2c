/*
 * Base dialog fragment for privacy dialogs. onCreate applies a titleless style. onCreateView
 * inflates the subclass layout, detaches it from any earlier parent, lets the subclass bind it,
 * and reports the created view to the fragment collector.
 */
package com.tencent.news.startup.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIdSubset
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment

abstract class PrivacyBaseDialog : ReportAndroidXDialogFragment() {
    private var contentView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 无标题的主题
        setStyle(STYLE_NO_TITLE, ResourceIdSubset.dialogStyle)
    }

    abstract fun getLayoutId(): Int
    abstract fun bindContentView(view: View?)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(AttrRes2.attrGroup4Sub16)
        // The content view is inflated once and reused on later calls
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false)
        }
        (contentView?.parent as? ViewGroup)?.removeView(contentView)
        // Binding runs on every onCreateView call, so subclasses must handle repeated binding of
        // the same view.
        bindContentView(contentView)
        val view = contentView
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view)
        return view
    }
}
