/*
 * Shows a horizontal bar with a guest's avatar, nickname, optional tag description and a follow
 * button for one list item. The init block runs before the constructor body, so the avatar and
 * name binders it creates reach the views only through getters, which are first called when
 * setData binds. setData hides the whole bar when the item has no guest info; otherwise it fills
 * the description, binds the avatar, nickname and follow controller, and reports an exposure. A
 * tap on the bar opens the guest's space for the item and channel from the latest setData.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.inflateView
import com.tencent.news.focus.behavior.config.ListBehaviorConfig
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.newslist.behavior.GuestAvatarBehavior
import com.tencent.news.newslist.behavior.GuestNameBinder
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.user.api.UserMediaHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class NewsList24TopImageCellBottomBar : LinearLayout {
    private lateinit var portraitBehavior: GuestAvatarBehavior
    private lateinit var userNameBehavior: GuestNameBinder

    private lateinit var focusButton: CustomFocusBtn
    private lateinit var focusHandler: GuestFocusController

    private lateinit var portraitView: PortraitView

    /**
     * Starts as an empty string from init and is replaced on each setData; the click handler reads
     * the current value.
     */
    private lateinit var channel: String
    private lateinit var title: TextView
    private lateinit var descContainer: View
    private lateinit var desc: TextView
    private lateinit var divider: View

    /**
     * Null until setData runs, so a tap before binding passes guest info looked up from null.
     */
    private var item: Item? = null

    /**
     * Forwards to the controller's click action, the same controller that handles taps on the
     * follow button.
     */
    fun refreshFocusBtnState() {
        focusHandler.onActionClick()
    }

    fun setData(item: Item, tagItem: TagInfoItem?, channel: String) {
        this.item = item
        this.channel = channel

        val guestInfo = GuestInfoUtils.getGuestInfo(item)
        if (guestInfo != null) {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
            // A null or empty description hides both the divider and the text, while descContainer
            // keeps its visibility; any other value is shown with the divider.
            if (tagItem?.description.isNullOrEmpty()) {
                divider?.let {
                    if (it.visibility != View.GONE) it.visibility = View.GONE
                }
                desc?.let {
                    if (it.visibility != View.GONE) it.visibility = View.GONE
                }
            } else {
                desc?.text = tagItem?.description
                divider?.let {
                    if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                }
                desc?.let {
                    if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                }
            }
            portraitBehavior.bindGuest(item, channel)
            userNameBehavior.bindNick(item)
            // A fresh ListBehaviorConfig is set on every bind.
            focusButton.setFocusBtnConfigBehavior(ListBehaviorConfig())
            // Points the follow controller at this guest, so button taps act on the item bound
            // last.
            focusHandler.setDataProvider(guestInfo)
            // Exposure is reported under the element id with parameters built from the guest info
            // converted into an item.
            ElementReporter.ElementReporterBuilder().setElementWithId(
                this,
                "em_item_article"
            ).setEnableExposure(true)
                .putParams(
                    ItemReportParams.getItemReportMap(
                        ItemClassifier.guestInfoToItem(guestInfo)
                    )
                )
                .report()
        } else {
            // Checking first skips setting visibility when it is already gone, as the other
            // branches do.
            if (visibility != View.GONE) visibility = View.GONE
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        inflateView(HotLayoutIds.layoutId59, context, this, true)

        title = findViewById(ResIds.title)
        descContainer = findViewById(HotViewIds.viewId45)
        desc = findViewById(ResIds.desc)
        divider = findViewById(ResIds.divider)

        focusButton = findViewById(HotViewIds.viewId30)
        portraitView = findViewById(HotViewIds.viewId02)

        // The controller is created once per bar and rebound per item through setDataProvider.
        focusHandler = GuestFocusController(context, null, focusButton)
        focusButton.setOnClickListener(focusHandler)

        // The handler resolves the guest from the field at tap time, so a recycled bar opens the
        // guest bound last.
        setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // the service lookup only accepts interface types
            if (!UserMediaHelper::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // If the service lookup returns null, the tap does nothing beyond the event collector
            // calls.
            Services.get(UserMediaHelper::class.java, "_default_impl_", null)?.openGuestSpace(
                context, GuestInfoUtils.getGuestInfo(
                    item
                ), channel, "", null
            )
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    init {
        channel = ""
        portraitBehavior = object : GuestAvatarBehavior() {
            override fun getPortraitView(): PortraitView {
                return this@NewsList24TopImageCellBottomBar.portraitView
            }

            override fun getAvatarContainer(): View {
                return this@NewsList24TopImageCellBottomBar
            }

            // Avatars in this bar always use the SMALL2 size.
            override fun getPortraitConfig(): PortraitSizeConfig {
                return PortraitSize.SMALL2
            }
        }

        userNameBehavior = object : GuestNameBinder() {
            // Read through a getter because title is only assigned in the constructor body, after
            // this block runs.
            override val nickView: TextView
                get() = this@NewsList24TopImageCellBottomBar.title
        }
    }
}
