/*
 * Shows the signed-in user's portrait and nickname together with a membership line and a renewal
 * button, inside a ConstraintLayout. setData stores the GuestInfo and channel, and the renewal
 * click later passes both to RightsReminderPayHelper to open the rights reminder dialog. The
 * displayed text is built from the GuestInfo's vip data, while the portrait and nickname come from
 * UserInfoManager. needUpdate lets a caller skip setData when the subscription state has not
 * changed. Each setLayoutParams call rescales this view and its children.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.autoreport.reportEvent
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.pay.helper.RightsReminderPayHelper
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.util.create as createGuestPortrait
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.text.DateUtils2
import com.tencent.news.utils.view.scaleViewsByPower
import com.tencent.news.utils.view.setSizeFromDimen
import com.tencent.news.vip.VipResIdsB
import com.tencent.news.vip.VipResIdsC
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.jvm.JvmOverloads

class CpVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), GuestInfoView {

    companion object {
        private const val TAG = "CpVipView"
    }

    private var channel: String? = null
    /**
     * Kept so both the click handler and needUpdate can read the last data passed to setData.
     */
    private var guestInfo: GuestInfo? = null

    private val portraitView: PortraitView by lazy { findViewById<PortraitView>(ResIds.portrait) }
    private val nameView: TextView by lazy { findViewById<TextView>(ResIds.name) }
    private val descView: TextView by lazy { findViewById<TextView>(ResIds.desc) }
    private val iconView: ImageView by lazy { findViewById<ImageView>(ResIds.icon) }
    private val renewalView: TextView by lazy { findViewById<TextView>(VipResIdsB.renewal) }

    init {
        // Must run before the lazy lookups below are first read, because findViewById only finds
        // the children once the layout has been inflated.
        LayoutInflater.from(context).inflate(VipResIdsC.cpVipLayout, this, true)
        portraitView.setPortraitImageHolder(ResDrawables.defaultPortrait)
        iconView.setSizeFromDimen(ResourceIds.vipIconSize, ResourceIds.vipIconSize, false)
        renewalView.setOnClickListener {
            onClick(it)
        }
        renewalView.reportEvent("em_cp_renew")
    }

    private fun onClick(v: View?) {
        EventCollector.getInstance().onViewClickedBefore(v)
        RightsReminderPayHelper.showRightsReminderDialog(context, channel, 3, "", guestInfo)
        EventCollector.getInstance().onViewClicked(v)
    }

    /**
     * Returns true when nothing with vip data is stored yet, and false when the new data lacks
     * vip. Otherwise it is true only when isSub differs, e.g. stored isSub=true and new
     * isSub=false gives true.
     */
    fun needUpdate(vip: GuestInfo?): Boolean {
        if (guestInfo?.vip == null) return true
        if (vip?.vip == null) return false
        // The !! cannot fail, because the first check already returned when the stored vip was
        // null.
        return guestInfo!!.vip.isSub != vip.vip.isSub
    }

    override fun setData(info: GuestInfo?, channel: String?, extra: String) {
        this.guestInfo = info
        this.channel = channel
        // With null info the view is hidden, but channel and guestInfo are still overwritten, so a
        // later click passes nulls.
        visibility = if (info == null) View.GONE else View.VISIBLE
        if (info == null) return
        // When no guest is signed in, the method returns with the view visible and the earlier
        // portrait, name and description left in place.
        val guestInfo = UserInfoManager.getGuestInfo() ?: return
        portraitView.setData(createGuestPortrait(guestInfo, PortraitSize.MIDDLE2_NO_SCALE))
        nameView.text = guestInfo.getNick()
        val vip = info.vip
        // The description is hidden when vip is null or closeTime is blank; with a null vip the
        // method then returns without setting the text.
        descView.visibility = if (vip ?.closeTime.isNullOrBlank()) View.GONE else View.VISIBLE
        if (vip == null) {
            return
        }
        // A continuous membership reads "will auto-renew on yyyy-MM-dd", and any other reads
        // "membership valid until yyyy-MM-dd".
        val dateFormat = if (vip.isContinuous)
            "yyyy-MM-dd将自动续期"
        else
            "会员有效期至yyyy-MM-dd"

        descView.text = DateUtils2.formatTimestamp(dateFormat, vip.closeTime)
    }

    override fun setLayoutParams(p: ViewGroup.LayoutParams?) {
        super.setLayoutParams(p)
        // Scaling is reapplied to all six views every time the layout params are set.
        listOf(this, portraitView, nameView, descView, iconView, renewalView).scaleViewsByPower()
    }
}
