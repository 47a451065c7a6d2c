/*
 * Is a detail-page title bar built from its own layout that shows a guest's portrait, nickname,
 * VIP description and focus button. initTitleCpLayout fills that area from a GuestInfo, and
 * refreshGuestInfo later updates only the VIP description. Several NewsDetailTitleBar hooks are
 * emptied or switched off: background alpha, page-scroll handling, applyGreenBookStyle and
 * showTitleCpLayout. Background alpha is disabled in init and again whenever setBackgroundAlpha is
 * called.
 */
package com.tencent.news.ui.view.titlebar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.tencent.news.basebiz.BaseBizDimens
import com.tencent.news.basebiz.BaseBizIdsTwo
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResIds
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.view.ViewUtils

/**
 * 绿皮书新闻的sub页的titlebar
 */
class GreenBookDetailTitleBar : NewsDetailTitleBar {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return BaseBizIdsTwo.resId17
    }

    /**
     * Ignores isLeft and item, and always takes the focus button from this layout and gives it the
     * standard behavior config.
     */
    override fun initFocusBtn(isLeft: Boolean, item: Item): CustomFocusBtn? {
        mFocusBtn = findViewById(BaseBizDimens.resId58)
        TitleBarHelper.setFocusBtnBehavior(mFocusBtn)
        return mFocusBtn
    }

    override fun initTitleCpLayout(guestInfo: GuestInfo, onClickListener: View.OnClickListener?, isFullScreenOrPlayer: Boolean, item: Item?) {
        val nick = guestInfo.nick
        // With an empty nickname nothing is changed, including showFocusBtn.
        if (TextUtils.isEmpty(nick)) {
            return
        }
        // The focus button is offered only when the guest is not the current user.
        showFocusBtn = !GuestInfoUtils.isCurrentUser(guestInfo)
        // Is looked up only once, so repeated calls reuse the stored view.
        if (mOmTitleLayout == null) {
            mOmTitleLayout = findViewById(BaseBizDimens.resId57)
        }
        if (mOmTitleLayout != null) {
            val portrait: PortraitView = findViewById(BaseBizDimens.resId48)
            guestInfo.debuggingPortrait()
            portrait.setData(VipPortraitBuilder.create4()
                    .setTag(guestInfo.head_url)
                    .setText(guestInfo.nick)
                    .setVipResource(guestInfo.getVipTypeNew())
                    .setVipFlag(guestInfo.vip_place)
                    .setSizeConfig(PortraitSize.MIDDLE2_DETAIL)
                    .setClickable(true)
                    .build())
            setPortraitViewVisibility(portrait)
            val titleTextView: TextView = findViewById(BaseBizDimens.resId50)
            mTitleLayout = findViewById(ResIds.Ca)
            mOmTitleText = titleTextView
            val tvVipDesc: TextView = findViewById(BaseBizDimens.resId46)
            ViewUtils.setTextOrGone(tvVipDesc, guestInfo.vipDesc)
            ViewUtils.setTextValue(titleTextView, nick)
            ViewUtils.setClickListenerSafe(portrait, onClickListener)
            ViewUtils.setClickListenerSafe(titleTextView, onClickListener)
            ViewUtils.setClickListenerSafe(tvVipDesc, onClickListener)
            TextSizeHelper.resetTextView(titleTextView)
            TextSizeHelper.resetTextView(tvVipDesc)
            // The title may end up hidden by the remote experiment check even though it was just
            // filled.
            TitleBarHelper.setExpVisibility(titleTextView)
        }

    }

    override fun refreshGuestInfo(guestInfo: GuestInfo?) {
        val tvVipDesc: TextView = findViewById(BaseBizDimens.resId46)
        // A null guest clears the description through an empty string instead of leaving the old
        // text.
        val desc = guestInfo?.vipDesc ?: ""
        ViewUtils.setTextOrGone(tvVipDesc, desc)
    }

    override fun setBackgroundAlpha(alpha: Float) {
        // Ignores alpha and keeps background alpha disabled, so the parent cannot re-enable it
        // through this call.
        enableBackgroundAlpha = false
    }

    override fun setCenterLayoutClickListener(clickListener: View.OnClickListener?) {
        // When touch exploration is enabled, no click listener is attached to the center area.
        if (DeviceInfo2.isTouchExplorationEnabled()) {
            return
        }

        // Is the same view as mOmTitleLayout; the nullable lookup skips the listener if the view
        // is absent.
        val centerView = findViewById<View?>(BaseBizDimens.resId57)
        if (centerView != null) {
            centerView.setOnClickListener(clickListener)
        }
    }

    override fun applyGreenBookStyle(guestInfo: GuestInfo?) {
        //do nothing
    }

    override fun enableHandlePageScroll(): Boolean {
        return false
    }

    override fun showTitleCpLayout() {

    }

    override fun init() {
        super.init()
        // Is set after super.init so that any value the parent assigns there is overridden.
        enableBackgroundAlpha = false
    }
}
