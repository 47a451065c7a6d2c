/*
 * Shows a bottom banner for a followed creator's membership expiry and serves as the PopDialog
 * that the popup manager drives. bindData must come first: it stores the container, the tip data
 * and the close callback, and registers exposure reports. showDialog later removes any earlier tip
 * from that container, fills the views, adds this view at the bottom and animates it in. A tap on
 * the close button or on the banner leads to doHide, which passes the callback a flag telling
 * which of the two was tapped, detaches the view and removes the popup item.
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
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.utils.LogUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.VipResIdsB
import com.tencent.news.vip.VipResIdsC
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView
import rx.functions.Action1

/**
 * 关注的cp会员到期提示 view
 */
class CpVipMemberExpireTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PopDialog {
    private val snackBarView: ShadowSnackBarAnimatorView?
    private val closeBtn: View?
    private val image: RoundedAsyncImageView?
    private val bottomCpTitle: TextView?
    private val bottomCpSubtitle: TextView?
    private val bottomSubtitleLayout: View?

    private var handleClose: Action1<Boolean>? = null
    /**
     * Set before each hide: true after a close button tap, false after a banner tap. doHide passes
     * this value to handleClose.
     */
    private var enableCloseAction = false

    /**
     * Stays null until bindData runs. updateUI and the banner click read it.
     */
    private var tipData: CpVipMemberExpireTipData? = null
    private var containerView: ViewGroup? = null

    /**
     * Both are kept from showDialog so that doHide can remove the same item from the same manager.
     */
    private var popManager: PopupManager? = null
    private var popItem: PopDialogItem? = null
    private var isDialogShowing = false

    init {
        LayoutInflater.from(context).inflate(VipResIdsC.cpVipMemberExpireTipLayout, this, true)
        snackBarView = findViewById(ResIds.snackBarView)
        closeBtn = findViewById(ResIds.closeBtn)
        image = findViewById(ResIds.image)
        bottomCpTitle = findViewById(VipResIdsB.bottomCpTitle)
        bottomCpSubtitle = findViewById(VipResIdsB.bottomCpSubtitle)
        bottomSubtitleLayout = findViewById(VipResIdsB.bottomSubtitleLayout)

        closeBtn?.setOnClickListener {
            enableCloseAction = true
            hide(false)
        }
        // The view is hidden before navigation, and the scheme comes from the bound tip data.
        snackBarView?.setOnClickListener {
            enableCloseAction = false
            hide(false)
            RouterFacade.requestFromUrlChannel(context, tipData?.scheme, "channel").navigate()
        }
        isDialogShowing = true
    }

    private fun doHide() {
        LogUtil.logInfo(TAG, "doHide update tips...")
        // The callback runs first, then the view leaves its parent and the popup item is removed
        // from the manager.
        handleClose?.call(enableCloseAction)
        ViewUtils.removeViewSafely(this)
        popManager?.removeItem(popItem)
    }

    private fun updateUI() {
        image?.setUrl(tipData?.imageUrl.orEmpty(), ImageType.SMALL_IMAGE, ResIdsPrimary.imagePlaceholder)
        bottomCpTitle?.text = tipData?.title
        bottomCpSubtitle?.text = tipData?.subTitle
        // Each row shows only when its text is non-empty. For example, title "A" with an empty
        // subTitle shows the title and hides both the subtitle and its layout.
        ViewUtils.setVisibleOrGone(bottomCpTitle, !TextUtils.isEmpty(tipData?.title))
        ViewUtils.setVisibleOrGone(bottomCpSubtitle, !TextUtils.isEmpty(tipData?.subTitle))
        ViewUtils.setVisibleOrGone(bottomSubtitleLayout, !TextUtils.isEmpty(tipData?.subTitle))
    }

    companion object {
        private const val TAG = "CpVipMemberExpireTipView"
    }

    fun bindData(containerView: ViewGroup, tipData: CpVipMemberExpireTipData, handleClose: Action1<Boolean>) {
        this.containerView = containerView
        this.tipData = tipData
        this.handleClose = handleClose

        // The lambdas read tipData when they run, so bar_name uses the reserve value stored at
        // that time.
        snackBarView.reportExposureOnce("em_remind_bar", true) {
            it.putParam("bar_name", this@CpVipMemberExpireTipView.tipData?.reserve)
        }
        closeBtn.reportExposureOnce("em_close", false) {
            it.putParam("bar_name", this@CpVipMemberExpireTipView.tipData?.reserve)
        }
    }

    override fun dismissDialog() = hide(false)

    /**
     * Every caller in this class passes false, so the view is removed at once. With true, doHide
     * waits until the snack bar's out-animation ends.
     */
    fun hide(animation: Boolean = false) {
        if (animation) {
            snackBarView?.doAnimatorOut(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    doHide()
                }
            })
        } else {
            doHide()
        }
    }

    override fun isDialogShowing(): Boolean = isDialogShowing

    override fun showDialog(context: Context, popItem: PopDialogItem, popManager: PopupManager): Boolean {
        LogUtil.logInfo(TAG, "showDialog...")
        this.popItem = popItem
        this.popManager = popManager

        // remove a tip view already added to the container
        this.containerView?.findViewById<View>(VipResIdsB.tipRootView)
            ?.let { this.containerView?.removeView(it) }

        // Views are filled from tipData only at show time, not in bindData.
        updateUI()
        // RelativeLayout params aligned to the parent bottom keep the banner at the bottom edge,
        // which needs containerView to be a RelativeLayout. Without a bound container, addView is
        // skipped and the method still returns true.
        val paramsLayout = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        paramsLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        containerView?.addView(this, paramsLayout)
        snackBarView?.doAnimatorIn()
        return true
    }

    override fun enableRealShow() = true
}
