/*
 * A FrameLayout header that shows an answer author's portrait, nickname, description line, focus
 * button, review-status label and answerer badge. The init block inflates the layout, and the
 * child views are looked up lazily after that. setData ignores a null guest. Otherwise it fills
 * portrait, nick, description and focus button in that order, then wires the click listeners and
 * sets both labels. isNeedFocusBtn must be called before setData to affect the button. The
 * subscription sync callbacks are handed on to SubListNotifier.
 */
package com.tencent.news.qa.view.cell.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.focus.view.GuestFocusBtn
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.config.VipResourceConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.portrait.api.info.PortraitInfo2
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.base.view.focus.FocusDefaultBehavior
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.ui.cp.controller.CpNormalFocusBtnHandler
import com.tencent.news.ui.NewsViewStyler
import com.tencent.news.ui.listitem.ListImageUtils
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier
import com.tencent.news.user.api.UserMediaHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.dateformat.DateFormatManager
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.data.ItemClassifier
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class QaDetailOmView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), MyFocusCache.SubSyncListener {

    /**
     * Each lookup runs on first use, which comes after init has inflated the layout into this
     * view.
     */
    private val answererLabel by lazy { findChildView<ImageView>(ResIds.answererLabel, this) }
    private val container by lazy { findChildView<View>(ResIds.qaDetailOmContainer, this) }
    private val descView by lazy { findChildView<TextView>(QaColorIds.omDesc, this) }
    /**
     * The default focus behavior is installed once, when the button is first resolved.
     */
    private val focusBtn by lazy {
        findChildView<GuestFocusBtn>(QaColorIds.omFocusBtn, this).apply {
            setFocusBtnConfigBehavior(FocusDefaultBehavior())
        }
    }
    private val nickView by lazy { findChildView<TextView>(QaColorIds.omNick, this) }
    private val portraitView by lazy { findChildView<PortraitView>(QaColorIds.omPortrait, this) }
    private val unCheckLabel by lazy { findChildView<TextView>(QaColorIds.omUnCheckLabel, this) }

    /**
     * Only setFocusBtn reads this, so a change takes effect on the next setData call.
     */
    private var isNeedFocusBtn = true
    /**
     * Created on the first eligible setData call and kept for later calls.
     */
    private var focusHandler: CpNormalFocusBtnHandler? = null

    init {
        // attachToRoot is true, so the layout's views become children of this FrameLayout, where
        // findChildView searches.
        inflateView(QaDimenIds.qaDetailOmView, this, true)
        NewsViewStyler.applyDefaultStyle(container)
    }

    /**
     * Joins the non-empty parts with single spaces and drops the trailing space, so ["10:00", "",
     * "VIP"] gives "10:00 VIP". A list of only empty parts gives "".
     */
    private fun buildDesc(items: ArrayList<String>): String {
        return StringBuilder().also { sb ->
            items.forEach {
                if (it.isNotEmpty()) {
                    sb.append(it)
                    sb.append(" ")
                }
            }
            if (sb.isNotEmpty()) sb.deleteCharAt(sb.length - 1)
        }.toString()
    }

    private fun getNick(info: GuestInfo) = info.nick

    /**
     * The timestamp is treated as seconds and multiplied by 1000. An empty timestamp, or any
     * exception while formatting, gives "", so the description simply leaves out the time.
     */
    private fun getPostTime(item: Item) =
        if (StringUtil.isEmpty(item.timestamp)) {
            ""
        } else try {
            DateFormatManager.getInstance()
                .formatNewsDetailSubTitleTime(StringUtil.parseLongOrDefault(item.timestamp, 0L) * 1000)
        } catch (e: Exception) {
            ""
        }

    /**
     * A guest counts as having no usable suid when the suid is empty or the guest is not
     * available.
     */
    private fun isSuidEmpty(guestInfo: GuestInfo): Boolean {
        return guestInfo.getSuid().isEmpty() || !guestInfo.isAvaliable
    }

    private fun setFocusBtn(info: GuestInfo, item: Item) {
        // The button is offered only for other users with a usable suid, and isNeedFocusBtn can
        // still hide it.
        if (!GuestInfoUtils.isCurrentUser(info) && !isSuidEmpty(info)) {
            ViewUtils.setVisibleOrGone(focusBtn, isNeedFocusBtn)
            // The handler and its click listener are attached only on the first eligible call, and
            // later calls keep the existing handler.
            if (focusHandler == null) {
                focusHandler = CpNormalFocusBtnHandler(context, info, focusBtn)
                focusBtn.setOnClickListener(focusHandler)
            }
            ViewUtils.setVisibleOrGone(focusBtn, isNeedFocusBtn)
        } else {
            ViewUtils.setVisibleOrGone(focusBtn, false)
        }
    }

    /**
     * One listener is shared by the portrait, nick and description, and EventCollector hooks
     * bracket each click.
     */
    private fun setListener(info: GuestInfo, item: Item, sourceTag: String?) {
        val listener = View.OnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)

            // An anonymous answer whose guest has no usable suid shows a toast instead of opening
            // the guest space.
            if (item.qaInfo.isAnonymous == 1 && isSuidEmpty(info)) {
                ToastHelper2.getInstance().showWithDuration("暂时无法查看该用户主页", 0)
            } else {
                if (!UserMediaHelper::class.java.isInterface) {
                    throw IllegalArgumentException("receiver must be interface")
                }
                // If Services.get returns null, no page opens, but the element report below still
                // runs.
                Services.get(UserMediaHelper::class.java, "_default_impl_", null)?.openGuestSpaceAlt(
                    context,
                    info,
                    sourceTag,
                    "all",
                    null
                )
                ElementReporter.reportVirtualElement(v, "em_user_head", item.getAutoReportData())
            }

            EventCollector.getInstance().onViewClicked(v)
        }
        portraitView.setOnClickListener(listener)
        nickView.setOnClickListener(listener)
        descView.setOnClickListener(listener)
    }

    private fun setOmDesc(info: GuestInfo, item: Item) {
        // With IP location off, the line holds the time and vipDesc. With it on, the user address
        // sits between them, and in debug mode a preference flag puts a fixed place name in its
        // place.
        val desc = if (!RemoteValueConfig.isShowIpLocationEnabled()) {
            buildDesc(arrayListOf(getPostTime(item), StringUtil.nullToEmpty(info.vipDesc)))
        } else {
            if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("debug_video_pub_location", false)) {
                buildDesc(arrayListOf(getPostTime(item), "内蒙古自治区", StringUtil.nullToEmpty(info.vipDesc)))
            } else {
                buildDesc(arrayListOf(getPostTime(item), StringUtil.nullToEmpty(info.userAddress), StringUtil.nullToEmpty(info.vipDesc)))
            }
        }
        descView.text = desc
        // A blank description hides the view, so no empty row is shown.
        ViewUtils.setVisibleOrGone(descView, desc.isNotBlank())
    }

    private fun setOmNick(info: GuestInfo) {
        nickView.text = getNick(info)
    }

    private fun setOmPortrait(info: GuestInfo) {
        val head_url = info.head_url
        // An empty head URL hides the portrait and skips all portrait setup.
        if (StringUtil.isEmpty(head_url)) {
            ViewUtils.setVisibleOrGone(portraitView, false)
            return
        }

        val nick = getNick(info)

        portraitView.getPortrait().setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        portraitView.getPortrait().setScaleType(ImageView.ScaleType.CENTER_CROP)
        portraitView.setPortraitImageHolder(ResIdsPrimary.portraitPlaceholder)
        // The URL is the title and the nick the subtitle. The VIP resource comes from vipTypeNew,
        // and a null suid becomes "".
        portraitView.setData(
            PortraitInfo2.PortraitInfoBuilder.create()
                .setTitle(head_url)
                .setSubtitle(nick)
                .setPortraitSize(getPortraitSize())
                .setVipInfo(VipResourceConfig.getResource(info.vipTypeNew))
                .setAlwaysShown(ListImageUtils.isRightAlign(info.vip_place))
                .setLiveRoomInfo(info.liveInfo)
                .setSuid(info.suid ?: "")
                .build()
        )
        // The view is made visible again, since an earlier call may have hidden it for an empty
        // URL.
        portraitView.visibility = View.VISIBLE
    }

    fun adjustOmView(dimenResId: Int) {
        // The same dimension is applied as both the left and right margin of the container.
        ViewUtils.setLeftMarginFromDimen(container, dimenResId)
        ViewUtils.setRightMarginFromDimen(container, dimenResId)
    }

    fun getPortraitSize(): PortraitSize = PortraitSize.MIDDLE2

    fun isNeedFocusBtn(isNeedFocusBtn: Boolean) {
        this.isNeedFocusBtn = isNeedFocusBtn
    }

    fun setData(info: GuestInfo?, item: Item, sourceTag: String?) {
        // A null guest returns at once and leaves the previously bound content in place.
        if (info == null) return
        setOmPortrait(info)
        setOmNick(info)
        setOmDesc(info, item)
        setFocusBtn(info, item)
        setListener(info, item, sourceTag)

        // Status 0 gives empty text, so the label is gone. Status 1 and all other values each show
        // their own label text.
        ViewUtils.setTextOrGone(
            unCheckLabel,
            when (ItemClassifier.getArticleStatus(item)) {
                0 -> ""
                1 -> "审核中"
                else -> "未发布成功"
            }
        )

        // The answerer badge is shown only when the guest is permitted to answer.
        ViewUtils.setVisibleOrGone(answererLabel, GuestInfoUtils.isPermitAnswer(info))
    }

    @Deprecated("")
    override fun syncSubCount(subscribeItemList: List<SubSimpleItem>) {
        SubListNotifier.notifySubCount(this, subscribeItemList)
    }

    override fun syncSubItem(subSimpleItem: SubSimpleItem) {
        // Passes a single subscription change to SubListNotifier in the same way.
        SubListNotifier.notifySubItem(this, subSimpleItem)
    }
}
