/*
 * Full-screen variant of the quick login view. It overrides the parent's hooks to pick its layout
 * from LoginJumpConfig, skip the root top margin, wire a close button that quits the activity, and
 * size spacing by text size level. initViews must run before adaptDensity, since adaptDensity
 * writes to middleArea, a lateinit field that initViews assigns. Each channel in the bottom row of
 * other login options is shown or hidden by the parent's canShow checks, and right padding is then
 * spread over whichever of them are visible.
 */
package com.tencent.news.login.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.tencent.news.autoreport.reportElementView
import com.tencent.news.login.module.LoginColorResIds
import com.tencent.news.login.module.LoginViewResIds
import com.tencent.news.login.module.dialog.LoginDialogType
import com.tencent.news.login.module.utils.LoginJumpConfig
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.windowsize.WindowSizeUtils
import com.tencent.news.windowsize.getFoldScreenW
import com.tencent.news.windowsize.getFoldScreenWHThreshold

class FullScreenQuickLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : QuickLoginView(context, attrs) {

    /**
     * Assigned in initViews; adaptDensity reads it to set the bottom margin, so it must not run
     * first.
     */
    private lateinit var middleArea: ViewGroup
    /**
     * Nullable so a layout without this id still works: when null, no close listener is set and
     * nothing is reported.
     */
    private var close: View? = null
    private lateinit var fsTopBg: ImageView

    override fun getDialogType(): LoginDialogType = LoginDialogType.TYPE_FS_QUICK_LOGIN

    override fun getLayoutResId(): Int {
        // The flag is read each time the layout id is requested, so the chosen layout follows its
        // current value.
        return if (LoginJumpConfig.needLoginBeforeJumpToTab4)
            LoginColorResIds.resourceId009
        else
            LoginColorResIds.resourceId010
    }

    /**
     * Left empty so the parent's top-margin adjustment of the root is skipped for the full-screen
     * layout.
     */
    override fun setRootMarginTop() {}

    override fun initListener() {
        super.initListener()
        close?.setOnClickListener {
            mLoginLogic.quitActivity()
        }
    }

    override fun initViews() {
        super.initViews()
        middleArea = findViewById(LoginViewResIds.resourceId083)
        close = findViewById(ResIds.resId188)
        // Registers the close button with the auto-report helper under the element id em_close.
        close?.reportElementView("em_close")
        fsTopBg = findViewById(LoginViewResIds.resourceId047)
        try {
            val screenWidth = WindowSizeUtils.getScreenWidth(fsTopBg.context)
            val screenHeight = WindowSizeUtils.getScreenHeight(fsTopBg.context)
            // Multiplying by 1f makes the ratio a float. With integer division, a 1080x2340 screen
            // would give 0 instead of about 0.46. Either a wide ratio or a width above the
            // fold-screen width hides the top background.
            if (((screenWidth * 1f) / screenHeight) > getFoldScreenWHThreshold() || screenWidth > getFoldScreenW()) {
                // 折叠屏竖屏、平板模式
                if (fsTopBg.visibility != View.GONE) {
                    fsTopBg.visibility = View.GONE
                }
            }
        } catch (e: Throwable) {
            // If reading the screen size fails for any reason, the top background is hidden just
            // as on wide screens.
            if (fsTopBg.visibility != View.GONE) {
                fsTopBg.visibility = View.GONE
            }
        }
    }

    override fun adaptDensity() {
        val level = TextSizeHelper.getTextSizeLevel()
        // Text size levels above 1 get a different bottom margin for the middle area; the name's
        // max width is set in both cases.
        if (level > 1) {
            ViewUtils.setBottomMarginFromDimen(middleArea, ResourceIds.resId001)
        } else {
            ViewUtils.setBottomMarginFromDimen(middleArea, ResourceIds.resId093)
        }
        mQuickName.maxWidth = DimenUtils.getDimenPixels(ResourceIds.resId191)
    }

    override fun updateLoginBottomViewsUi() {
        // Each channel's visibility comes from its own canShow check, and the whole row follows
        // canShowBottomView.
        ViewUtils.setVisibleOrGone(mQuickLoginBottom, canShowBottomView())
        ViewUtils.setVisibleOrGone(mQuickWx, canShowWxInBottom())
        ViewUtils.setVisibleOrGone(mQuickQq, canShowQQInBottom())
        ViewUtils.setVisibleOrGone(mQuickPhone, canShowPhoneInBottom())
        ViewUtils.setVisibleOrGone(mQuickQrcode, canShowQrCodeInBottom())
        ViewUtils.setVisibleOrGone(mQuickHw, canShowHwInBottom())
        // With the row hidden, padding is not recomputed.
        if (mQuickLoginBottom.visibility != View.VISIBLE) {
            return
        }
        // Filled in the fixed order wx, qq, phone, qrcode, hw; the last entry in this list is the
        // one left without added padding.
        val visibleViews = mutableListOf<View>()
        if (mQuickWx.visibility == View.VISIBLE) {
            visibleViews.add(mQuickWx)
        }
        if (mQuickQq.visibility == View.VISIBLE) {
            visibleViews.add(mQuickQq)
        }
        if (mQuickPhone.visibility == View.VISIBLE) {
            visibleViews.add(mQuickPhone)
        }

        if (mQuickQrcode.visibility == View.VISIBLE) {
            visibleViews.add(mQuickQrcode)
        }

        // mQuickHw is nullable, so it is checked with a safe call before being added.
        if (mQuickHw?.visibility == View.VISIBLE) {
            visibleViews.add(mQuickHw!!)
        }

        // 非最后一个view需动态设置PaddingRight
        if (visibleViews.size > 1) {
            // For example, with 4 visible views the first 3 get the resId078 padding and the
            // fourth is untouched; with one view nothing is changed.
            for (visibleView in CollectionUtils.subListSafe(
                visibleViews,
                0,
                visibleViews.size - 1
            )) {
                ViewUtils.setPaddingRight(visibleView, getPaddingRightByViewSize(visibleViews.size))
            }
        }
    }

    /**
     * Maps the visible count to a right padding dimension; for 5 it also depends on text size
     * level, and any other count gives 0. The caller only passes counts from 2 to 5.
     */
    private fun getPaddingRightByViewSize(viewSize: Int): Int {
        var paddingRight = 0
        paddingRight = when (viewSize) {
            2, 3 -> DimenUtils.getDimenPixels(ResourceIds.resId084)
            4 -> DimenUtils.getDimenPixels(ResourceIds.resId078)
            5 -> if (TextSizeHelper.getTextSizeLevel() > 1) DimenUtils.getDimenPixels(ResourceIds.resId070) else DimenUtils.getDimenPixels(
                ResourceIds.resId049
            )
            else -> 0
        }
        return paddingRight
    }

    /**
     * The hw entry is shown only when the login logic reports hw login support.
     */
    override fun canShowHwInBottom(): Boolean {
        return mLoginLogic.isSupportHwLogin()
    }
}
