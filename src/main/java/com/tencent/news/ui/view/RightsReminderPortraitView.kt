/*
 * Shows a rights-reminder card for a guest. After the base view takes the RightReminderData, it
 * fills the portrait, name and icon from guestInfo. It picks the icon, the icon size and the
 * title-bar background by whether the guest is the master, then shows or hides an optional parent
 * layout and sets its height from the introduction list. The parent sizing only applies if
 * setParentLayout was called before data arrives. The portrait only opens the guest space once
 * onPortraitView has been called.
 */
package com.tencent.news.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.net.RightReminderData
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.util.create
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.user.api.UserMediaHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleAllViews
import com.tencent.news.utils.view.setSizeFromDimen
import com.tencent.news.vip.VipResIdsB
import com.tencent.news.vip.VipResIdsC

@SuppressLint("ClickableViewAccessibility")
open class RightsReminderPortraitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    resId: Int = VipResIdsC.vipResIdC_26
) : RightsReminderBaseView(context, attrs, defStyleAttr, defStyleRes, resId) {

    companion object {
        private const val SPAN_COUNT = 2
        private const val TAG = "RightsReminderPortraitView"
    }

    override val layout: Int
        get() = VipResIdsC.vipResIdC_2

    private var rootView: ViewGroup? = null

    private val titleBarLayout by lazy { findViewById<ViewGroup>(VipResIdsB.vipResIdB_77) }
    private val portraitView by lazy { findViewById<PortraitView>(ResIds.portraitView) }
    private val nameView by lazy { findViewById<TextView>(ResIds.nameView) }
    private val iconView by lazy { findViewById<ImageView>(ResIds.iconView) }

    private val myRights by lazy { ResIdsPrimary.resId2130905789 }
    private val cpRights by lazy { ResIdsPrimary.resId2130905723 }
    private val myCpRightsBg by lazy { ResIdsPrimary.resId2130905790 }
    private val cpRightsBg by lazy { ResIdsPrimary.resId2130905721 }

    private val myCpRightsWidth by lazy { ResourceIds.resId121 }
    private val cpRightsWidth by lazy { ResourceIds.resId084 }

    init {
        portraitView.setPortraitImageHolder(ResIdsPrimary.resId2130904737)
        rightsView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        // The parent's onTouchEvent result decides whether the grid consumes the event; without a
        // ViewGroup parent the event is left unconsumed.
        rightsView.setOnTouchListener { view, event ->
            //把事件传递给父布局
            val parent = view.parent
            if (parent is ViewGroup) {
                parent.onTouchEvent(event)
            } else {
                false
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addClickListener() {
        // Runs on each data update, replacing the earlier listener rather than stacking, and
        // routes title-bar taps to this view's own click listeners.
        titleBarLayout.setOnClickListener {
            performClick()
        }
    }

    fun onPortraitView() {
        portraitView.setOnClickListener { v: View ->
           onAuthor(v)
        }
    }

    /**
     * Acts only when guestInfo is set; the bundle carries the guest, a fixed open-from tag and the
     * channel, passed with the jump URL built from item.
     */
    private fun onAuthor(view: View) {
        val guestInfo = guestInfo
        if (guestInfo != null) {
            Services.callMayNull(UserMediaHelper::class.java) { userMediaHelper ->
                val openFrom = "VideoDetailView"
                val itemJumpUrl = userMediaHelper.getItemJumpUrl(item)
                val bundle = Bundle().apply {
                    putParcelable("RSS_MEDIA_ITEM", guestInfo)
                    putString("RSS_MEDIA_OPEN_FROM", openFrom)
                    putString("com.tencent_news_detail_chlid", channel)
                }
                userMediaHelper.openGuestSpace(context, guestInfo, channel, itemJumpUrl, bundle)
            }
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        // Re-scales the header views whenever layout params are assigned.
        listOf<View>(titleBarLayout, portraitView, nameView, iconView).scaleAllViews()
    }

    fun setParentLayout(rootView: ViewGroup?) {
        this.rootView = rootView
    }

    override fun setRightReminderData(data: RightReminderData?) {
        super.setRightReminderData(data)
        // With no guest, only the base update happens: portrait, icon, background, listener and
        // parent sizing keep their previous state.
        val guest = guestInfo ?: return
        // Master guests hide the name and get the my-rights icon, width and background; all other
        // guests get the cp variants.
        val masterFlag = GuestInfoUtils.isMaster(guestInfo)
        val portraitInfo = create(guest, PortraitSize.SMALL1_NO_SCALE, AttrRes2.attrGroup8Sub1)
        portraitView.setData(portraitInfo)
        nameView.visibility = if (masterFlag) View.GONE else View.VISIBLE
        val iconRes = if (masterFlag) myRights else cpRights
        iconView.setImageDrawable(SkinHelper.getDrawableRes(iconRes))
        val iconResWidth = if (masterFlag) myCpRightsWidth else cpRightsWidth
        iconView.setSizeFromDimen(iconResWidth, ResourceIds.resId285, false)
        val bgRes = if (masterFlag) myCpRightsBg else cpRightsBg
        titleBarLayout.background = SkinHelper.getDrawableRes(bgRes)
        addClickListener()
        updateParentLayout(data)
    }

    private fun updateParentLayout(data: RightReminderData?) {
        // 仅当介绍列表为空时隐藏父布局
        ViewUtils.setViewVisible(rootView, data?.introduction?.size != 0)
        // With null data or a null list, the parent's height is left as it was.
        val size = data?.introduction?.size ?: return
        // For example, 2 items give the fixed dimen height; 0 items (already hidden) or 3 or more
        // fall back to wrap_content.
        if (size in 1..2) {
            rootView?.layoutParams?.height = DimenUtils.getDimenPxInt(ResourceIds.resId135)
        } else {
            rootView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
