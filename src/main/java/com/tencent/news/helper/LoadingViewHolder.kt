/*
 * Wraps a loading layout. It looks up the container, animation view, tip text and icon container
 * once, then shows or hides the spinner by a state code and sets or hides the tip.
 */
package com.tencent.news.helper

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.LoadingAnimMode
import com.tencent.news.ui.view.LoadingAnimView
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.VipPayPrefs
import com.tencent.news.vip.VipResIdsB

class LoadingViewHolder(view: View?) {
    private var loadingContainer: View? = null
    private var loadingView: LoadingAnimView? = null
    private var rootView: View? = null
    private var tipTextView: TextView? = null

    private var iconContainer: LinearLayoutCompat? = null

    /**
     * Every lookup tolerates a null view and leaves the fields null, so later calls then do
     * nothing.
     */
    init {
        rootView = view
        loadingContainer = rootView?.findViewById(VipResIdsB.vipResIdB_10)
        iconContainer = rootView?.findViewById(VipResIdsB.vipResIdB_90)
        loadingView = rootView?.findViewById<LoadingAnimView?>(ResIds.B2)?.apply {
            setBackgroundColorRes(AttrRes2.attrGroup4Sub16)
        }
        tipTextView = rootView?.findViewById(ResIds.C2)
        loadingView?.setLoadingAnimMode(LoadingAnimMode.NORMAL)
    }

    fun updateLoadingState(state: Int) {
        // While a payment is loading, non-zero states are ignored so the spinner cannot be hidden.
        // State 0 always shows it, and any other state hides it.
        if (VipPayPrefs.isPayLoading() && state != 0) {
            return
        }
        if (state == 0) {
            loadingContainer?.visibility = View.VISIBLE
            loadingView?.showLoading()
        } else {
            loadingContainer?.visibility = View.GONE
            loadingView?.hideLoading()
        }
    }

    fun setTipText(text: String) {
        // Empty text hides the tip and sets the icon container to the resId084 size in both
        // directions; non-empty text does not restore that size.
        if (TextUtils.isEmpty(text)) {
            ViewUtils.setVisibleOrGone(tipTextView, false)
            iconContainer?.layoutParams?.apply {
                width = DimenUtils.getPixelSize(ResourceIds.resId084)
                height = DimenUtils.getPixelSize(ResourceIds.resId084)
            }
        } else {
            tipTextView?.text = text
            ViewUtils.setVisibleOrGone(tipTextView, true)
        }
    }
}
