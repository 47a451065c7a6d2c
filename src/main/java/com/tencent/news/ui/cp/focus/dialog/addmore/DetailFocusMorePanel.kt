/*
 * Shows a horizontal strip of recommended accounts to follow. setData turns the guest list into
 * list holders, keeping only those UserFocusCache does not mark as followed. It then builds a
 * fresh FocusMoreAdapter with a CardBinder and a click action, and attaches it to the recycler
 * view. CardBinder holds the same holders, so a follow-up recommendation can skip candidates that
 * are already followed or already shown. A feature switch forces the panel to GONE whatever
 * visibility is requested, and subclasses can swap the layout, the holder conversion and the arrow
 * handling.
 */
package com.tencent.news.ui.cp.focus.dialog.addmore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.extension.resetTextStyle
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.list.framework.logic.EdgeSpacingDecoration
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResIds
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.ReportBuilder
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.page.applyTitleSkin
import com.tencent.news.ui.listitem.type.GuestInfoCallback
import com.tencent.news.ui.listitem.type.GuestInfoCallback3
import com.tencent.news.ui.listitem.type.CpItem
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.ui.view.focus.IDetailFocusMorePanel
import com.tencent.news.user.cp.api.CpLauncher
import com.tencent.news.utils.AppSwitch
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

open class DetailFocusMorePanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDetailFocusMorePanel {
    var adapter: FocusMoreAdapter? = null
    /**
     * Both views are looked up on first access; init first reads title only after inflating, so
     * the lookup finds the inflated view.
     */
    private val topArrowDelegate = lazy { findViewById<View>(ListResourceIds.focusMoreTopArrow) }
    private val titleDelegate = lazy { findViewById<TextView>(ResIds.title) }
    /**
     * Assigned in init from the inflated layout; the cast throws if that id is not a
     * BaseHorizontalRecyclerView.
     */
    private var recyclerView: BaseHorizontalRecyclerView

    init {
        id = ListResourceIds.focusMorePanel
        // layoutId is open and read here during base construction, before subclass initializers
        // run, so overrides must not depend on subclass fields.
        LayoutInflater.from(context).inflate(layoutId, this, true)

        recyclerView = findViewById(ListResourceIds.focusMoreRecyclerView) as BaseHorizontalRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The same padding is passed for both outer edges, while the item spacing is passed
        // separately.
        val edgePadding = DimenUtils.getDimens(ResourceIds.edgePadding)
        recyclerView.addItemDecoration(
            EdgeSpacingDecoration(
                DimenUtils.getDimens(ResourceIds.itemSpacing),
                edgePadding,
                edgePadding
            )
        )

        // Must follow inflation because the attributes act on views inside the inflated layout.
        parseAttrs(attrs)

        // Checked again in the setVisibility override, so later calls cannot show the panel while
        // the switch is on.
        if (AppSwitch.isFocusMoreDisabled()) {
            visibility = View.GONE
        }

        title.resetTextStyle()
    }

    open val layoutId: Int
        get() = NewsListResourceIds.detailFocusMorePanelLayout

    private val title: TextView
        get() = titleDelegate.value

    /**
     * Any exception is printed and swallowed, leaving the layout's defaults in place.
     */
    private fun parseAttrs(attrs: AttributeSet?) {
        try {
            val typedArray = context.obtainStyledAttributes(attrs, ListResIds.focusMorePanelAttrs)
            if (typedArray.getBoolean(ListResIds.focusMorePanelDisableArrow, false)) {
                executeDisableArrow()
            }
            // -1 stands for the attribute being absent, in which case the layout background is
            // kept.
            val bg = typedArray.getResourceId(ListResIds.focusMorePanelBackground, -1)
            if (bg != -1) {
                SkinHelper.setViewBackgroundRes(findViewById(ListResourceIds.focusMoreContent), bg)
            }
            typedArray.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null for an empty list. Otherwise it returns one CpItem per guest not followed at
     * call time, in input order, each titled with channelId. If every guest is followed, the
     * result is an empty list rather than null.
     */
    open fun convert2DataHolder(cpList: List<GuestInfo>, channelId: String?, item: Item?): List<ListItemHolder>? {
        if (CollectionUtils.isEmpty(cpList)) {
            return null
        }
        val items = mutableListOf<ListItemHolder>()
        // 过滤已关注
        val shouldBeShowItems = mutableListOf<GuestInfo>()
        // Follow state is read once here; later follows are not reflected until setData runs
        // again.
        cpList.forEach {
            if (!UserFocusCache.getInstance().isFocused(it)) {
                shouldBeShowItems.add(it)
            }
        }
        shouldBeShowItems.forEach {
            val guestInfoItem = CpItem(it, item)
            guestInfoItem.setTitle(channelId)
            items.add(guestInfoItem)
        }
        return items
    }

    /**
     * Besides hiding the arrow, it gives the header spacer a height taken from a dimension
     * resource.
     */
    open fun executeDisableArrow() {
        getTopArrow().visibility = View.GONE
        ViewUtils.setHeightFromDimen(findViewById(ResIds.headerSpace), ResourceIds.headerSpaceHeight)
    }

    /**
     * Each call builds a new adapter and binder that replace the previous ones. The holders may be
     * null when cpList is empty.
     */
    override fun setData(cpList: List<GuestInfo>, channelId: String?, item: Item?) {
        // 这里有转换过滤已关注的用户
        val items = convert2DataHolder(cpList, channelId, item)
        // 设置配置
        val adapter = FocusMoreAdapter(channelId, FocusMoreViewHolderFactory())
        // The binder gets the same holder list as the adapter, so containsGuest checks against
        // exactly what the strip shows.
        adapter.setHandler(CardBinder(items, item, context, channelId))
        // Clicks on holders that are not CpItem are ignored. For a CpItem, the click opens the
        // account through the CpLauncher service and sends a click report for the moreFocusCard
        // area.
        adapter.setItemClickAction { _, holder: ListItemHolder? ->
            if (holder !is CpItem) {
                return@setItemClickAction
            }
            val guestInfo = holder.originalGuestInfo
            val host = Services.call(CpLauncher::class.java)
            host.openCpSimple(context, guestInfo, channelId, "")

            ReportBuilder("boss_news_extra_action")
                .withSubType("userHeadClick")
                .withListData(guestInfo)
                .withChannel(channelId)
                .withPageType(holder.pageType)
                .withPageArea("moreFocusCard")
                .report()
        }
        adapter.initData(items)
        this.adapter = adapter
        // 给adapter
        recyclerView.adapter = this.adapter
        // Runs after the adapter is attached, so the recycler view redraws with the new items.
        this.adapter?.notifyDataSetChanged()
    }

    override fun setTitle(text: String) {
        title.text = text
    }

    /**
     * Sets the text first, then applies skin styling derived from the item.
     */
    open fun setTitleTheme(text: String, item: Item) {
        setTitle(text)
        applyTitleSkin(title, item)
    }

    /**
     * setVisibility also receives the GONE set in init, so the switch governs every visibility
     * change from any caller.
     */
    override fun setVisibility(visibility: Int) {
        if (AppSwitch.isFocusMoreDisabled()) {
            super.setVisibility(View.GONE)
        } else {
            super.setVisibility(visibility)
        }
    }

    /**
     * Keeps the shown holders and the source item. It answers guest-ready events with a
     * recommendation request and reports that it can intercept scrolls.
     */
    class CardBinder(
        holders: List<ListItemHolder>?,
        item: Item?,
        context: Context,
        channelId: String?
    ) : CanInterceptListener, GuestInfoCallback3 {

        private var item: Item? = null
        private var holders: List<ListItemHolder>? = null

        init {
            this.holders = holders
            this.item = item
        }

        /**
         * One request object per binder; its callback is replaced on every onGuestInfoReady call.
         */
        private val dispatcher = RecommendMediaRequest()

        /**
         * Returns false when holders is null. Holders that are not CpItem yield a null id, which
         * matches only a guest whose userFocusId is also null.
         */
        fun containsGuest(info: GuestInfo): Boolean {
            val list = holders ?: return false

            return list.any { holder ->
                val guestInfoItem = holder as? CpItem
                val userFocusId = guestInfoItem?.originalGuestInfo?.userFocusId
                userFocusId == info.userFocusId
            }
        }

        override fun onGuestInfoReady(guest: GuestInfo, guestInfoCallback: GuestInfoCallback) {
            // 取第一个未关注且未展示的推荐用户
            dispatcher.setCallback(FocusMoreCallbackAdapter(this, guestInfoCallback))
            dispatcher.requestRecommendList(item, guest, true)
        }

        companion object {
            /**
             * The recommend response of FocusMoreCallbackAdapter: binds the first candidate that is
             * neither followed nor already shown.
             */
            @JvmStatic
            fun bindFirstAvailableCompat(binder: CardBinder, guestInfoCallback: GuestInfoCallback, response: Response4RecommendMediaList) {
                // Example: for candidates [A followed, B already shown, C], C is chosen. If no
                // candidate qualifies, the callback is never invoked.
                val selected = response.cplist.firstOrNull { candidate ->
                    !UserFocusCache.getInstance().isFocused(candidate) && !binder.containsGuest(candidate)
                }
                selected?.let(guestInfoCallback::onGuestInfo)
            }
        }

        /**
         * Always true, whatever the scroll state.
         */
        override fun canInterceptScroll(): Boolean {
            return true
        }
    }

    fun getTopArrow(): View {
        return topArrowDelegate.value
    }
}
