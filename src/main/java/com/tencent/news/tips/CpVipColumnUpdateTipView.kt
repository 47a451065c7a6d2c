/*
 * Shows a dismissible tip bar at the bottom of a container the caller supplies, and lets a popup
 * queue decide when it appears. The caller first calls bindData with the container, the tip data
 * and a close callback. Later the popup manager calls showDialog, which clears any view in the
 * container that has the tips root id, fills in the image and texts, adds this view along the
 * bottom and animates the bar in. Tapping the close button, tapping the bar or calling
 * dismissDialog all end in doHide, which calls the close callback, detaches the view and removes
 * the popup item.
 */
package com.tencent.news.tips

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.R as ResR
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.R
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView
import rx.functions.Action1

class CpVipColumnUpdateTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PopDialog {

    companion object {
        private const val TAG = "ColumnVipUpdateTipView"
    }

    private var containerView: ViewGroup? = null//父容器
    private var tipData: CpVipColumnUpdateTipData? = null//数据
    private var handleClose: Action1<Boolean>? = null//tip 关闭后的回调
    private var popItem: PopDialogItem? = null
    private var popManager: PopupManager? = null

    private var snackBarView: ShadowSnackBarAnimatorView? = null
    private var closeBtn: View? = null
    private var image: RoundedAsyncImageView? = null
    private var bottomCpTitle: TextView? = null
    private var bottomCpSubtitle: TextView? = null

    private var isDialogShowing = false
    /**
     * Value passed to handleClose. It is true only after the close button is tapped and false
     * after a tap on the bar; dismissDialog keeps whatever value it last had, which starts as
     * false.
     */
    private var enableCloseAction = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_vip_tab_update_tips, this, true)
        snackBarView = findViewById(ResR.id.container_tips)
        closeBtn = findViewById(ResR.id.btn_close)
        image = findViewById(ResR.id.image)
        bottomCpTitle = findViewById(R.id.bottom_cp_title)
        bottomCpSubtitle = findViewById(R.id.bottom_cp_subtitle)

        // Hides at once without animation; the callback then receives true.
        closeBtn?.setOnClickListener { btn ->
            enableCloseAction = true
            hide()
        }
        snackBarView?.let { v ->
            v.setOnClickListener { btn ->
                enableCloseAction = false
                // Hiding comes before routing, so the callback gets false before the scheme is
                // opened on the "channel" channel.
                hide()
                RouterFacade.requestFromUrlChannel(context, tipData?.scheme, "channel").start() //启动
            }
        }

        // Set at construction and not reset in this class, so isDialogShowing reports true even
        // before showDialog runs.
        isDialogShowing = true
    }

    /**
     * Must run before showDialog: without a container, showDialog adds nothing but still returns
     * true. The exposure lambdas read the tipData field when the report fires.
     */
    fun bindData(containerView: ViewGroup, tipData: CpVipColumnUpdateTipData, handleClose: Action1<Boolean>) {
        this.containerView = containerView
        this.tipData = tipData
        this.handleClose = handleClose

        ElementReporter.setLogicParent(snackBarView, containerView)
        snackBarView.reportExposureOnce("em_remind_bar", true) { params ->
            params.setParam("bar_name", this@CpVipColumnUpdateTipView.tipData?.reserve)
        }
        closeBtn.reportExposureOnce("em_close", false) { params ->
            params.setParam("bar_name", this@CpVipColumnUpdateTipView.tipData?.reserve)
        }
    }

    override fun enableRealShow(): Boolean {
        return true
    }

    override fun showDialog(context: Context, popItem: PopDialogItem, popManager: PopupManager): Boolean {
        LogUtils.logInfo(TAG, "showDialog...")
        this.popItem = popItem
        this.popManager = popManager

        //清理已存在的该视图
        containerView?.findViewById<View>(R.id.vip_column_update_tips_root)?.let { view ->
            containerView?.removeView(view)
        }
        updateUI()
        // Full width and content height; ALIGN_PARENT_BOTTOM only takes effect when the container
        // is a RelativeLayout.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        containerView?.addView(this, params)
        snackBarView?.doAnimatorIn()
        return true
    }

    private fun updateUI() {
        // A null URL becomes an empty string, and the bundled icon serves as the placeholder.
        image?.setUrl(tipData?.imageUrl ?: "", ImageType.SMALL_IMAGE, ResR.drawable.vip_update_tip_cp_icon)
        bottomCpTitle?.text = tipData?.title
        bottomCpSubtitle?.text = tipData?.subTitle

        // A null or empty title or subtitle hides that line entirely.
        ViewUtils.visibleOrGone(bottomCpTitle, !TextUtils.isEmpty(tipData?.title))
        ViewUtils.visibleOrGone(bottomCpSubtitle, !TextUtils.isEmpty(tipData?.subTitle))
    }


    override fun dismissDialog() {
        hide()
    }

    override fun isDialogShowing(): Boolean {
        return isDialogShowing
    }

    /**
     * Every caller here uses the default false, so hiding is immediate; with true, doHide waits
     * for the out-animation to end.
     */
    fun hide(withAnimation: Boolean = false) {
        if (withAnimation) {//执行动画
            snackBarView?.doAnimatorOut(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    doHide()
                }
            })
        } else {//立即隐藏
            doHide()
        }
    }


    private fun doHide() {
        LogUtils.logInfo(TAG, "doHide update tips...")
        // The callback runs before the view is detached.
        handleClose?.call(enableCloseAction)
        ViewUtils.removeViewSafely(this)
        // Removing the item last tells the manager this popup is finished.
        popManager?.removeItem(popItem)
    }
}
