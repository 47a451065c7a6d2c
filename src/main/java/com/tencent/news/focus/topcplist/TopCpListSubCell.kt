/*
 * A list cell that shows one content creator from a GuestInfo: portrait, nick, an optional
 * description and a focus button. Init inflates the layout, looks up the views, registers the cell
 * with the shared MyFocusCache and styles the button. setData must then bind a creator: it fills
 * the views and builds a fresh TopCpFocusBtnHandler as the button's click listener. The guestInfo,
 * item and handler fields are the state the cache callbacks read to decide whether to call the
 * handler's onActionClick.
 */
package com.tencent.news.focus.topcplist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.focus.FocusLayoutIds
import com.tencent.news.focus.FocusViewIds
import com.tencent.news.focus.view.IconFontCustomFocusBtn
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.portrait.api.info.PortraitInfo2
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.config.VipResourceConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.ui.listitem.ListImageUtils
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier
import com.tencent.news.user.cp.api.CpLauncher
import com.tencent.news.utils.lang.PropertiesSafeWrapper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.scaleHeight

class TopCpListSubCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), MyFocusCache.SubSyncListener,
    MyFocusCache.FocusInfoListener {

    /**
     * Null until setData; syncSubItem matches incoming items against its userFocusId.
     */
    private var guestInfo: GuestInfo? = null
    /**
     * Read by the portrait exposure lambda when it runs, so it reports the item from the latest
     * setData.
     */
    private var item: Item? = null
    /**
     * Null until setFocusBtn runs. Each bind replaces it, and the cache callbacks skip it while it
     * is null.
     */
    private var focusBtnHandler: GuestFocusController?= null
    private var rootContainer: View
    private var portraitView: PortraitView
    private var nickView: TextView
    private var descView: TextView
    private var focusBtn: IconFontCustomFocusBtn


    init {
        LayoutInflater.from(context).inflate(FocusLayoutIds.focusLayoutBottomId, this, true)
        // Registration happens before any data is bound, so both cache callbacks can fire on an
        // unbound cell and rely on the null checks there.
        MyFocusCache.getInstance().addSubListener(this)
        MyFocusCache.getInstance().addFocusInfoListener(this)
        rootContainer = findViewById(FocusViewIds.focusBtnTextId)
        rootContainer.scaleHeight(ResourceIds.resId118)
        portraitView = findViewById(FocusViewIds.focusBtnTintId)
        nickView = findViewById(FocusViewIds.focusBtnStyleId)
        descView = findViewById(FocusViewIds.focusBtnPreTextId)
        focusBtn = findViewById(FocusViewIds.focusBtnIconId)
        // Gives the button the sizes and background defined in TopCpFocusBehaviorConfig.
        focusBtn.setFocusBtnConfigBehavior(TopCpFocusBehaviorConfig())
        reportExposureOnce("em_item_user", true)
    }

    /**
     * A GuestFocusController tied to this cell, so each state change it applies is also pushed to
     * the cell's focus button.
     */
    class TopCpFocusBtnHandler(
        private val guestInfo: GuestInfo,
        private val cell: TopCpListSubCell,
        context: Context?, btn: IconFontCustomFocusBtn?
    ) : GuestFocusController(context, guestInfo, btn) {

        override fun reportFocusStatus(newStatus: Int) {
            // Focus status is not reported from this card.
        }

        override fun applyFocusState(subscribed: Boolean, subscribedAuto: Boolean) {
            super.applyFocusState(subscribed, subscribedAuto)
            // Mirrors only the subscribed flag to the button; subscribedAuto goes only to the
            // superclass.
            cell.focusBtn.setIsFocus(subscribed)
        }

        override fun getExtraReportParams(): Map<String, Any> {
            // Returns an empty map when the creator has no auto-report data, so callers never
            // receive null.
            return guestInfo.getAutoReportData() ?: LinkedHashMap()
        }
    }

    private fun setFocusBtn(cp: GuestInfo,currentChannel: String?,item: Item?) {
        focusBtn.bindItem(item)
        // A new handler on every bind; it replaces the previous one both in focusBtnHandler and as
        // the click listener.
        val handler: GuestFocusController = TopCpFocusBtnHandler(
            cp,
            this,
            getContext(),
            focusBtn
        ).apply {
            setChannel(currentChannel)
            setPageArea("moreFocusCard")
            // The value is null when no item was passed.
            putReportProperty("mod_article_ptype",item?.picShowType)
            // Seeds the report properties with the creator's auto-report data, or nothing when
            // that data is null.
            setReportProperties(PropertiesSafeWrapper().apply {
                    putAll(cp.getAutoReportData() ?: emptyMap<String, Any>())
            })
            setFocusCallback { }
        }
        focusBtnHandler = handler
        focusBtn.setOnClickListener(handler)
    }

    private fun setOmDesc(cp: GuestInfo, descSwitch: Boolean) {
        // Visibility is only written when it differs, while the description text below is set in
        // both branches.
        if (descSwitch) {
            if (descView.visibility != VISIBLE) {
                descView.visibility = VISIBLE
            }
        } else {
            if (descView.visibility != GONE) {
                descView.visibility = GONE
            }
        }
        descView.setText(cp.vipDesc)
    }

    private fun setOmNick(guestInfo: GuestInfo) {
        nickView.setText(guestInfo.getNick())
    }

    private fun setOmPortrait(cp: GuestInfo,currentChannel: String?) {
        val src = cp.head_url
        val title = cp.getNick()
        portraitView.getPortrait().setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        portraitView.getPortrait().setScaleType(ImageView.ScaleType.CENTER_CROP)
        portraitView.setPortraitImageHolder(ResIdsPrimary.champion_head_default)
        // As used here, the title slot receives the head URL and the subtitle slot the nick.
        portraitView.setData(
            PortraitInfo2.PortraitInfoBuilder.create()
                .setTitle(src)
                .setSubtitle(title)
                .setPortraitSize(PortraitSize.LARGE1)
                .setVipInfo(VipResourceConfig.getResource(cp.getVipTypeNew()))
                .setAlwaysShown(ListImageUtils.isRightAlign(cp.vip_place))
                .build()
        )
        portraitView.visibility = View.VISIBLE
        portraitView.setOnClickListener {
            // Clicking the portrait opens the creator page for the current channel, passing an
            // empty string as the last argument.
            Services.call(CpLauncher::class.java).openCpSimple(context, cp, currentChannel, "")
        }
        // The lambda reads the item field, not the parameter passed to setData.
        portraitView.reportExposureFull("em_item_user", true, true) {
            it.putParams(cp.getAutoReportData())
            it.addParam("mod_article_ptype", item?.picShowType)
        }
    }

    /**
     * Every parameter is ignored: any focus-info refresh makes the bound handler run
     * onActionClick.
     */
    override fun refreshMyFocusInfo(cache: MyFocusData?, isFromFocusedAction: Boolean, channel: String?) {
        focusBtnHandler?.onActionClick()
    }

    override fun syncSubItem(simple: SubSimpleItem) {
        // The call runs only when the ids are equal and non-empty, so a cell with no guestInfo
        // (null userFocusId) never matches.
        if (StringUtil.isEqualNonEmpty(simple.getId(), guestInfo?.userFocusId)
            && focusBtnHandler != null
        ) {
            focusBtnHandler!!.onActionClick()
        }
    }

    @Deprecated("")
    override fun syncSubCount(simpleItems: List<SubSimpleItem>) {
        // Forwards the whole list to SubListNotifier with this cell as the listener.
        SubListNotifier.notifySubCount(this, simpleItems)
    }

    /**
     * The fields are stored first because the portrait exposure and the cache callbacks read them.
     */
    fun setData(cp: GuestInfo,item: Item?,currentChannel: String?) {
        this.guestInfo = cp
        this.item = item
        setOmPortrait(cp,currentChannel)
        setOmNick(cp)
        // The description is hidden only when descSwitch is exactly "0". For a null item, null !=
        // "0" holds, so it is shown.
        setOmDesc(cp, item?.descSwitch != "0")
        setFocusBtn(cp,currentChannel,item)
    }

}
