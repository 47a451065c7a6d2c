/*
 * Shows a non-cancelable popup announcing an avatar frame, taking its title, description and
 * day/night background image from frameData. When guestInfo is given, a large portrait of that
 * guest wearing its avatar frame is shown as well. Only the close icon and the cancel text dismiss
 * it, and every dismissal stores the frame id and the current user's uid in FrequencySp.
 */
package com.tencent.news.ui.guest

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.biz.user.UserResIdsB
import com.tencent.news.biz.user.UserResIdsC
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.portrait.api.info.AvatarFrameWrapper
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.config.PortraitFrameConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.sp.FrequencySp
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class PortraitFramdDialog(
    private val frameData: PortraitFrameConfig.Data,
    private val guestInfo: GuestInfo?
) : BasePopDialogFragment(), View.OnClickListener {
    private lateinit var tvFrameTitle: TextView

    private lateinit var tvFrameDesc: TextView

    private lateinit var tvCancel: TextView

    private lateinit var ivBack: AsyncImageView

    private lateinit var ivClose: ImageView

    private lateinit var portraitView: PortraitView

    /**
     * Uses lateinit views assigned in initViews, so it must run after initViews or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override fun addListeners() {
        tvCancel.setOnClickListener(this)
        ivClose.setOnClickListener(this)
    }

    override fun getContentLayoutId(): Int {
        return UserResIdsC.portrait_frame_dialog
    }

    override fun initViews() {
        tvFrameTitle = mRootView.findViewById(ResIds.tv_frame_title)
        tvFrameDesc = mRootView.findViewById(ResIds.tv_frame_desc)
        tvCancel = mRootView.findViewById(ResIds.tv_cancel)
        ivBack = mRootView.findViewById(UserResIdsB.iv_back)
        ivClose = mRootView.findViewById(ResIds.iv_close)
        portraitView = mRootView.findViewById(UserResIdsB.user_portrait_tt)

        ViewUtils.setTextValue(tvFrameTitle, frameData.popupTitle)
        ViewUtils.setTextValue(tvFrameDesc, frameData.popupDesc)
        SkinHelper.loadImageWithDefault(ivBack, frameData.popupBgUrl, frameData.popupBgUrlNight, 0)
        // The portrait starts hidden and is made visible only in the non-null guestInfo branch, so
        // a null guest shows just the text and the background.
        ViewUtils.setVisibilityValue(portraitView, View.GONE)
        if (guestInfo != null) {
            ViewUtils.setVisibilityValue(portraitView, View.VISIBLE)
            guestInfo.debuggingPortrait()
            portraitView.setPortraitImageHolder(GuestInfoUtils.getAvatarResByGuest(guestInfo))
            // The builder carries the guest's real icon as tag, the nickname, the VIP type and
            // placement, the LARGE3 size and the guest's avatar frame info.
            portraitView.setData(
                VipPortraitBuilder.create4()
                    .setTag(guestInfo.realIcon)
                    .setText(guestInfo.nick)
                    .setEnabled(true)
                    .setVipResource(guestInfo.getVipTypeNew())
                    .setVipFlag(guestInfo.vip_place)
                    .setSizeConfig(PortraitSize.LARGE3)
                    .setPortraitInfo(AvatarFrameWrapper(guestInfo.avatarFrameInfo))
                    .build()
            )
        }
        // With cancelable set to false, the back key and outside touches do not close the dialog,
        // which leaves the two buttons handled in onClick.
        setCancelable(false)
    }

    override fun onClick(v: View?) {
        // The click is reported to EventCollector before and after handling, so any dismiss
        // happens between the two calls.
        EventCollector.getInstance().onViewClickedBefore(v)
        when (v?.id) {
            ResIds.iv_close,
            ResIds.tv_cancel -> dismiss()
        }
        EventCollector.getInstance().onViewClicked(v)
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // Runs however the dialog was dismissed, after the superclass handling.
        FrequencySp.saveLastPortraitFrameId(frameData.getId())
        FrequencySp.saveLastPortraitFrameUserId(UserInfoManager.getCoralUid())
    }

    override fun enableRealShow(): Boolean {
        return true
    }
}
