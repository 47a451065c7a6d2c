/*
 * Full-screen variant of the new-user login view. It chooses one of two layouts from
 * LoginJumpConfig, wires a close button that quits the activity, and hides the top background
 * image on wide screens. It also sets which quick-login buttons in the bottom row are visible and
 * spaces them by how many are shown. initViews assigns the lateinit fields, so it must run before
 * adaptDensity or setLoadingVisible read them.
 */
package com.tencent.news.login.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.core.extension.isTrue
import com.tencent.news.login.module.dialog.LoginDialogType
import com.tencent.news.login.module.LoginColorResIds
import com.tencent.news.login.module.LoginViewResIds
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

class FullScreenNewUserLoginView : NewUserLoginView {

    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var protocalArea: ViewGroup
    private lateinit var middleArea: ViewGroup
    /**
     * Nullable, and every use is null-safe, so a layout without a close view still works.
     */
    private var close: View? = null
    private lateinit var fsTopBg: ImageView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Maps the count of visible bottom buttons to a right gap: 2 and 3 share one dimension, while
     * 1 or more than 5 gives 0.
     */
    private fun getPaddingRightByViewSize(viewSize: Int): Int {
        return when (viewSize) {
            2, 3 -> DimenUtils.getDimenPixel(ResourceIds.quick_login_gap_three)
            4 -> DimenUtils.getDimenPixel(ResourceIds.quick_login_gap_four)
            5 -> DimenUtils.getDimenPixel(ResourceIds.quick_login_gap_five)
            else -> 0
        }
    }

    override fun adaptDensity() {
        val textSizeLevel = TextSizeHelper.getTextSizeLevel()
        // Text size levels above 1 get the larger bottom margin under the middle area, otherwise
        // the normal one.
        if (textSizeLevel > 1) {
            ViewUtils.setBottomMarginFromDimen(middleArea, ResourceIds.middle_area_margin_large_text)
        } else {
            ViewUtils.setBottomMarginFromDimen(middleArea, ResourceIds.middle_area_margin_normal)
        }
        mQuickName.maxWidth = DimenUtils.getDimenPixel(ResourceIds.quick_name_max_width)
    }

    override fun canShowHwInBottom(): Boolean {
        return mLoginLogic.isSupportHwLogin()
    }

    override fun getDialogType(): LoginDialogType {
        return LoginDialogType.TYPE_FS_NEW_USER_LOGIN
    }

    override fun getLayoutResId(): Int {
        return if (LoginJumpConfig.needLoginBeforeJumpToTab4) LoginColorResIds.layout_fs_new_user_login_jump_tab4 else LoginColorResIds.layout_fs_new_user_login
    }

    override fun initListener() {
        super.initListener()
        close?.setOnClickListener {
            mLoginLogic.quitActivity()
        }
    }

    override fun initViews() {
        super.initViews()
        protocalArea = findViewById(ResIds.protocalArea)
        middleArea = findViewById(LoginViewResIds.fsLoginView)
        close = findViewById(ResIds.close)
        close?.reportViewClick("em_close")
        fsTopBg = findViewById(LoginViewResIds.fs_new_user_top)
        // Any exception while measuring the screen hides the top image, the same as the
        // wide-screen case.
        runCatching {
            val screenWidth = WindowSizeUtils.getScreenWidth(fsTopBg.context)
            val width = 1.0f
            // This is the width-to-height ratio; for example, 1080 by 2400 gives 0.45, which is
            // then compared with the fold threshold.
            val height = screenWidth * width / WindowSizeUtils.getScreenHeight(fsTopBg.context)
            // Either a large ratio or a wide screen hides the image; the visibility check skips
            // setting GONE again.
            if ((height > getFoldScreenWHThreshold() || screenWidth > getFoldScreenW()) && fsTopBg.visibility != View.GONE) {
                fsTopBg.visibility = View.GONE
            }
        }.onFailure {
            if (fsTopBg.visibility != View.GONE) {
                fsTopBg.visibility = View.GONE
            }
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        super.setLoadingVisible(visible)
        // The protocol area is hidden while loading and shown again when loading ends.
        ViewUtils.setVisibleOrGone(protocalArea, !visible)
    }

    override fun updateLoginBottomViewsUi() {
        ViewUtils.setVisibleOrGone(mQuickLoginBottom, canShowBottomView())
        ViewUtils.setVisibleOrGone(mQuickWx, canShowWxInBottom())
        ViewUtils.setVisibleOrGone(mQuickQq, canShowQQInBottom())
        ViewUtils.setVisibleOrGone(mQuickPhone, canShowPhoneInBottom())
        ViewUtils.setVisibleOrGone(mQuickQrcode, canShowQrCodeInBottom())
        ViewUtils.setVisibleOrGone(mQuickHw, canShowHwInBottom())

        // With the bottom row hidden, padding is left unchanged.
        if (mQuickLoginBottom.visibility != View.VISIBLE) {
            return
        }
        val visibleViews = ArrayList<View>()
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

        // mQuickHw may be null and isTrue treats null as false; the !! on the next line relies on
        // this check.
        if ((mQuickHw?.let { it.visibility == View.VISIBLE }).isTrue()) {
            visibleViews.add(mQuickHw!!)
        }

        // 除最后一个外，可见按钮按数量设置右间距
        if (visibleViews.size > 1) {
            // The last visible button is excluded and keeps its padding; for example, with 4
            // visible, the first three get quick_login_gap_four.
            val viewsToResize = CollectionUtils.subListSafe(visibleViews, 0, visibleViews.size - 1)
            viewsToResize.forEach {
                ViewUtils.setPaddingRight(it, getPaddingRightByViewSize(visibleViews.size))
            }
        }
    }

    /**
     * Always returns true, so this view does not use any show condition.
     */
    override fun canShow(): Boolean {
        return true
    }

    /**
     * Left empty, so this view applies no top margin to its root.
     */
    override fun setRootMarginTop() {
    }
}
