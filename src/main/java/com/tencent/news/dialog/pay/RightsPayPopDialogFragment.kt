/*
 * Shows a bottom-anchored, full-screen pop dialog whose content depends on an integer display
 * mode. setDisplayMode must be called before initViews runs, because initViews reads displayMode
 * once and picks one state method. Each state method toggles the visibility of the default
 * content, the crown icon and the VIP container. Modes 2 and 4 add a view from a service-provided
 * factory into vipContainer, and mode 2 also binds the GuestInfo read from the "guestInfo"
 * argument. After the state is set, applyTheme scales the header, action button and related views,
 * and onStart resizes the window.
 */
package com.tencent.news.dialog.pay

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.news.basebiz.BaseBizIds
import com.tencent.news.basebiz.BaseBizLayouts
import com.tencent.news.dialog.CommonPopDialogFragment
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleHeight
import com.tencent.news.utils.view.scaleSizeByFactor
import com.tencent.news.utils.view.scaleAllViews
import com.tencent.news.vip.ui.GuestCardViewFactory
import com.tencent.news.vip.ui.ViewProviderFactory

/**
 * 权益支付弹窗
 */
class RightsPayPopDialogFragment : CommonPopDialogFragment() {

    private var mainContent: View? = null
    private var vipContainer: FrameLayout? = null
    private var actionButton: View? = null
    private var headerView: View? = null
    private var crownIcon: ImageView? = null
    /**
     * Stays -1 unless setDisplayMode is called; -1, or any value outside 0..4, matches no branch
     * in initViews, so no state method changes visibility.
     */
    private var displayMode: Int = -1

    override fun getContentLayoutId(): Int = BaseBizLayouts.rightsPayPopDialog

    override fun initViews() {
        super.initViews()
        isCancelable = true

        // 初始化皇冠图标
        crownIcon = mRootView.findViewById<ImageView>(BaseBizIds.crownIcon).apply {
            (this as AsyncImageView).setUrl(AsyncImageView.LoadParams.LoadParamsBuilder()
                .setUrl("https://static.example/android/commonfile/rights_reminder_crown_icon.png").build())
        }
        mainContent = mRootView.findViewById(BaseBizIds.mainContent)
        vipContainer = mRootView.findViewById(BaseBizIds.vipContainer)
        headerView = mRootView.findViewById(BaseBizIds.headerView)
        actionButton = mRootView.findViewById(BaseBizIds.actionButton)

        // 获取传入的guestInfo
        val guestInfo = arguments?.getParcelable<GuestInfo>("guestInfo")

        // 根据displayMode设置显示状态
        when (displayMode) {
            0 -> showDefaultState()
            1 -> showCrownState()
            2 -> {
                if (guestInfo != null) {
                    showGuestInfo(guestInfo)
                }
            }
            3 -> showFallbackState()
            4 -> showVipPanel()
        }

        // Only the default state (mode 0) closes on a touch outside; in the other modes the dialog
        // can still be cancelled with back, since isCancelable is true.
        dialog?.setCanceledOnTouchOutside(if (displayMode == 0) true else false)
        
        // 应用主题
        applyTheme()
    }

    override fun onStart() {
        super.onStart()

        // Without a dialog or its window there is nothing to size, so the layout changes are
        // skipped.
        val dialog = dialog ?: return
        val window = dialog.window ?: return

        // The edited attributes are assigned back to window.attributes below, which is what makes
        // the window apply the full-screen size and bottom gravity.
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM

        window.attributes = params

        // 设置窗口动画
        window.setWindowAnimations(R.style.NewsListDialog)
    }

    private fun applyTheme() {
        actionButton.scaleHeight(R.dimen.IC0207, false)
        titleView().scaleHeight(R.dimen.FC08, false)
        footerView().scaleSizeByFactor(R.dimen.footer_size, R.dimen.footer_size, 0f, false)
        listOfNotNull(headerView, subtitleView(), bottomView(), footerView()).scaleAllViews()
    }
    
    /**
     * 设置显示模式，在 initViews 中决定展示的状态
     */
    fun setDisplayMode(mode: Int) {
        displayMode = mode
    }

    /**
     * 显示用户信息（用户态）
     */
    private fun showGuestInfo(guestInfo: GuestInfo) {
        context?.let { context ->
            Services.get(
                GuestCardViewFactory::class.java
            )?.createGuestCardView(context, vipContainer)?.run {
                // Because let and run are inline, this return leaves showGuestInfo itself, so a
                // null view also skips the visibility changes below.
                view ?: return
                // The index check stops a repeated call from adding the same view twice, and
                // bindGuest runs only on the first add.
                if (vipContainer?.indexOfChild(view) == -1) {
                    vipContainer?.addView(view)
                    bindGuest(guestInfo, null)
                }
            }
        }

        // 显示VIP容器，隐藏其他视图
        ViewUtils.setVisibilityValue(defaultContent(), View.GONE)
        ViewUtils.setVisibilityValue(vipContainer, View.VISIBLE)
        // 隐藏皇冠
        ViewUtils.setVisibilityValue(crownIcon, View.GONE)
    }

    private fun showVipPanel() {
        vipContainer?.background = null
        context?.let { context ->
            Services.get(
                ViewProviderFactory::class.java
            )?.createViewProvider(context, vipContainer)?.run {
                // As in showGuestInfo, a null view returns from showVipPanel before any visibility
                // change.
                view ?: return
                if (vipContainer?.indexOfChild(view) == -1) {
                    vipContainer?.addView(view)
                }
            }
        }

        // 显示VIP容器，隐藏其他视图
        ViewUtils.setVisibilityValue(defaultContent(), View.GONE)
        ViewUtils.setVisibilityValue(vipContainer, View.VISIBLE)
        // 隐藏皇冠
        ViewUtils.setVisibilityValue(crownIcon, View.GONE)
    }

    /**
     * 默认态
     */
    private fun showDefaultState() {
        // 显示提示文字，隐藏皇冠
        ViewUtils.setVisibilityValue(defaultContent(), View.VISIBLE)
        ViewUtils.setVisibilityValue(crownIcon, View.GONE)
        // 隐藏vipContainer
        ViewUtils.setVisibilityValue(vipContainer, View.GONE)
    }

    /**
     * 皇冠状态
     */
    private fun showCrownState() {
        // 显示皇冠，显示提示文字
        ViewUtils.setVisibilityValue(defaultContent(), View.VISIBLE)
        // Differs from the default state only in showing crownIcon.
        ViewUtils.setVisibilityValue(crownIcon, View.VISIBLE)
        // 隐藏vipContainer
        ViewUtils.setVisibilityValue(vipContainer, View.GONE)
    }

    /**
     * 兜底态
     */
    private fun showFallbackState() {
        // 显示提示文字，隐藏皇冠
        ViewUtils.setVisibilityValue(defaultContent(), View.VISIBLE)
        // Same visibility as showDefaultState; between modes 0 and 3, only the touch-outside rule
        // in initViews differs.
        ViewUtils.setVisibilityValue(crownIcon, View.GONE)
        // 隐藏vipContainer
        ViewUtils.setVisibilityValue(vipContainer, View.GONE)
    }

    companion object
}
