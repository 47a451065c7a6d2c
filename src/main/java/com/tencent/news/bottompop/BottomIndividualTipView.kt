package com.tencent.news.bottompop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.R
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView

/**
 * 要闻频道底部的个性化推荐提示条
 */
class BottomIndividualTipView(
    context: Context,
    val channelShown: String?
) : FrameLayout(context), PopDialog {

    private var containerView: ViewGroup? = null
    private var item: Item? = null
    private var popItem: PopDialogItem? = null
    private var popManager: PopupManager? = null
    private val snackBarView by lazy { findViewById<ShadowSnackBarAnimatorView>(R.id.tip_container) }
    private val titleTv by lazy { findViewById<TextView>(R.id.tip_tv) }
    private val closeBtn by lazy { findViewById<View>(R.id.close_btn) }

    init {
        LayoutInflater.from(context).inflate(R.layout.bottom_individual_tip_view_layout, this)
        snackBarView.setOnClickListener {
            hide()
            item?.let { RouterFacade.requestForItem(context, it).start() }
        }
        closeBtn.setOnClickListener { hide() }
    }

    fun getSnackBarView(): View = snackBarView

    fun bindData(containerView: ViewGroup, item: Item) {
        this.containerView = containerView
        this.item = item
        titleTv.text = item.title
    }

    fun hide() {
        ViewUtils.removeViewSafely(this)
        popManager?.removeItem(popItem)
    }

    override fun showDialog(context: Context, item: PopDialogItem, manager: PopupManager): Boolean {
        val container = containerView ?: return false
        popItem = item
        popManager = manager
        // The bar is pinned to the bottom edge of the list container.
        val layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        container.addView(this, layoutParams)
        snackBarView.doAnimatorIn()
        return true
    }

    override fun isDialogShowing(): Boolean = parent != null

    override fun dismissDialog() {
        hide()
    }

    override fun enableRealShow(): Boolean = true
}
